/*
 * Read-only name and mobile number of the matched patient.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 按身份证号查到的已有患者（byIdcard / getOutpatientInfoById），确认后用其姓名和手机号填表。
 */
public class ByIdCardEntity {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
