/*
 * Holds one chart point: a val String, a measureTime, an int prewarningStatus and a
 * measureTimeInterval, behind plain accessors.
 */
package com.quaridor.Doctor.model.entity;

public class TempDataChartEntity {

    /**
     * val is text, so plotting it requires parsing and handling null or non-numeric input.
     */
    private String val;
    private String measureTime;
    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int prewarningStatus;
    private String measureTimeInterval;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public int getPrewarningStatus() {
        return prewarningStatus;
    }

    public void setPrewarningStatus(int prewarningStatus) {
        this.prewarningStatus = prewarningStatus;
    }

    public String getMeasureTimeInterval() {
        return measureTimeInterval;
    }

    public void setMeasureTimeInterval(String measureTimeInterval) {
        this.measureTimeInterval = measureTimeInterval;
    }
}
