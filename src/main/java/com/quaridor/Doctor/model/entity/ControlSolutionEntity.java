/*
 * Holds one control-solution row for a multi-type list adapter. The constructor takes only
 * itemType, so a header row built with 1 keeps brandName, lotNumber and type null. A row whose
 * itemType is never set reads as 0.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 质控液列表的一行；itemType 1 是本地添加的表头行。
 */
public class ControlSolutionEntity implements MultiItemEntity {

    private String brandName;
    private String lotNumber; // 批号
    private String type;
    private int itemType;

    public ControlSolutionEntity(int itemType) {
        this.itemType = itemType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
