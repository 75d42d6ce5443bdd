/*
 * Holds one page of outpatient medication records with the total page count. Each record can list
 * several drugs.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 院外患者用药记录（external/patient/getDrugLeaveRecords 一页）。
 */
public class MedicationContainerEntity {
    private List<MedicationDataEntity> list;
    private int pages;

    public List<MedicationDataEntity> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
