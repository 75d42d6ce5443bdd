/*
 * Holds one deleted temperature record: what was measured, who measured it, and who deleted it and
 * when, all as strings.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 一条已删除的体温记录。
 */
public class TempDeletedEntity {
    private String measureDate;
    private String val;
    private String measureName; // 测量人
    private String remarks;
    /**
     * The person who deleted the record, kept apart from measureName, who took the measurement.
     */
    private String deleteUserName;
    private String deleteTime;

    public String getMeasureDate() {
        return measureDate;
    }

    public String getVal() {
        return val;
    }

    public String getMeasureName() {
        return measureName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDeleteUserName() {
        return deleteUserName;
    }

    public String getDeleteTime() {
        return deleteTime;
    }
}
