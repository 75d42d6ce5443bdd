/*
 * Read-only start and end of a measured span, plus the number of days that have measurements.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 血糖报告的测量时间范围（BloodReportsEntity.measureTimeCount），用于报告标题。
 */
public class BloodReportsTimeCountEntity {

    private String startTime;
    private String endTime;
    private int measureDayCount; // 测量天数

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getMeasureDayCount() {
        return measureDayCount;
    }
}
