/*
 * Holds one page of a single outpatient's blood-pressure history. ListBean rows carry the reading,
 * doctor and remarks but no patient fields, because the page already belongs to one patient.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 一位门诊患者的血压记录（ot/patient/bp/list 一页）。
 */
public class OutpatientPatientBpListEntity {
    private List<ListBean> list;
    private int pages;
    /**
     * Number of records across all pages, not the number of pages.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 一次血压测量。
     */
    public static class ListBean {
        private String measureTime;
        private String systolicPressure;
        private String diastolicPressure;
        private String heartRate;
        private String doctorName;
        private String remarks;

        public String getMeasureTime() {
            return measureTime;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
