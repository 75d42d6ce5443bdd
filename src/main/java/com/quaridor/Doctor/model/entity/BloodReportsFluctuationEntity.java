/*
 * Row-type holder for the fluctuation table. No constructor or setter assigns itemType.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 血糖报告中“波动”表格的一行，只区分表头行（1）和数据行（0）。
 */
public class BloodReportsFluctuationEntity implements MultiItemEntity {

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
