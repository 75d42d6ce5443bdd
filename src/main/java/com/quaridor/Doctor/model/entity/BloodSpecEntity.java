/*
 * One row of the special blood-sugar list, wrapping one String[][] table. itemType is fixed at
 * construction and the array is attached later with setArray, so a row can exist with a null
 * array.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 血糖特殊列表的一行（二维数组形式），itemType 1 是表头行，0 是数据行。
 */
public class BloodSpecEntity implements MultiItemEntity {

    private String[][] array;
    private int itemType;

    public BloodSpecEntity(int itemType) {
        this.itemType = itemType;
    }

    public String[][] getArray() {
        return array;
    }

    public void setArray(String[][] array) {
        this.array = array;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
