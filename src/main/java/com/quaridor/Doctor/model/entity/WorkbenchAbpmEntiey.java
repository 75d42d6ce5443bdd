/*
 * Models one cell of the ambulatory blood pressure workbench grid for a multi-type list adapter.
 * getItemType tells the adapter which layout to use, and the other fields describe the patient
 * shown in a patient cell.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 动态血压工作台宫格的一项。itemType 1 为末尾“添加”占位格，0 为患者（服务器记录按 0 处理）。
 * measureInfo 为 "监测状态|…" 形式的文本，以 "|" 分隔；isFollow 为 1 表示已关注。
 */
public class WorkbenchAbpmEntiey implements MultiItemEntity {
    private int itemType; // 1 占位，0 患者
    private String hospitalizedId;
    private String patientId;
    private String name;
    private String sex;
    private String age;
    private String bedName;
    private int isFollow;
    private String measureInfo;

    /**
     * Sets only itemType. For the placeholder cell (1), every patient field stays null and
     * isFollow stays 0.
     */
    public WorkbenchAbpmEntiey(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHospitalizedId() {
        return hospitalizedId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getBedName() {
        return bedName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * The only mutator, so the follow state is the one value that can change after the cell is
     * created.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getMeasureInfo() {
        return measureInfo;
    }
}
