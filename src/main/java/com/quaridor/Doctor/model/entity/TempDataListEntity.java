/*
 * Holds one timestamped reading for a patient as a mutable bean with no logic: each setter stores
 * its argument unchanged and each getter returns the stored value.
 */
package com.quaridor.Doctor.model.entity;

public class TempDataListEntity
{
    private String id;
    private String patientId;
    private String measureDate;
    /**
     * Date and hour are kept as two separate strings; nothing here joins, parses or checks them,
     * so callers must combine them.
     */
    private String measureHour;
    private String val;
    /**
     * The only int field, so a status never set reads 0 instead of null, while every string field
     * reads null until set.
     */
    private int prewarningStatus;
    private String measureName;
    private String remarks;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public String getMeasureHour() {
        return measureHour;
    }

    public void setMeasureHour(String measureHour) {
        this.measureHour = measureHour;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getPrewarningStatus() {
        return prewarningStatus;
    }

    public void setPrewarningStatus(int prewarningStatus) {
        this.prewarningStatus = prewarningStatus;
    }

    public String getMeasureName() {
        return measureName;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }



}
