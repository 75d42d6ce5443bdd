/*
 * Holds a read-only member record in which userId identifies the member, while name and avatar are
 * only for display.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 一个群成员；删除成员时用 userId。
 */
public class GroupMembersEntity {

    private String userId;
    private String name;
    private String avatar; // 直接交给 Glide 加载

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
