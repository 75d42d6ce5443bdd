/*
 * One ordinary message item that holds its type, its bed names and a nurse or doctor name. All
 * three are strings copied in and out with no parsing.
 */
package com.quaridor.Doctor.model.entity;

/** 普通消息-inside
 *
 */
public class NotifyListInsideNormalEntity {
    private String type; // 消息类型
    private String bedNames; // 床位名称
    private String nurseDoctorName;

    public String getNurseDoctorName() {
        return nurseDoctorName;
    }

    public void setNurseDoctorName(String nurseDoctorName) {
        this.nurseDoctorName = nurseDoctorName;
    }

    public String getBedNames() {
        return bedNames;
    }

    public void setBedNames(String bedNames) {
        this.bedNames = bedNames;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
