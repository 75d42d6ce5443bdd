/*
 * Wraps one day's grid for a multi-type adapter. The constructor sets only itemType and setArray
 * attaches the grid afterwards, so a header row keeps array null and must not be indexed.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 院外血糖列表的一行：itemType 1 为表头，0 为一天的数据（array 见 HealthListContainerEntity）。
 */
public class HealthListEntity implements MultiItemEntity {
    private int itemType; // 1 表头，0 数据
    private String[][] array;

    public HealthListEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String[][] getArray() {
        return array;
    }

    public void setArray(String[][] array) {
        this.array = array;
    }
}
