/*
 * Holds one chart point as two strings: a comma-separated run of numbers and a time label.
 */
package com.quaridor.Doctor.model.entity;

public class BldPreChartEntity {

    /**
     * measureArray : 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,13,17,0,0
     * measureTime : 1月1日
     */

    private String measureArray;
    /**
     * Both stay unparsed, so callers split measureArray on commas themselves.
     */
    private String measureTime;

    public String getMeasureArray() {
        return measureArray;
    }

    public void setMeasureArray(String measureArray) {
        this.measureArray = measureArray;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }
}
