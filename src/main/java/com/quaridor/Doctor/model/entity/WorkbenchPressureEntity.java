/*
 * Holds one hospitalized patient for the blood pressure workbench, filled from the server
 * response. The measurement fields stay raw strings; splitting them into status, pressures, pulse
 * and time is left to the code that displays them.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 血压工作台的一位住院患者（宫格和列表共用）。isFollow 为 1 表示已关注。
 * lastMeasureInfo 为最近一次测量 "状态,收缩压,舒张压,脉率,时间"；measureArray 为当天各次测量的文本。
 */
public class WorkbenchPressureEntity {
    private String hospitalizedId;
    private String patientId;
    private String name;
    private String sex;
    private String age;
    /**
     * Read-only: unlike the other identity fields, idcard has no setter.
     */
    private String idcard;
    private String bedName;
    private int isFollow;
    /**
     * Five comma-separated parts, for example status,120,80,72,time. Code that splits it must cope
     * with null or with fewer than five parts.
     */
    private String lastMeasureInfo;
    /**
     * Kept as one string; its inner format is not parsed here.
     */
    private String measureArray;

    public String getHospitalizedId() {
        return hospitalizedId;
    }

    public void setHospitalizedId(String hospitalizedId) {
        this.hospitalizedId = hospitalizedId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Besides setLastMeasureInfo and setMeasureArray, this is the setter most likely to change
     * after loading, since the follow flag can be flipped in place.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getLastMeasureInfo() {
        return lastMeasureInfo;
    }

    public void setLastMeasureInfo(String lastMeasureInfo) {
        this.lastMeasureInfo = lastMeasureInfo;
    }

    public String getMeasureArray() {
        return measureArray;
    }

    public void setMeasureArray(String measureArray) {
        this.measureArray = measureArray;
    }
}
