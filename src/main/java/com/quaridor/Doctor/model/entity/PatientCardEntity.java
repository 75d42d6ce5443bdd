/*
 * Holds an out-of-hospital patient's card as read-only values: identity, contact details, disease
 * name and isFriend, the flag a caller checks to know whether the patient is already a contact.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院外患者名片（chat/ChatFriendApply/getPatientCard）。isFriend：0 不是联系人。
 */
public class PatientCardEntity {
    private String id;
    private String userName;
    private String name;
    private String avatar;
    private String sex;
    private String age;
    private String mobile;
    private String idCard;
    private String diseaseName;
    /**
     * Only 0 is given a meaning; the class itself interprets no value.
     */
    private int isFriend;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getIsFriend() {
        return isFriend;
    }
}
