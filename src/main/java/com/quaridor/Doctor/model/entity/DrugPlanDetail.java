/*
 * Plain mutable holder for one execution detail: who executed it, when, and any remarks. All three
 * are kept as strings, with no parsing or checks.
 */
package com.quaridor.Doctor.model.entity;

/** 类描述:执行单详情信息
 *
 */
public class DrugPlanDetail {
    private String executorName;
    /**
     * The time is stored as the text given, so this class enforces no time format.
     */
    private String executorTime;
    private String remarks;

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getExecutorTime() {
        return executorTime;
    }

    public void setExecutorTime(String executorTime) {
        this.executorTime = executorTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
