/*
 * Holds one page of friend applications as read-only data: the entries in list and the total
 * number of applications across all pages.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 新的好友申请（chat/ChatFriendApply/list 一页）。
 */
public class NewFriendContainerEntity {
    private List<NewFriendEntity> list;
    private int total;

    public List<NewFriendEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
