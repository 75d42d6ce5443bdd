/*
 * Holds one page of groups with the total page count; list is null when the response has no rows
 * field.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 我的群组的一页（getGroupList），pages 是总页数。
 */
public class GroupListContainerEntity {

    private int pages;
    private List<ContactsGroupEntity> list;

    public int getPages() {
        return pages;
    }

    public List<ContactsGroupEntity> getList() {
        return list;
    }
}
