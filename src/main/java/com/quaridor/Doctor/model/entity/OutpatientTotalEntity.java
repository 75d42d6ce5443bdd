/*
 * Holds four int counters, patientCount, bsCount, bpCount and dayCount, behind plain getters and
 * setters with no checks or derived values.
 */
package com.quaridor.Doctor.model.entity;

public class OutpatientTotalEntity {

    /**
     * All four counts are primitive ints, so a count that is never set reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int patientCount;
    private int bsCount;
    private int bpCount;
    private int dayCount;

    public int getBpCount() {
        return bpCount;
    }

    public void setBpCount(int bpCount) {
        this.bpCount = bpCount;
    }

    public int getBsCount() {
        return bsCount;
    }

    public void setBsCount(int bsCount) {
        this.bsCount = bsCount;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getPatientCount() {
        return patientCount;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }
}
