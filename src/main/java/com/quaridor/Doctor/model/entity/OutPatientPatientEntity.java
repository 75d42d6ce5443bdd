/*
 * Holds one page of outpatient list entries plus the page count. Each ListBean is a read-only row
 * with the id, demographics, doctor, group, sector and contact details.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 门诊患者列表（ot/patient/list 一页）。
 */
public class OutPatientPatientEntity {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * 一位门诊患者。
     */
    public static class ListBean {
        private String id;
        private String name;
        private String sex;
        /**
         * age is an int here, while other outpatient classes keep it as a string, so a missing
         * value reads as 0 rather than null.
         */
        private int age;
        private String doctorName;
        private String categoryName; // 分组
        private String sectorName;
        private String mobile;
        private String idcard;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public String getSectorName() {
            return sectorName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
