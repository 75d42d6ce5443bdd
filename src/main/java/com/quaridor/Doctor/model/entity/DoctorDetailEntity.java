/*
 * Holds a read-only doctor card with profile texts and the isFriend flag. Any text field may be
 * null if the response leaves it out. isFriend is an int, so it falls back to 0 when absent.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 医生名片（getDoctorCard）。isFriend 决定显示加好友还是发消息。
 */
public class DoctorDetailEntity {

    private String avatar;
    private String name;
    private String userName;
    private String orgName;
    private String technicalTitle; // 职称
    private String characteristic; // 擅长
    private String introduce;
    private int isFriend;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsFriend() {
        return isFriend;
    }
}
