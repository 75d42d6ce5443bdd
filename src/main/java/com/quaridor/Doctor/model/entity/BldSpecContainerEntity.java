/*
 * Page of special blood-sugar data: one BldSpecEntity per day, plus the total number of pages
 * rather than a record count.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 血糖特殊列表的一页（getBloodSugarSpecial）：每个元素是一天的明细，pages 是总页数。
 */
public class BldSpecContainerEntity {

    private int pages;
    private List<BldSpecEntity> list;

    public int getPages() {
        return pages;
    }

    public List<BldSpecEntity> getList() {
        return list;
    }
}
