/*
 * Holds per-sector patient counts (total, hospitalized, and today's and yesterday's added and
 * leaving patients) with a sectorOrgId, a name and an area flag, all behind plain accessors.
 */
package com.quaridor.Doctor.model.entity;

public class SectorPatientEntity {

    private String sectorOrgId;
    /**
     * The counts are Strings, so callers must parse them before adding or comparing and must
     * handle null.
     */
    private String sumCount;
    private String todayLeavePatientCount;
    private String hospitalizedCount;
    private String todayAddPatientCount;
    private String yesterdayAddPatientCount;
    /**
     * The lowercase l in yesterdayleavePatientCount carries into its getter and setter names,
     * unlike todayLeavePatientCount. Code that refers to these members by name must use this exact
     * spelling.
     */
    private String yesterdayleavePatientCount;

    private String name;

    public boolean isArea() {
        return area;
    }

    public void setArea(boolean area) {
        this.area = area;
    }

    /**
     * Declared below its accessors, which Java allows; as a primitive boolean it reads false
     * unless set.
     */
    private boolean area;

    public String getHospitalizedCount() {
        return hospitalizedCount;
    }

    public void setHospitalizedCount(String hospitalizedCount) {
        this.hospitalizedCount = hospitalizedCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectorOrgId() {
        return sectorOrgId;
    }

    public void setSectorOrgId(String sectorOrgId) {
        this.sectorOrgId = sectorOrgId;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public String getTodayAddPatientCount() {
        return todayAddPatientCount;
    }

    public void setTodayAddPatientCount(String todayAddPatientCount) {
        this.todayAddPatientCount = todayAddPatientCount;
    }

    public String getTodayLeavePatientCount() {
        return todayLeavePatientCount;
    }

    public void setTodayLeavePatientCount(String todayLeavePatientCount) {
        this.todayLeavePatientCount = todayLeavePatientCount;
    }

    public String getYesterdayAddPatientCount() {
        return yesterdayAddPatientCount;
    }

    public void setYesterdayAddPatientCount(String yesterdayAddPatientCount) {
        this.yesterdayAddPatientCount = yesterdayAddPatientCount;
    }

    public String getYesterdayleavePatientCount() {
        return yesterdayleavePatientCount;
    }

    public void setYesterdayleavePatientCount(String yesterdayleavePatientCount) {
        this.yesterdayleavePatientCount = yesterdayleavePatientCount;
    }
}
