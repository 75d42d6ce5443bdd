/*
 * Holds one page of medication rows and the total page count. The rows are MedicationEntity, whose
 * itemType stays 0 unless it is set.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 用药记录的一页（getDrugPlanList），pages 是总页数；按药物类型和住院 id 缓存。
 */
public class DrugPlanContainerEntity {

    private int pages;
    private List<MedicationEntity> list;

    public int getPages() {
        return pages;
    }

    public List<MedicationEntity> getList() {
        return list;
    }
}
