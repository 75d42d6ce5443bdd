/*
 * Gathers the editable fields of one hospital stay, each with its own setter, so a form can fill
 * only what the user entered. Every value, including age, height, weight and the time fields, is
 * text whose format is whatever the caller passes.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 修改住院信息（hospitalized/update 请求体），id 为住院 id；未填写的项不设置（为 null）。
 */
public class UpdatePatientParams {
    private String id;
    private String name;
    private String sex;
    /**
     * Age and birthday time are separate fields and nothing here keeps them consistent; setting
     * one leaves the other as it was.
     */
    private String age;
    private String birthdayTime;
    private String idCard;
    private String mobile;
    private String address;
    private String height;
    private String weight;
    private String hospitalNumber;
    private String hospitalTime;
    private String bedId;
    private String nursingLevel;
    private String categoryId;
    private String diagnosis;
    private String complication;
    private String allergy;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthdayTime(String birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * The only read access on this class; every other field is write-only from outside.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public void setHospitalTime(String hospitalTime) {
        this.hospitalTime = hospitalTime;
    }

    public void setBedId(String bedId) {
        this.bedId = bedId;
    }

    public void setNursingLevel(String nursingLevel) {
        this.nursingLevel = nursingLevel;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }
}
