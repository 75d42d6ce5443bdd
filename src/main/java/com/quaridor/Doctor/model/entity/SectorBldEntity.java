/*
 * Holds per-sector counts (sumCount, todayBsCount, hospitalizedBsCount) together with a
 * sectorOrgId, a name and an area flag, behind plain accessors.
 */
package com.quaridor.Doctor.model.entity;

public class SectorBldEntity {

    private String sectorOrgId;
    /**
     * The counts are Strings, so callers must parse them before adding or comparing and must
     * handle null.
     */
    private String sumCount;
    private String todayBsCount;
    private String hospitalizedBsCount;
    private String name;
    /**
     * A primitive boolean that reads false unless set; its getter uses the isArea form that Java
     * uses for booleans.
     */
    private boolean area;

    public boolean isArea() {
        return area;
    }

    public void setArea(boolean area) {
        this.area = area;
    }

    public String getHospitalizedBsCount() {
        return hospitalizedBsCount;
    }

    public void setHospitalizedBsCount(String hospitalizedBsCount) {
        this.hospitalizedBsCount = hospitalizedBsCount;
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

    public String getTodayBsCount() {
        return todayBsCount;
    }

    public void setTodayBsCount(String todayBsCount) {
        this.todayBsCount = todayBsCount;
    }
}
