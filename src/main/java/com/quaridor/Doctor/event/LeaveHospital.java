package com.quaridor.Doctor.event;

/**
 * 患者已出院。
 */
public class LeaveHospital {
    public String name;
    public String patientId;

    public LeaveHospital(String name, String patientId) {
        this.name = name;
        this.patientId = patientId;
    }
}
