/*
 * Holds the parsed content of an in-hospital blood-sugar alert: patient, bed, reading, check time
 * and status. All of them are strings, so any number formatting is left to the caller.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院内血糖异常消息（100）的内容。
 */
public class NotifyListInsideAbnormalEntity {
    private String patientName;
    private String bedName;
    private String bsValue;
    private String checkTime;
    private String status;

    public String getPatientName() {
        return patientName;
    }

    public String getBedName() {
        return bedName;
    }

    public String getBsValue() {
        return bsValue;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getStatus() {
        return status;
    }
}
