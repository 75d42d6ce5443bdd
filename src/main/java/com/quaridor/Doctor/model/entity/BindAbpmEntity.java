/*
 * Holds the fields of a binding request as plain strings, including ones whose values look
 * numeric, so no number format, range or time check happens here. Every field starts null and has
 * a plain getter and setter.
 */
package com.quaridor.Doctor.model.entity;

public class BindAbpmEntity {


    /**
     * daytimeHigh :
     * daytimeIntervalBegin :
     * daytimeIntervalEnd :
     * daytimeLow :
     * devSn :
     * hospitalizedId :
     * id :
     * nightTimeHigh :
     * nightTimeIntervalBegin :
     * nightTimeIntervalEnd :
     * nightTimeLow :
     * numberTimes :
     * operateUserId :
     * patientId :
     */

    private String daytimeHigh;
    /**
     * Interval begin and end are independent strings, and nothing ties them together or checks
     * their order.
     */
    private String daytimeIntervalBegin;
    private String daytimeIntervalEnd;
    /**
     * Low and high are strings too, so comparing them as text does not order numbers: "9" sorts
     * after "10".
     */
    private String daytimeLow;
    /**
     * Kept exactly as given, with no trimming or format check.
     */
    private String devSn;
    private String hospitalizedId;
    /**
     * The id, hospitalizedId and patientId fields are separate strings and are never cross-checked
     * here.
     */
    private String id;
    private String nightTimeHigh;
    /**
     * The night-time interval mirrors the daytime pair and has the same lack of checks.
     */
    private String nightTimeIntervalBegin;
    private String nightTimeIntervalEnd;
    private String nightTimeLow;
    /**
     * A count held as a string, which callers must parse themselves.
     */
    private String numberTimes;
    /**
     * Set by the caller; nothing in this class fills it in.
     */
    private String operateUserId;
    private String patientId;

    public String getDaytimeHigh() {
        return daytimeHigh;
    }

    public void setDaytimeHigh(String daytimeHigh) {
        this.daytimeHigh = daytimeHigh;
    }

    public String getDaytimeIntervalBegin() {
        return daytimeIntervalBegin;
    }

    public void setDaytimeIntervalBegin(String daytimeIntervalBegin) {
        this.daytimeIntervalBegin = daytimeIntervalBegin;
    }

    public String getDaytimeIntervalEnd() {
        return daytimeIntervalEnd;
    }

    public void setDaytimeIntervalEnd(String daytimeIntervalEnd) {
        this.daytimeIntervalEnd = daytimeIntervalEnd;
    }

    public String getDaytimeLow() {
        return daytimeLow;
    }

    public void setDaytimeLow(String daytimeLow) {
        this.daytimeLow = daytimeLow;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getHospitalizedId() {
        return hospitalizedId;
    }

    public void setHospitalizedId(String hospitalizedId) {
        this.hospitalizedId = hospitalizedId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNightTimeHigh() {
        return nightTimeHigh;
    }

    public void setNightTimeHigh(String nightTimeHigh) {
        this.nightTimeHigh = nightTimeHigh;
    }

    public String getNightTimeIntervalBegin() {
        return nightTimeIntervalBegin;
    }

    public void setNightTimeIntervalBegin(String nightTimeIntervalBegin) {
        this.nightTimeIntervalBegin = nightTimeIntervalBegin;
    }

    public String getNightTimeIntervalEnd() {
        return nightTimeIntervalEnd;
    }

    public void setNightTimeIntervalEnd(String nightTimeIntervalEnd) {
        this.nightTimeIntervalEnd = nightTimeIntervalEnd;
    }

    public String getNightTimeLow() {
        return nightTimeLow;
    }

    public void setNightTimeLow(String nightTimeLow) {
        this.nightTimeLow = nightTimeLow;
    }

    public String getNumberTimes() {
        return numberTimes;
    }

    public void setNumberTimes(String numberTimes) {
        this.numberTimes = numberTimes;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getPatientId() {
        return patientId;
    }

    /**
     * The class declares no constructor, so the implicit no-arg one leaves every field null until
     * its setter is called.
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

}
