/*
 * Carries three integer counts as a plain bean; each defaults to 0 until set, so a count that was
 * never filled in cannot be told apart from a real zero.
 */
package com.quaridor.Doctor.model.entity;

public class WorkbenchBPCountEntity
{
    private int measureCount;
    private int patientCount;
    private int emptyBedCount;

    public int getMeasureCount() {
        return measureCount;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public int getPatientCount() {
        return patientCount;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }

    public int getEmptyBedCount() {
        return emptyBedCount;
    }

    public void setEmptyBedCount(int emptyBedCount) {
        this.emptyBedCount = emptyBedCount;
    }
}
