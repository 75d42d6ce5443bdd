/*
 * Holds the fields parsed from the content JSON of an out-of-hospital blood-sugar alert; every
 * value, including the reading, is kept as text.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院外血糖异常消息（201）的内容。
 */
public class NotifyListAbnormalEntity {
    private String patientName;
    private String categoryName;
    private String bsValue;
    private String status;

    public String getPatientName() {
        return patientName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBsValue() {
        return bsValue;
    }

    public String getStatus() {
        return status;
    }
}
