/*
 * Holds one admission form for a hospitalized patient, used both for the upload and for the local
 * copy kept when the upload fails. Every value is a string, including age, height, weight and
 * dates, so this class does no parsing or range checking and callers must format and validate the
 * values. Nearly every field has a getter and a setter, so a stored copy can be read back and
 * written into a new object field by field.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 新增住院患者（hospitalized/add 请求体）。id 为住院 id，patientId 为患者 id（新增时由客户端生成）；
 * 离线缓存补传时 registerId 为缓存记录的 measureId。
 * response / failureReason 在提交失败时由 AddPatientPresenter 填写，随后存入本地缓存。
 */
public class AddPatientParams {
    /**
     * id is the hospitalization record and patientId is the person. A patient can in principle
     * have several hospitalizations, so the two must not be swapped.
     */
    private String id;
    private String patientId;
    private String name;
    private String sex;
    /**
     * A string here, unlike the int age of AddOutpatientParams.Patient.
     */
    private String age;
    private String birthdayTime;
    private String idCard;
    private String mobile;
    private String address;
    private String height;
    private String weight;
    private String hospitalNumber;
    /**
     * Date strings are passed through as given; the format must match what the server expects.
     */
    private String hospitalTime;
    private String bedId;
    private String sectorId;
    private String doctorId;
    private String nurseId;
    private String nursingLevel;
    private String categoryId;
    private String diagnosis;
    private String complication;
    private String allergy;
    private String registerId;
    /**
     * Both stay null for a first, successful attempt, since only setters fill them.
     */
    private String response;
    private String failureReason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(String birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * address has a setter but no getter, so it cannot be read back from this object when copying
     * fields out.
     */
    public void setAddress(String address) {
        this.address = address;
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

    public String getBedId() {
        return bedId;
    }

    public void setBedId(String bedId) {
        this.bedId = bedId;
    }

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getNurseId() {
        return nurseId;
    }

    public void setNurseId(String nurseId) {
        this.nurseId = nurseId;
    }

    public String getNursingLevel() {
        return nursingLevel;
    }

    public void setNursingLevel(String nursingLevel) {
        this.nursingLevel = nursingLevel;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    /**
     * Write-only, and null unless set, which separates a first submission from a resubmitted
     * cached one.
     */
    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getFailureReason() {
        return failureReason;
    }

    /**
     * Any string is accepted, including null, which reads the same as a record with no failure.
     */
    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }
}
