/*
 * Holds one page of a single outpatient's blood-sugar history with both the page count and the
 * total record count. ListBean rows hold the reading, its time, the doctor and remarks.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 一位门诊患者的血糖记录（ot/patient/bs/list 一页）。
 */
public class OutpatientPatientBsListEntity {
    private List<ListBean> list;
    private int pages;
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
     * 一次血糖测量。checkTime 为时间段。
     */
    public static class ListBean {
        private String measureTime;
        /**
         * The reading as text, not parsed to a number here.
         */
        private String val;
        private String checkTime;
        private String doctorName;
        private String remarks;

        public String getMeasureTime() {
            return measureTime;
        }

        public String getVal() {
            return val;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
