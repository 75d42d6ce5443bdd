/*
 * Read-only page of normal blood-sugar data: one String[][] table per day, plus the total record
 * count.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 血糖普通列表的一页（getBloodSugarNom）。list 的每个元素是一天的二维数组，由 BloodSugarPresenter
 * 转成 BloodNomEntity；total 是记录总数。也整体存入离线缓存。
 */
public class BldDataEntity {

    private int total;
    private List<String[][]> list;

    public int getTotal() {
        return total;
    }

    public List<String[][]> getList() {
        return list;
    }
}
