/*
 * Wraps the temperature workbench patient list. Unlike WorkbenchContainerEntity, it carries no
 * page count.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 体温工作台（宫格 / 列表，hospitalized/ing/tp）的数据。
 */
public class WorkbenchTempContainerEntity {
    private List<WorkbenchTempEntity> list;

    public List<WorkbenchTempEntity> getList() {
        return list;
    }
}
