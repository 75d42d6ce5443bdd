/*
 * Holds four int counters: unread messages, unassigned beds, patients and measured patients. It
 * has only plain getters and setters. Unset counters read as 0, and nothing keeps them
 * non-negative or consistent with one another.
 */
package com.quaridor.Doctor.model.entity;

/** 消息统计
 *
 */
public class NotifyCountEntity {
    private int notViewCount; //当前社区医院病区下的未看的消息总数
    private int emptyBedCount; //管辖下未分配的床位数
    private int patientCount; //病人总数
    /**
     * measureCount is set on its own, so nothing here keeps it at or below patientCount.
     */
    private int measureCount; //管辖下测量的人数

    public int getMeasureCount() {
        return measureCount;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public int getEmptyBedCount() {
        return emptyBedCount;
    }

    public void setEmptyBedCount(int emptyBedCount) {
        this.emptyBedCount = emptyBedCount;
    }

    public int getPatientCount() {
        return patientCount;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }

    public int getNotViewCount() {
        return notViewCount;
    }

    public void setNotViewCount(int notViewCount) {
        this.notViewCount = notViewCount;
    }
}
