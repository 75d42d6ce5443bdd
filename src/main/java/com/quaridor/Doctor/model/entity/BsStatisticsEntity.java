/*
 * Carries five count figures for a summary view, each kept as a String exactly as received with no
 * parsing or checks; a caller that adds or compares them must convert first.
 */
package com.quaridor.Doctor.model.entity;

public class BsStatisticsEntity {
    private String hospitalizedBsCount;
    private String todayNotMeasurePatientCount;
    private String sumCount;
    private String todayPatientBsCount;
    private String todayMeasurePatientCount;

    public String getHospitalizedBsCount() {
        return hospitalizedBsCount;
    }

    public void setHospitalizedBsCount(String hospitalizedBsCount) {
        this.hospitalizedBsCount = hospitalizedBsCount;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * todayMeasurePatientCount and todayNotMeasurePatientCount are stored separately; nothing here
     * makes them sum to any total, so a display showing both should not assume they do.
     */
    public String getTodayMeasurePatientCount() {
        return todayMeasurePatientCount;
    }

    public void setTodayMeasurePatientCount(String todayMeasurePatientCount) {
        this.todayMeasurePatientCount = todayMeasurePatientCount;
    }

    public String getTodayNotMeasurePatientCount() {
        return todayNotMeasurePatientCount;
    }

    public void setTodayNotMeasurePatientCount(String todayNotMeasurePatientCount) {
        this.todayNotMeasurePatientCount = todayNotMeasurePatientCount;
    }

    public String getTodayPatientBsCount() {
        return todayPatientBsCount;
    }

    public void setTodayPatientBsCount(String todayPatientBsCount) {
        this.todayPatientBsCount = todayPatientBsCount;
    }
}
