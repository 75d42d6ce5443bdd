package com.quaridor.Doctor.event;

/**
 * 从血糖工作台移除一个患者，name 为患者姓名。
 */
public class DeletePatientItem {
    private String name;

    public DeletePatientItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
