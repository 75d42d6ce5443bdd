/*
 * Holds one page of control-solution rows plus the total record count. The rows are
 * ControlSolutionEntity, so any header row must be added by the caller.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 质控液列表的一页（getControlSolutionList），total 是记录总数。
 */
public class ControlSolutionListEntity {

    private int total;
    private List<ControlSolutionEntity> list;

    public int getTotal() {
        return total;
    }

    public List<ControlSolutionEntity> getList() {
        return list;
    }
}
