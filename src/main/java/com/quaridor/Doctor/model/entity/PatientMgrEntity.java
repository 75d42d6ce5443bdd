/*
 * Holds one page of hospital stays for the patient management list plus the page count. Each
 * ListBean is one stay, keyed by its own id, with patientId linking to the patient and counts of
 * blood-sugar and blood-pressure measurements.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 患者管理列表（hospitalized/list 一页）。
 */
public class PatientMgrEntity {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * 一次住院。id 为住院 id；status 1 住院，2 出院；时间为 "yyyy-MM-dd HH:mm:ss"。
     */
    public static class ListBean {
        /**
         * Stay id, distinct from patientId below.
         */
        private String id;
        private String patientId;
        private String name;
        private String age;
        private String idcard;
        private String sectorName;
        private String hospitalTime;
        private String leaveTime;
        /**
         * Both counts default to 0 when absent.
         */
        private int bsMeasureCount;
        private int bpMeasureCount;
        /**
         * An int, so a missing value reads as 0, which is neither 1 nor 2.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getSectorName() {
            return sectorName;
        }

        public String getHospitalTime() {
            return hospitalTime;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public int getBsMeasureCount() {
            return bsMeasureCount;
        }

        public int getBpMeasureCount() {
            return bpMeasureCount;
        }

        public int getStatus() {
            return status;
        }
    }
}
