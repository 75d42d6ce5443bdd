package com.quaridor.Doctor.event;

/**
 * 门诊患者详情里点了添加，type 为添加的类型。
 */
public class PatientTypeEvent {
    public int type;

    public PatientTypeEvent(int type) {
        this.type = type;
    }
}
