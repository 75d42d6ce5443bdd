/*
 * Holds one record of two activity counts and a patient count for a doctor at a given time, with
 * the counts as ints, the id, name and time as Strings, and no logic beyond accessors.
 */
package com.quaridor.Doctor.model.entity;

public class DoctorRecordEntity {
    private int bpCount;
    private int bsCount;
    private String doctorId;
    private String doctorName;
    private int patCount;
    private String time;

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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getPatCount() {
        return patCount;
    }

    public void setPatCount(int patCount) {
        this.patCount = patCount;
    }

    /**
     * time is kept as an unparsed String, so sorting records by it uses text ordering, not date
     * ordering, unless the format happens to sort the same way.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
