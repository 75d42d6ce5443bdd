/*
 * Holds one detection-plan row for a multi-type adapter. The constructor sets only itemType, so
 * the plan fields are filled for server rows but stay null in a header row. Binding code must
 * therefore check itemType before reading them. All plan values, including planNumber, are kept as
 * text, so any arithmetic on them needs parsing first.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一条检测计划（getCheckPlanList）；itemType 1 是本地添加的表头行。列表也缓存在 “
 * patientDataCheckPlan”+住院 id。
 */
public class DoctorAdviceEntity implements MultiItemEntity {

    private String checkPlanId;
    private String startTime;
    private String model; // 检测模式
    private String planNumber; // 计划次数
    private String checkType;
    private String createTime;
    private String doctorName;
    private String status; // 执行状态文字，如“执行中”
    private int itemType;

    public DoctorAdviceEntity(int itemType) {
        this.itemType = itemType;
    }

    public String getCheckPlanId() {
        return checkPlanId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getModel() {
        return model;
    }

    public String getPlanNumber() {
        return planNumber;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
