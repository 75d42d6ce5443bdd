/*
 * Holds one page of group members with the total page count, both read-only; list is null if
 * absent.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 群成员的一页（getGroupMember），pages 是总页数。
 */
public class GroupMembersContainerEntity {

    private int pages;
    private List<GroupMembersEntity> list;

    public int getPages() {
        return pages;
    }

    public List<GroupMembersEntity> getList() {
        return list;
    }
}
