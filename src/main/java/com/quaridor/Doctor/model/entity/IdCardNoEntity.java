/*
 * Holds parsed identity data in a mutable object filled field by field through setters. age counts
 * full years, so someone one day short of their 30th birthday reads 29. birthdayTime is text, not
 * a date type.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 从身份证号解析出的性别、年龄和出生日期（ZIdCardUtil.parseCertificateNo 填写）。
 */
public class IdCardNoEntity {
    private String sex; // 性别文字
    private int age; // 周岁
    private String birthdayTime; // 出生日期 yyyy-MM-dd

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(String birthdayTime) {
        this.birthdayTime = birthdayTime;
    }
}
