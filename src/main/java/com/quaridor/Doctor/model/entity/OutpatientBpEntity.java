/*
 * Holds one page of outpatient blood-pressure readings and the page count. Each ListBean joins one
 * reading with the patient's name, sex, age, doctor and group, and otPatientId links the row back
 * to the outpatient record.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 门诊血压记录（ot/da/bp/list 一页）。
 */
public class OutpatientBpEntity {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * 一次门诊血压测量。otPatientId 为门诊患者 id。
     */
    public static class ListBean {
        private String otPatientId;
        private String patientName;
        private String sex;
        /**
         * Numeric age, so an absent value reads as 0; OutpatientBsEntity keeps age as a string
         * instead.
         */
        private int age;
        private String doctorName;
        private String categoryName;
        private String measureTime;
        /**
         * The pressures and heart rate are text, so any calculation needs a parse first.
         */
        private String systolicPressure;
        private String diastolicPressure;
        private String heartRate;
        /**
         * Free text that may be null when no remark was given.
         */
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

        public int getAge() {
            return age;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getCategoryName() {
            return categoryName;
        }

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

        public String getRemarks() {
            return remarks;
        }
    }
}
