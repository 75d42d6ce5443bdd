/*
 * Groups four separately typed parts of a report: a ratio object, a time-period count object, a
 * list of per-day average entries and a whole-day summary. It offers plain getters and setters
 * with no logic of its own. Every field starts null and stays null until its setter runs, so
 * callers must check each part before reading it.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

public class BloodReportsEntity {
    /**
     * 空腹血糖正常率（超标率）
     */
    private BloodReportsEmptyStomachRatio emptyStomachRatio;
    /**
     * 测量时段分布
     */
    private BloodReportsTimeCountEntity measureTimeCount;

    /**
     * 测量血糖日均值
     */
    private List<BloodReportsDayAvgEntity> dayAvg;

    /**
     * 全天血糖统计
     */
    private BloodReportsTotalEntity bsTotality;

    public BloodReportsEmptyStomachRatio getEmptyStomachRatio() {
        return emptyStomachRatio;
    }

    public void setEmptyStomachRatio(BloodReportsEmptyStomachRatio emptyStomachRatio) {
        this.emptyStomachRatio = emptyStomachRatio;
    }

    public BloodReportsTimeCountEntity getMeasureTimeCount() {
        return measureTimeCount;
    }

    public void setMeasureTimeCount(BloodReportsTimeCountEntity measureTimeCount) {
        this.measureTimeCount = measureTimeCount;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it alter this
     * report's data; it is null until setDayAvg is called.
     */
    public List<BloodReportsDayAvgEntity> getDayAvg() {
        return dayAvg;
    }

    public void setDayAvg(List<BloodReportsDayAvgEntity> dayAvg) {
        this.dayAvg = dayAvg;
    }

    public BloodReportsTotalEntity getBsTotality() {
        return bsTotality;
    }

    public void setBsTotality(BloodReportsTotalEntity bsTotality) {
        this.bsTotality = bsTotality;
    }
}
