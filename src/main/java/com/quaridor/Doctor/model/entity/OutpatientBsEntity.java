/*
 * Holds one page of outpatient blood-sugar readings and the page count. Each ListBean pairs the
 * reading in val with its measure time, its time period, the patient, the doctor and the group,
 * and is keyed back by otPatientId.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 门诊血糖记录（ot/da/bs/list 一页）。
 */
public class OutpatientBsEntity {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * 一次门诊血糖测量。otPatientId 为门诊患者 id；age 为文字。
     */
    public static class ListBean {
        private String otPatientId;
        private String patientName;
        private String sex;
        /**
         * String age, unlike the int age in OutpatientBpEntity, so an absent value is null, not 0.
         */
        private String age;
        private String doctorName;
        /**
         * The reading itself, kept as text exactly as received.
         */
        private String val;
        private String categoryName;
        private String measureTime;
        private String checkTime; // 时间段
        private String remarks;

        public String getOtPatientId() {
            return otPatientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getVal() {
            return val;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
