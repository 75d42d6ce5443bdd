/*
 * Holds the parsed content of a new-patient message. age is text rather than a number, name and
 * userName are separate values, and all fields are read-only.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院外新增患者消息（200）的内容。
 */
public class NotifyListNormalEntity {
    private String userName;
    private String name;
    private String age;
    private String sex;
    private String category;

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getCategory() {
        return category;
    }
}
