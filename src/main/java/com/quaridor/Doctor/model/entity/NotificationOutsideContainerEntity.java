/*
 * Holds one page of out-of-hospital message entries and the page count, with the same shape as the
 * in-hospital page container.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 院外消息列表（external/msg/notify/list 一页），条目与院内消息相同。
 */
public class NotificationOutsideContainerEntity {
    private List<NotificationInsideEntity> list;
    private int pages;

    public List<NotificationInsideEntity> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
