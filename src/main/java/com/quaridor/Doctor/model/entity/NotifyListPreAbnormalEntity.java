/*
 * Declares only patientName, so nothing else from the content is available through it.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院外消息列表从消息 content 中只取患者姓名。
 */
public class NotifyListPreAbnormalEntity {
    private String patientName;

    public String getPatientName() {
        return patientName;
    }
}
