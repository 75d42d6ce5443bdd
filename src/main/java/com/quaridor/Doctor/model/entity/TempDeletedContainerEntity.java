/*
 * Holds one page of deleted temperature records and the page count.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 已删除的体温记录（tp/delete/list 一页）。
 */
public class TempDeletedContainerEntity {
    private List<TempDeletedEntity> list;
    private int pages;

    public List<TempDeletedEntity> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
