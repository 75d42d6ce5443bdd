package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's ID-card result: the fields read off the card. The stand-in service
 * recognises nothing, so no result is ever made.
 */
public class IDCardResult {

    private String idNumber;
    private String address;
    private String name;
    private String gender;
    private String birthday;

    /**
     * String here; the SDK's IDCardResult returns each field as a Word.
     */
    public String getIdNumber() {
        return idNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    /** yyyyMMdd */
    public String getBirthday() {
        return birthday;
    }
}
