package com.quaridor.Doctor.event;

/**
 * 选中的疾病类型，content 为 "id;名称"，type 为选择的类型。
 */
public class SelectDiseaseTypeListEvent {
    public String content;
    public int type;

    public SelectDiseaseTypeListEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
