/*
 * Pairs a patient group id with its display name; both are read-only.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 患者分组（mem/category/system）。
 */
public class PatientCategoryEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
