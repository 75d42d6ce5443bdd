/*
 * Builds the body for recording one outpatient measurement. The caller fills a Patient and one
 * measurement object, sets dataType to say which kind is attached, and passes them through the
 * setters. Only setters exist, so nothing here checks that dataType matches the attached record; a
 * record that is not set stays null. The doctor and sector fields appear in Patient and again in
 * each measurement, and each copy must be set on its own.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 新增门诊测量（ot/patient/add 请求体）：患者信息加一条血糖或血压记录，dataType 为记录类型。
 */
public class AddOutpatientParams {
    /**
     * Defaults to 0 if setDataType is never called.
     */
    private int dataType;
    private Patient patient;
    /**
     * Set the record that matches dataType; the other is left null unless it is set as well.
     */
    private DaBloodSugar daBloodSugar;
    private DaBloodPressure daBloodPressure;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public void setDaBloodSugar(DaBloodSugar daBloodSugar) {
        this.daBloodSugar = daBloodSugar;
    }

    public void setDaBloodPressure(DaBloodPressure daBloodPressure) {
        this.daBloodPressure = daBloodPressure;
    }

    /**
     * 门诊患者。
     */
    public static class Patient {
        private String name;
        private String sex;
        /**
         * An int here but a String in AddPatientParams, so the entered text must be parsed before
         * setAge. An empty entry would not parse.
         */
        private int age;
        private String birthdayTime;
        private String idcard;
        private String mobile;
        /**
         * Height and weight are text, so their unit and format are whatever the caller passes.
         */
        private String height;
        private String weight;
        private String categoryId;
        private String categoryName;
        /**
         * doctorId, doctorName and sectorId are repeated in each nested record and do not share a
         * value.
         */
        private String doctorId;
        private String doctorName;
        private String sectorId;

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBirthdayTime(String birthdayTime) {
            this.birthdayTime = birthdayTime;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setSectorId(String sectorId) {
            this.sectorId = sectorId;
        }
    }

    /**
     * 一次血糖测量。checkTime 为时间段，inputWay 为录入方式。
     */
    public static class DaBloodSugar {
        private String val;
        /**
         * A time period, not a clock time; the actual moment goes in measureTime.
         */
        private String checkTime;
        private String measureTime;
        /**
         * Defaults to 0 if setInputWay is not called.
         */
        private int inputWay;
        private String remarks;
        private String doctorId;
        private String doctorName;
        private String sectorId;

        /**
         * The reading as entered text; no numeric check happens here.
         */
        public void setVal(String val) {
            this.val = val;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public void setInputWay(int inputWay) {
            this.inputWay = inputWay;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setSectorId(String sectorId) {
            this.sectorId = sectorId;
        }
    }

    /**
     * 一次血压测量。inputWay 为录入方式。
     */
    public static class DaBloodPressure {
        /**
         * Pressures and heart rate are text, so their format is whatever the caller passes;
         * nothing here checks that systolic exceeds diastolic.
         */
        private String systolicPressure;
        private String diastolicPressure;
        private String heartRate;
        private String measureTime;
        private int inputWay;
        private String remarks;
        private String doctorId;
        private String doctorName;
        private String sectorId;

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        /**
         * Defaults to 0 if not set, as in DaBloodSugar.
         */
        public void setInputWay(int inputWay) {
            this.inputWay = inputWay;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setSectorId(String sectorId) {
            this.sectorId = sectorId;
        }
    }
}
