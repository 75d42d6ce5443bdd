/*
 * Holds four int patient totals, sumCount, hospitalizedCount, todayAddPatientCount and
 * todayLeavePatientCount, behind plain getters and setters.
 */
package com.quaridor.Doctor.model.entity;

public class PatientStatisticsEntity {

    /**
     * Ints default to 0 when not set, and nothing here checks that the totals agree, for example
     * that hospitalizedCount does not exceed sumCount.
     */
    private int sumCount;
    private int todayLeavePatientCount;
    private int hospitalizedCount;
    private int todayAddPatientCount;

    public int getHospitalizedCount() {
        return hospitalizedCount;
    }

    public void setHospitalizedCount(int hospitalizedCount) {
        this.hospitalizedCount = hospitalizedCount;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getTodayAddPatientCount() {
        return todayAddPatientCount;
    }

    public void setTodayAddPatientCount(int todayAddPatientCount) {
        this.todayAddPatientCount = todayAddPatientCount;
    }

    public int getTodayLeavePatientCount() {
        return todayLeavePatientCount;
    }

    public void setTodayLeavePatientCount(int todayLeavePatientCount) {
        this.todayLeavePatientCount = todayLeavePatientCount;
    }
}
