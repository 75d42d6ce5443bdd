/*
 * Holds read-only group details. numberMember is the member count as an int and falls back to 0 if
 * the response leaves it out.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 群详情（getGroupDetail）。groupUserId 是群主的用户 id，与当前用户相同时才可编辑和解散。
 */
public class GroupDetailEntity {

    private String name;
    private int numberMember;
    private String groupUserId;

    public String getName() {
        return name;
    }

    public int getNumberMember() {
        return numberMember;
    }

    public String getGroupUserId() {
        return groupUserId;
    }
}
