/*
 * Carries one message entry whose type chooses how it is shown and whose content string holds its
 * detail JSON, which is parsed separately. isLook and select are the only fields with setters, so
 * read state and edit selection can be changed in place.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 消息列表的一条（院内和院外列表共用）。type：100 血糖异常，101 医嘱，103 血压异常，
 * 200 新增患者，201 院外血糖异常，203 血压异常。isLook 为 1 表示已读。
 * content 为该消息的 JSON 明细（院外列表从中取患者姓名）。select 只在本地编辑时使用。
 */
public class NotificationInsideEntity {
    private String id;
    private int type;
    private String content;
    private String createTime;
    private int isLook; // 1 已读
    /**
     * Has no initializer, so every new entry starts unchecked, as false.
     */
    private boolean select; // 编辑模式下是否勾选

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
