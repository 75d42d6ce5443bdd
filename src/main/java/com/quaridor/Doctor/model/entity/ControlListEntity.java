/*
 * Holds one page of control records together with the overall record count, both read-only once
 * filled.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 质控记录列表的一页（getRecordList），total 是记录总数。
 */
public class ControlListEntity {

    private int total;
    private List<ControlEntity> list;

    public int getTotal() {
        return total;
    }

    public List<ControlEntity> getList() {
        return list;
    }
}
