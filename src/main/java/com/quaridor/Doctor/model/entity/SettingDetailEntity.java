/*
 * Holds a doctor's profile as read-only values: account and personal details, the int type, the
 * professional text fields, and the organisation as an id, organizeOrgId, paired with its display
 * text in name.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 医生个人资料（mem/doctor/get/{userId}）。name 为所在科室名称；type 为职业类型（EditUserActivity.getType）。
 */
public class SettingDetailEntity {
    private String username;
    private String realName;
    private String avatar;
    private String sex;
    private String mobile;
    private String idcard;
    private String address;
    /**
     * An int, so an absent value reads as 0.
     */
    private int type;
    private String technicalTitle; // 职称
    private String introduce; // 简介
    private String characteristic; // 擅长
    /**
     * Organisation id; name below is its matching text.
     */
    private String organizeOrgId;
    private String name;

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getOrganizeOrgId() {
        return organizeOrgId;
    }

    public String getName() {
        return name;
    }
}
