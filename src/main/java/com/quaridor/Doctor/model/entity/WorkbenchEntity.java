/*
 * Represents one patient row for a multi-item list: name, bed, sector, area and staff-name
 * strings, recent-measurement fields and a list of nested ListBean readings. A multi-item adapter
 * reads getItemType, matched against TYPE_HEADER and TYPE_DATA, to choose how each row is drawn.
 * Every other member is a plain accessor pair with no logic. ListBean is a static nested class, so
 * its instances hold no link to an enclosing WorkbenchEntity.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WorkbenchEntity implements MultiItemEntity {
    /**
     * Values getItemType is expected to yield, 1 for a header row and 0 for a data row; 0 matches
     * the field's initial value.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 0;
    private String name;
    /**
     * age is a string here, unlike the int age in WorkbenchGridEntity, so any numeric comparison
     * needs parsing first.
     */
    private String age;
    private String sex;
    private String bedName;
    /**
     * Null until set; the getter returns the stored list itself, so changes a caller makes through
     * it alter this row's data.
     */
    private List<ListBean> latelyBloodSugar;
    private String hospitalizedId;
    private String nurseName;
    private String patientId;
    private String patientHomeName;
    private String sectorName;
    private String patientAreaName;
    private String doctorName;
    private int model;
    /**
     * The initializer to 0 runs before the constructor body, which always overwrites it, so for an
     * instance built through the constructor only the argument counts.
     */
    private int itemType = 0;
    /**
     * lastMeasureTime and lastMeasureTime2 are independent strings; setting one leaves the other
     * unchanged.
     */
    private String lastMeasureTime;
    private String lastMeasureTime2;
    private String idcard;
    private String hospitalNumber;
    /**
     * measureCount is a string here, while the same-named count in WorkbenchGridEntity is an int.
     */
    private String measureCount;
    private int  cacheStatus;

    public int getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }

    public String getHospitalizedId() {
        return hospitalizedId;
    }

    public void setHospitalizedId(String hospitalizedId) {
        this.hospitalizedId = hospitalizedId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public List<ListBean> getLatelyBloodSugar() {
        return latelyBloodSugar;
    }

    public void setLatelyBloodSugar(List<ListBean> latelyBloodSugar) {
        this.latelyBloodSugar = latelyBloodSugar;
    }

    /**
     * The only constructor, so callers must choose a row type; there is no no-argument form.
     */
    public WorkbenchEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNurseName() {
        return nurseName;
    }

    public void setNurseName(String nurseName) {
        this.nurseName = nurseName;
    }

    public String getPatientHomeName() {
        return patientHomeName;
    }

    public void setPatientHomeName(String patientHomeName) {
        this.patientHomeName = patientHomeName;
    }

    public String getHospitalNumber() {
        return hospitalNumber;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getLastMeasureTime2() {
        return lastMeasureTime2;
    }

    public void setLastMeasureTime2(String lastMeasureTime2) {
        this.lastMeasureTime2 = lastMeasureTime2;
    }

    public String getLastMeasureTime() {
        return lastMeasureTime;
    }

    public void setLastMeasureTime(String lastMeasureTime) {
        this.lastMeasureTime = lastMeasureTime;
    }

    /**
     * Declared among the methods rather than with the other fields, yet it behaves like any other
     * field and reads null until set.
     */
    private String catName;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public String getPatientAreaName() {
        return patientAreaName;
    }

    public void setPatientAreaName(String patientAreaName) {
        this.patientAreaName = patientAreaName;
    }


    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * One entry of latelyBloodSugar: an id, a check time, three separate measurement-time strings,
     * a value string and two int status codes, held as a plain bean.
     */
    public static class ListBean {
        private String bsId;
        private String checkTime;
        private String measureTime;
        /**
         * Both status ints default to 0 when absent, so a 0 reads the same as a missing value.
         */
        private int resultStatus;
        private String val;
        /**
         * measureTime, measureTime2 and measureTime3 are not derived from each other; each must be
         * set on its own.
         */
        private String measureTime2;
        private int lastWarnResult;
        private String measureTime3;

        public String getMeasureTime3() {
            return measureTime3;
        }

        public void setMeasureTime3(String measureTime3) {
            this.measureTime3 = measureTime3;
        }

        public int getLastWarnResult() {
            return lastWarnResult;
        }

        public void setLastWarnResult(int lastWarnResult) {
            this.lastWarnResult = lastWarnResult;
        }



        public String getMeasureTime2() {
            return measureTime2;
        }

        public void setMeasureTime2(String measureTime2) {
            this.measureTime2 = measureTime2;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getBsId() {
            return bsId;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public int getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(int resultStatus) {
            this.resultStatus = resultStatus;
        }
    }
}
