/*
 * Holds the parsed content of an in-hospital blood-pressure alert: patient and bed, the two
 * pressures, heart rate, measure time and status, all as read-only strings.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院内血压异常消息（103）的内容。
 */
public class NotifyListInsidePreAbnormalEntity {
    private String patientName;
    private String bedName;
    /**
     * Systolic, diastolic and heart rate stay strings, so comparing them as numbers needs a parse
     * first.
     */
    private String systolicPressure;
    private String diastolicPressure;
    private String heartRate;
    private String measureTime;
    private String status;

    public String getPatientName() {
        return patientName;
    }

    public String getBedName() {
        return bedName;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getStatus() {
        return status;
    }
}
