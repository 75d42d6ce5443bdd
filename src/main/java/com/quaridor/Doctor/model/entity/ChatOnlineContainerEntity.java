/*
 * Holds one page of ChatOnlineEntity messages plus the total number of pages.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 单聊历史记录的一页（getFriendRecord），按时间倒序；pages 是总页数。
 */
public class ChatOnlineContainerEntity {

    private int pages;
    private List<ChatOnlineEntity> list;

    public int getPages() {
        return pages;
    }

    public List<ChatOnlineEntity> getList() {
        return list;
    }
}
