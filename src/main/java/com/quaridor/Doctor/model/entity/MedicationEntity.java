/*
 * Holds one day of the inpatient medication table for a multi-type adapter. The constructor sets
 * only itemType, so a header row leaves planTime and all eight period texts null. Each period
 * field packs several values into one string split on "÷"; for example, "A÷2÷u÷1÷9" gives five
 * parts: name A, dose 2, unit u, status 1, plan id 9. A missing period is null, so splitting code
 * must check for null and for fewer parts.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 院内用药计划表的一行（一天）。itemType 1 为占位表头，0 为数据；服务器记录按 0 处理。
 * 8 个时段各为以 "÷" 分隔的五段文本（药名÷剂量÷单位÷状态÷计划 id 等，见 MedicationInsideAdapter）。
 */
public class MedicationEntity implements MultiItemEntity {
    private int itemType; // 1 表头，0 数据
    private String planTime; // 日期，毫秒数或文字
    private String beforeBreakfast;
    private String afterBreakfast;
    private String beforeLunch;
    private String afterLunch;
    private String beforeDinner;
    private String afterDinner;
    private String beforeSleep;
    private String middleNight;

    public MedicationEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getBeforeBreakfast() {
        return beforeBreakfast;
    }

    public String getAfterBreakfast() {
        return afterBreakfast;
    }

    public String getBeforeLunch() {
        return beforeLunch;
    }

    public String getAfterLunch() {
        return afterLunch;
    }

    public String getBeforeDinner() {
        return beforeDinner;
    }

    public String getAfterDinner() {
        return afterDinner;
    }

    public String getBeforeSleep() {
        return beforeSleep;
    }

    public String getMiddleNight() {
        return middleNight;
    }
}
