/*
 * Describes one department tab. Unlike most entities here, it has setters for doctorId, name and
 * patientNum, so the locally added first tab can be built field by field. In that tab userId and
 * avatar stay null.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 通讯录顶部科室标签的一项（getContactTitle）：标签文字为 “name(patientNum)”。第一项“我的”由本地添
 * 加。
 */
public class ContactTitleEntity {

    private String doctorId;
    private String userId;
    private String name;
    private String avatar;
    private String patientNum; // 患者人数，文本

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPatientNum() {
        return patientNum;
    }

    public void setPatientNum(String patientNum) {
        this.patientNum = patientNum;
    }
}
