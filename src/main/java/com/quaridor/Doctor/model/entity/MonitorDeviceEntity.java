/*
 * Pairs numberTimes with sn, both kept as strings, with only getters and setters and no parsing.
 */
package com.quaridor.Doctor.model.entity;

/** 监测设备
 *
 */
public class MonitorDeviceEntity {
   private String numberTimes;
   private String sn;

    public String getNumberTimes() {
        return numberTimes;
    }

    public void setNumberTimes(String numberTimes) {
        this.numberTimes = numberTimes;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
