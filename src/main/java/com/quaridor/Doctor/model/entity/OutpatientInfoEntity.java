/*
 * Holds one outpatient's full record as read-only strings. It pairs categoryId with categoryName
 * and doctorId with doctorName, while the sector has only an id.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 门诊患者信息（ot/patient/get/{id}）。
 */
public class OutpatientInfoEntity {
    private String id;
    private String name;
    private String sex;
    private String age;
    private String idcard;
    private String mobile;
    /**
     * Height and weight are strings, so any value derived from them needs a parse first.
     */
    private String height;
    private String weight;
    private String categoryId;
    private String categoryName;
    private String doctorId;
    private String doctorName;
    private String sectorId;

    public String getId() {
        return id;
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

    public String getIdcard() {
        return idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getSectorId() {
        return sectorId;
    }
}
