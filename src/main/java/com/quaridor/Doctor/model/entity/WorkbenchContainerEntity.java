/*
 * Holds one page of workbench patients plus the total page count used for paging.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 血糖工作台 / 选择患者列表（hospitalized/ing 一页）。
 */
public class WorkbenchContainerEntity {
    /**
     * Null if the response carries no list.
     */
    private List<WorkbenchEntity> list;
    private int pages;

    public List<WorkbenchEntity> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
