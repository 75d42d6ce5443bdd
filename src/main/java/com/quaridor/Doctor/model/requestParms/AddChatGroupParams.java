/*
 * Collects the new group's name and member list through setters. The caller creates each
 * DoctorPatientIds, sets its three values and adds it to the list it passes in.
 */
package com.quaridor.Doctor.model.requestParms;

import java.util.List;

/**
 * 创建群聊（chat/group/addChatGroup 请求体）：群名和所选成员。
 */
public class AddChatGroupParams {
    private String name;
    private List<DoctorPatientIds> doctorPatientIds;

    public void setName(String name) {
        this.name = name;
    }

    public void setDoctorPatientIds(List<DoctorPatientIds> doctorPatientIds) {
        this.doctorPatientIds = doctorPatientIds;
    }

    /**
     * 一位成员：联系人 id、用户 id 和用户类型（联系人的 bizFriendType，22 医生）。
     */
    public static class DoctorPatientIds {
        private String doctorPatientId;
        private String userId;
        /**
         * An int here, whereas WebSocketEntity keeps user types as strings such as "22". It
         * defaults to 0 if setUserType is never called.
         */
        private int userType;

        public void setDoctorPatientId(String doctorPatientId) {
            this.doctorPatientId = doctorPatientId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
