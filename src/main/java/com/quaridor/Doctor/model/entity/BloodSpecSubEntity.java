/*
 * Carries one reading's value, id, date, time and two int status codes as plain mutable fields;
 * only the two-argument constructor sets anything, and it fills just the value and time.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 病情简报
 * 数值 血糖对应时间
 */
public class BloodSpecSubEntity {
    /**
     * 数值
     */
    private String val;

    /**
     * 血糖ID
     */
    private String bloodSugarId;

    /**
     * 测量日期
     */
    private String measureDate;

    /**
     * 测量时间
     */
    private String measureTime;

    /**
     * 测量结果状态
     */
    private int resultStatus;

    /**
     * Like resultStatus, this defaults to 0 when never set, so a stored 0 cannot be told apart
     * from no value.
     */
    private int warnResult;



    public int getWarnResult() {
        return warnResult;
    }

    public void setWarnResult(int warnResult) {
        this.warnResult = warnResult;
    }

    public BloodSpecSubEntity() {
    }

    /**
     * Leaves bloodSugarId, measureDate and both status codes at their defaults (null or 0), so
     * rows built this way carry only a display value and a time.
     */
    public BloodSpecSubEntity(String val, String measureTime) {
        this.val = val;
        this.measureTime = measureTime;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getBloodSugarId() {
        return bloodSugarId;
    }

    public void setBloodSugarId(String bloodSugarId) {
        this.bloodSugarId = bloodSugarId;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }
}
