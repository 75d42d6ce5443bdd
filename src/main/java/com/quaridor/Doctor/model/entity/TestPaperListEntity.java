/*
 * Holds one page of test paper entries with the total count across pages rather than a page count.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 试纸列表（qc/testpager/list 一页）。
 */
public class TestPaperListEntity {
    private List<TestPaperEntity> list;
    private int total;

    public List<TestPaperEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
