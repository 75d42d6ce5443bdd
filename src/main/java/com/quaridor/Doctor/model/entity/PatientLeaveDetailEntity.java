/*
 * Holds the detail of an out-of-hospital patient: identity and contact strings, body measures,
 * disease data, a follow flag and the bound devices. Lists and strings stay null when absent, so
 * callers that join diseaseCategorys or walk list must handle null.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 院外患者详情（external/patient/getPatientLeaveDetail）。diseaseCategorys 为疾病类型名称，显示时用“；”连接；
 * list 为绑定的设备；isFollowed 为 1 表示已关注。
 */
public class PatientLeaveDetailEntity {
    private String userName;
    private String realName;
    private String remark; // 备注名
    private String avatar;
    private String sex;
    private String age;
    private String mobile;
    private String idcard;
    private String height;
    private String weight;
    /**
     * bmi arrives as its own string and is not computed here from height and weight.
     */
    private String bmi;
    private String diseaseType;
    /**
     * Example: the entries A and B are shown as "A；B".
     */
    private List<String> diseaseCategorys;
    private String anamnesis; // 既往病史
    private String presentAddress;
    /**
     * An int, so an absent value reads as 0, which is not the followed value 1.
     */
    private int isFollowed;
    private List<BindDeviceEntity> list;

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBmi() {
        return bmi;
    }

    public String getDiseaseType() {
        return diseaseType;
    }

    public List<String> getDiseaseCategorys() {
        return diseaseCategorys;
    }

    public String getAnamnesis() {
        return anamnesis;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public List<BindDeviceEntity> getList() {
        return list;
    }
}
