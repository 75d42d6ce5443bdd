/*
 * Holds one option for the detection-period picker, built in a single constructor call. type and
 * id are exposed through getters and stay fixed afterwards.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 检测时段选择框的一项：type 是显示的时段名称，id 是时段序号（“1”…“8”）。
 */
public class DetectionTypeEntity {

    private String type;
    private boolean select; // 初始是否选中；之后的勾选由适配器里的复选框记录
    private String id;

    public DetectionTypeEntity(String type, boolean select, String id) {
        this.type = type;
        this.select = select;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
