/*
 * Holds the parsed content of an out-of-hospital blood-pressure alert. It has the same fields as
 * the in-hospital blood-pressure content, without a bed field.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院外血压异常消息（203）的内容。
 */
public class NotifyListOutsidePreAbnormalEntity {
    private String patientName;
    /**
     * Readings are strings, so any numeric comparison needs a parse first.
     */
    private String systolicPressure;
    private String diastolicPressure;
    private String heartRate;
    private String measureTime;
    private String status;

    public String getPatientName() {
        return patientName;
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
