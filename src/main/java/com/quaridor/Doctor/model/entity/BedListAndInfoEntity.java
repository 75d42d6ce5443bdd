/*
 * Carries a list of beds together with the brief record of one patient. Both are read-only after
 * loading: BedListBean pairs a bed id with its display name, and PatientSimpleInfoBean holds the
 * patient header fields.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 床位列表和当前床位患者的简要信息（getPatientSimpleInfoAndBedList）。简要信息也单独由
 * getPatientSimpleInfo 返回。
 */
public class BedListAndInfoEntity {

    private List<BedListBean> bedList;
    private PatientSimpleInfoBean patientSimpleInfo;

    public List<BedListBean> getBedList() {
        return bedList;
    }

    public PatientSimpleInfoBean getPatientSimpleInfo() {
        return patientSimpleInfo;
    }

    public static class BedListBean {

        private String bedId;
        private String bedName;

        public String getBedId() {
            return bedId;
        }

        public String getBedName() {
            return bedName;
        }
    }

    /**
     * 所有值都按文本接收，年龄也是文本。
     */
    public static class PatientSimpleInfoBean {

        private String patientId;
        private String hospitalizedId;
        private String name;
        private String sex;
        /**
         * Age is kept as text like every other field here, so any arithmetic on it needs parsing
         * first.
         */
        private String age;
        private String sectorName;
        private String hospitalizedTime; // 入院时间
        /**
         * Rate and count are both text and are shown exactly as received.
         */
        private String standardRate; // 达标率
        private String times; // 测量次数

        public String getPatientId() {
            return patientId;
        }

        public String getHospitalizedId() {
            return hospitalizedId;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getSectorName() {
            return sectorName;
        }

        public String getHospitalizedTime() {
            return hospitalizedTime;
        }

        public String getStandardRate() {
            return standardRate;
        }

        public String getTimes() {
            return times;
        }
    }
}
