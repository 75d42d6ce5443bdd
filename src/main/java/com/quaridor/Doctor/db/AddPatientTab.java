/*
 * Row object persisted through DBFlow by way of its BaseModel parent, with AddPatientTab_Table
 * mapping each public field to a column of the same name. id is the auto-increment key. Every
 * other field except status is stored as TEXT, including numeric-looking values such as age,
 * height and weight.
 */
package com.quaridor.Doctor.db;

public class AddPatientTab extends BaseDB {

    public int id;

    public String age;

    public String allergy;

    public String bedId;

    public String birthdayTime;

    public String categoryId;

    public String complication;

    public String diagnosis;

    public String doctorId;

    public String height;

    public String hospitalNumber;

    public String hospitalTime;

    public String idCard;

    public String mobile;

    public String name;

    public String nurseId;

    public String nursingLevel;

    public String sectorId;

    public String sex;

    public String weight;

    public String createTime;

    public String doctorName;

    public String measureId;

    public String hospitalizedId;

    public String patientId;

    public String failureReason;

    public String request;

    public String response;

    /**
     * Integer rather than int, so a row with no status reads back as null instead of 0.
     */
    public Integer status;

    public String hospitalId;
}
