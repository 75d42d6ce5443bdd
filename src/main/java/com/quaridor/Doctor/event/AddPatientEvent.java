package com.quaridor.Doctor.event;

import com.quaridor.Doctor.model.requestParms.AddPatientParams;

/**
 * 新增（入院）患者后通知工作台插入该患者。
 */
public class AddPatientEvent {
    private String name;
    private String sex;
    private int age;
    private String bedNo;
    private String hospitalId;
    private String patientId;
    private AddPatientParams addPatientParams;

    public AddPatientEvent(String name, String sex, int age, String bedNo, String hospitalId,
                           String patientId, AddPatientParams addPatientParams) {
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.bedNo = bedNo;
        this.hospitalId = hospitalId;
        this.patientId = patientId;
        this.addPatientParams = addPatientParams;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getBedNo() {
        return bedNo;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getPatientId() {
        return patientId;
    }

    public AddPatientParams getAddPatientParams() {
        return addPatientParams;
    }
}
