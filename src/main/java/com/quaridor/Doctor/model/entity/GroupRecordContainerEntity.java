/*
 * Holds one page of chat history. Its rows are GroupChatOnlineEntity, so each row's ismyself sets
 * that row's layout directly.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 群聊历史记录的一页（getGroupRecord），按时间倒序；pages 是总页数。
 */
public class GroupRecordContainerEntity {

    private int pages;
    private List<GroupChatOnlineEntity> list;

    public int getPages() {
        return pages;
    }

    public List<GroupChatOnlineEntity> getList() {
        return list;
    }
}
