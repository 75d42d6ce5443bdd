/*
 * Holds one chart point: a time String with sumCount, hospitalizedCount and leavePatientCount as
 * ints, behind plain accessors.
 */
package com.quaridor.Doctor.model.entity;

public class PatientChartEntity {

    /**
     * The counts are primitive ints that read 0 when unset, while time is a String that stays
     * null.
     */
    private int sumCount;
    private int hospitalizedCount;
    private int leavePatientCount;
    private String time;

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getHospitalizedCount() {
        return hospitalizedCount;
    }

    public void setHospitalizedCount(int hospitalizedCount) {
        this.hospitalizedCount = hospitalizedCount;
    }

    public int getLeavePatientCount() {
        return leavePatientCount;
    }

    public void setLeavePatientCount(int leavePatientCount) {
        this.leavePatientCount = leavePatientCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
