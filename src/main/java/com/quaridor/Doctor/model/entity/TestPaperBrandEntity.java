/*
 * Pairs a test paper brand id with its display name; both are read-only.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 试纸品牌（qc/testpager/searchConditionBrand）。
 */
public class TestPaperBrandEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
