/*
 * Holds one page of temperature records with both the page count and the record total, so the
 * count can be shown without loading every page.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 住院患者体温记录（tp/patient/list 一页）。total 为记录总数。
 */
public class TempDataListContainerEntity {
    private List<TempDataListEntity> list;
    private int pages;
    private int total;

    public List<TempDataListEntity> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
