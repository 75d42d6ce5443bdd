/*
 * Holds one time range label and its average value, both as strings.
 */
package com.quaridor.Doctor.model.entity;

public class BloodReportsDayAvgEntity {

    /**
     * measureTime : 01:00-02:00
     * dayAvg : 5.6
     */

    private String measureTime;
    private String dayAvg;

    /**
     * This is the only constructor and it needs both values, so no no-arg form exists; either
     * value may still be null.
     */
    public BloodReportsDayAvgEntity(String measureTime, String dayAvg) {
        this.measureTime = measureTime;
        this.dayAvg = dayAvg;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getDayAvg() {
        return dayAvg;
    }

    public void setDayAvg(String dayAvg) {
        this.dayAvg = dayAvg;
    }
}
