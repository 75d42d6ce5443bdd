/*
 * Holds one page of contacts as two counters and a list of rows, all exposed through getters only,
 * so nothing in this class changes them once they are filled.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 通讯录 / 搜索好友的一页（getContact、getOtcContact、searchFriends）：total 是人数，pages 是总页
 * 数。
 */
public class ContactContainerEntity {

    private int total;
    private int pages;
    private List<ContactEntity> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ContactEntity> getList() {
        return list;
    }
}
