/*
 * One row of the normal blood-sugar list, holding one day's String[][] table. The layout type is
 * fixed by the constructor, and the table is attached afterwards with setArray.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 血糖普通列表的一行，由 BloodSugarPresenter 从一天的二维数组构造；itemType 1 是表头行，0 是数据行
 * 。
 */
public class BloodNomEntity implements MultiItemEntity {

    private String[][] array; // array[时段][列]，时段顺序即表头顺序
    private int itemType;

    public BloodNomEntity(int itemType) {
        this.itemType = itemType;
    }

    public String[][] getArray() {
        return array;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show in the row.
     */
    public void setArray(String[][] array) {
        this.array = array;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
