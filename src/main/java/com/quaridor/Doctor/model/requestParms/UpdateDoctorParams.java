/*
 * Carries a doctor profile edit on two levels: the doctor record's own text fields at the top and
 * the account fields in a nested UserBean. Everything is set through setters, so any field left
 * untouched stays null, and user itself is null until setUser is called.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 修改医生资料（mem/doctor/update 请求体）。id 为 doctorId；user 为账号信息，user.id 为 userId。
 */
public class UpdateDoctorParams {
    private String id;
    private String introduce; // 简介
    private String characteristic; // 擅长
    /**
     * The nested object is held by reference, so changes made to it after setUser still show
     * through this object.
     */
    private UserBean user;

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * 账号信息。sex 为性别文字。
     */
    public static class UserBean {
        private String id;
        private String realName;
        private String sex;
        private String mobile;
        private String idcard;
        private String address;

        public void setId(String id) {
            this.id = id;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
