/*
 * Holds one patient's record as flat String fields, covering identity and contact details, bed,
 * sector, category, care staff and clinical history, plus a list of BindDeviceEntity. Each field
 * has a plain getter and setter with no checks, conversions or derived values. Numbers such as
 * height, weight, age and bmi therefore stay text, and nothing ties bmi to height and weight.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

public class PatientDetailEntity {

    /**
     * Ids and their display values are stored separately (categoryId and categoryName, sectorOrgId
     * and sectorName, bedId and bedNo), and nothing here keeps each pair consistent when one side
     * is changed.
     */
    private String categoryId;
    private String sectorOrgId;
    private String bedNo;
    private String bedId;
    /**
     * Measurement and date fields are Strings; code that calculates or sorts with them must parse
     * them and cope with null or empty values.
     */
    private String height;
    private String weight;
    private String age;
    private String allergy;
    private String birthdayTime;
    private String bmi;
    private String categoryName;
    private String complication;
    private String diagnosis;
    private String doctorName;
    private String familySickness;
    private String historyTherapy;
    private String hospitalNumber;
    private String hospitalTime;
    /**
     * idcard, mobile and address hold personal identity and contact data exactly as given, with no
     * masking or format check.
     */
    private String idcard;
    private String nurseName;
    private String nursingLevel;
    private String realName;
    private String sectorName;
    private String sex;
    private String sysHospitalId;
    private String address;
    private String mobile;

    /**
     * Null until set, so callers should check before iterating.
     */
    private List<BindDeviceEntity> bindDevList;

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this entity.
     */
    public List<BindDeviceEntity> getBindDevList() {
        return bindDevList;
    }

    /**
     * Stores the caller's list reference as is, with no copy and no null check.
     */
    public void setBindDevList(List<BindDeviceEntity> bindDevList) {
        this.bindDevList = bindDevList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSectorOrgId() {
        return sectorOrgId;
    }

    public void setSectorOrgId(String sectorOrgId) {
        this.sectorOrgId = sectorOrgId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBedNo() {
        return bedNo;
    }

    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }

    public String getBedId() {
        return bedId;
    }

    public void setBedId(String bedId) {
        this.bedId = bedId;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(String birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFamilySickness() {
        return familySickness;
    }

    public void setFamilySickness(String familySickness) {
        this.familySickness = familySickness;
    }

    public String getHistoryTherapy() {
        return historyTherapy;
    }

    public void setHistoryTherapy(String historyTherapy) {
        this.historyTherapy = historyTherapy;
    }

    public String getHospitalNumber() {
        return hospitalNumber;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public String getHospitalTime() {
        return hospitalTime;
    }

    public void setHospitalTime(String hospitalTime) {
        this.hospitalTime = hospitalTime;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNurseName() {
        return nurseName;
    }

    public void setNurseName(String nurseName) {
        this.nurseName = nurseName;
    }

    public String getNursingLevel() {
        return nursingLevel;
    }

    public void setNursingLevel(String nursingLevel) {
        this.nursingLevel = nursingLevel;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSysHospitalId() {
        return sysHospitalId;
    }

    public void setSysHospitalId(String sysHospitalId) {
        this.sysHospitalId = sysHospitalId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
