/*
 * Holds one chart payload: patient and bed fields, daytime and night-time high and low values, and
 * a list of readings as DynBpListBean entries. Every field is a plain value with a getter and
 * setter, and nothing is parsed, checked or computed here. The Javadoc sample shows the expected
 * keys.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

public class AbpmChartEntity {


    /**
     * age : 0
     * bedName :
     * daytimeHigh : 0
     * daytimeIntervalBegin :
     * daytimeIntervalEnd :
     * daytimeLow : 0
     * dynBpList : [{"diastolicPressure":0,"heartRate":0,"id":"","measureTime":"","measureTime2":"","systolicPressure":0}]
     * hospitalNumber :
     * nightTimeHigh : 0
     * nightTimeLow : 0
     * patientName :
     * sectorName :
     * sex :
     * sn :
     * status : 0
     * usingTime :
     */

    private String daytimeIntervalBegin;
    /**
     * Begin and end are kept as raw strings, so no time format is parsed and begin is never
     * checked to come before end.
     */
    private String daytimeIntervalEnd;
    /**
     * Int fields default to 0 when never set, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int status;
    private int age;
    private String bedName;
    /**
     * High and low are separate ints, and nothing here enforces that low stays at or below high.
     */
    private int daytimeHigh;
    private int daytimeLow;
    private String hospitalNumber;
    /**
     * The night-time pair follows the same rules as the daytime pair but has no interval fields of
     * its own.
     */
    private int nightTimeHigh;
    private int nightTimeLow;
    private String patientName;
    private String sectorName;
    /**
     * Kept as free text, not as an enum or code.
     */
    private String sex;
    private String sn;
    private String usingTime;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<DynBpListBean> dynBpList;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }

    public int getDaytimeHigh() {
        return daytimeHigh;
    }

    public void setDaytimeHigh(int daytimeHigh) {
        this.daytimeHigh = daytimeHigh;
    }

    public int getDaytimeLow() {
        return daytimeLow;
    }

    public void setDaytimeLow(int daytimeLow) {
        this.daytimeLow = daytimeLow;
    }

    public String getHospitalNumber() {
        return hospitalNumber;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public int getNightTimeHigh() {
        return nightTimeHigh;
    }

    public void setNightTimeHigh(int nightTimeHigh) {
        this.nightTimeHigh = nightTimeHigh;
    }

    public int getNightTimeLow() {
        return nightTimeLow;
    }

    public void setNightTimeLow(int nightTimeLow) {
        this.nightTimeLow = nightTimeLow;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUsingTime() {
        return usingTime;
    }

    public void setUsingTime(String usingTime) {
        this.usingTime = usingTime;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it changes this entity.
     */
    public List<DynBpListBean> getDynBpList() {
        return dynBpList;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setDynBpList(List<DynBpListBean> dynBpList) {
        this.dynBpList = dynBpList;
    }

    /**
     * Declared as a static nested type, so entries can be built without an outer AbpmChartEntity.
     */
    public static class DynBpListBean {
        /**
         * diastolicPressure : 0
         * heartRate : 0
         * id :
         * measureTime :
         * measureTime2 :
         * systolicPressure : 0
         */

        private int diastolicPressure;
        /**
         * Readings are ints, so fractional values cannot be held.
         */
        private int heartRate;
        private String id;
        /**
         * The two time strings are kept side by side, and neither is parsed or compared with the
         * other.
         */
        private String measureTime;
        private String measureTime2;
        private int systolicPressure;

        public int getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(int diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        /**
         * Ids are strings, and nothing here checks that ids in the list are unique.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getMeasureTime2() {
            return measureTime2;
        }

        public void setMeasureTime2(String measureTime2) {
            this.measureTime2 = measureTime2;
        }

        public int getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(int systolicPressure) {
            this.systolicPressure = systolicPressure;
        }
    }
}
