/*
 * Represents one row of a multi-type list, where each instance is either a header or a data row.
 * It also carries a record's ids, names, measured value, status code and status text. The list
 * adapter reads getItemType to choose the row layout, so the type passed to the constructor
 * decides how the row is drawn. A header row may leave every data field at its default.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ControlEntity implements MultiItemEntity {

    /**
     * Values for itemType; the list adapter picks a row layout by this value, so any type used
     * must have a layout registered with it.
     */
    public static final int TYPE_DATA=0;
    public static final int TYPE_HEADER=1;
    private int  itemType;

    /**
     * The type is fixed here at creation; data fields start as null, 0 or 0.0 and are filled
     * afterwards by the setters.
     */
    public ControlEntity(int type) {
        itemType=type;
    }

    /**
     * Lets the same object switch between header and data row; pass one of the two constants
     * above.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * id : 1187
     * sectorId : 1192279974463438849
     * hospitalId : 1187
     * sysHospitalId : 1187
     * doctorId : 166
     * doctorName : defualtUser
     * tpId : 1dcf209f1927ae4348af1ea51c743e3b
     * testPaperNumber : 201912241116333279
     * liquidTypeName : 水平1
     * liquidId : B1
     * measureValue : 4.2
     */

    private String id;
    private String sectorId;
    private String hospitalId;
    private String sysHospitalId;
    private String doctorId;
    private String doctorName;
    private String tpId;
    private String testPaperNumber;
    private String liquidTypeName;
    private String liquidId;
    /**
     * measureValue is a double, unlike most data fields, so an absent value reads as 0.0, the same
     * as a real zero reading.
     */
    private double measureValue;

    public String getValueStatusStr() {
        return valueStatusStr;
    }

    public void setValueStatusStr(String valueStatusStr) {
        this.valueStatusStr = valueStatusStr;
    }

    /**
     * valueStatusStr sits beside the numeric valueStatus and is set separately; nothing here keeps
     * the text in step with the code.
     */
    private String valueStatusStr;

    /**
     * devSn : devsn23
     * qcScope : Y
     * valueStatus : 0
     */

    private String devSn;
    private String qcScope;
    private String qcTime;
    /**
     * valueStatus is an int, so an unset status reads as 0.
     */
    private int valueStatus;

    public String getSysHospitalId() {
        return sysHospitalId;
    }

    public void setSysHospitalId(String sysHospitalId) {
        this.sysHospitalId = sysHospitalId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getQcScope() {
        return qcScope;
    }

    public void setQcScope(String qcScope) {
        this.qcScope = qcScope;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getQcTime() {
        return qcTime;
    }

    public void setQcTime(String qcTime) {
        this.qcTime = qcTime;
    }

    public int getValueStatus() {
        return valueStatus;
    }

    public void setValueStatus(int valueStatus) {
        this.valueStatus = valueStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestPaperNumber() {
        return testPaperNumber;
    }

    public void setTestPaperNumber(String testPaperNumber) {
        this.testPaperNumber = testPaperNumber;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getLiquidTypeName() {
        return liquidTypeName;
    }

    public void setLiquidTypeName(String liquidTypeName) {
        this.liquidTypeName = liquidTypeName;
    }

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getLiquidId() {
        return liquidId;
    }

    public void setLiquidId(String liquidId) {
        this.liquidId = liquidId;
    }

    public double getMeasureValue() {
        return measureValue;
    }

    public void setMeasureValue(double measureValue) {
        this.measureValue = measureValue;
    }


    /**
     * Supplies the row type to the multi-type adapter; rows built with TYPE_HEADER return 1 here.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
