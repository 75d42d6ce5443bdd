/*
 * Read-only id and name pair for one quality-control solution brand.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 质控液品牌（searchControlSolution），在品牌选择框里显示 name，选中后带回 id。
 */
public class C5S7BrandEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
