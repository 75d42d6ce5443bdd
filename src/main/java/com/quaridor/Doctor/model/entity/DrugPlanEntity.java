/*
 * Holds one drug-plan row for a multi-type adapter. The constructor sets only itemType, so a
 * header row has every plan field null. drugType is text, so any value other than the string "1",
 * including null, falls in the insulin case. dosage, drugTime and cycle are free text, and no unit
 * or format is checked here.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一条用药计划（drugPlanList）。drugType "1" 是口服药，其他是胰岛素；itemType 1 是本地添加的表头行
 * 。
 */
public class DrugPlanEntity implements MultiItemEntity {

    private String id;
    private String startTime;
    private String drugType;
    private String drugName;
    private String dosage; // 每次剂量
    private String drugTime;
    private String cycle;
    private String doctorName;
    private String status;
    private int itemType;

    public DrugPlanEntity(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDrugType() {
        return drugType;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDrugTime() {
        return drugTime;
    }

    public String getCycle() {
        return cycle;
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
