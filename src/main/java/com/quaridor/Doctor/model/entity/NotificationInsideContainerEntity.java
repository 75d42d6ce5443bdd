/*
 * Holds one page of in-hospital message entries together with pages, the page count a caller
 * compares against to know whether more pages remain.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 院内消息列表（msg/notify/list 一页）。
 */
public class NotificationInsideContainerEntity {
    private List<NotificationInsideEntity> list;
    private int pages;

    public List<NotificationInsideEntity> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
