/*
 * Describes one friend application as read-only values, except status, which is the only field
 * with a setter. It is therefore the only value that can change after the object is filled, so an
 * entry's state can be updated in place without reloading the page.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 一条好友申请。status：1 待我确认，2 已通过，3 已过期。bizFriendType 22 为医生。
 */
public class NewFriendEntity {
    private String applyRecordId; // 申请记录 id，通过申请时提交
    private String bizApplyFrendId; // 申请人 id
    private int bizFriendType;
    private String avatar;
    private String realName;
    private String diseaseName;
    private int status;

    public String getApplyRecordId() {
        return applyRecordId;
    }

    public String getBizApplyFrendId() {
        return bizApplyFrendId;
    }

    public int getBizFriendType() {
        return bizFriendType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No check is made, so any int is stored as given, including values outside 1 to 3.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
