/*
 * Holds one medication event with the drugs given together. drugType is text, so any value other
 * than the string "1", including null, counts as insulin. items is null if the response omits it.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 一次用药记录：时间、类型（"1" 口服药，其他为胰岛素）、备注和所用药品。
 */
public class MedicationDataEntity {
    private String drugTime;
    private String drugType;
    private String remarks;
    private List<ItemsBean> items;

    public String getDrugTime() {
        return drugTime;
    }

    public String getDrugType() {
        return drugType;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 一种药品及剂量。
     */
    public static class ItemsBean {
        /**
         * Holds the drug name and dosage as text, with no unit or number check here.
         */
        private String drugName;
        private String dosage;

        public String getDrugName() {
            return drugName;
        }

        public String getDosage() {
            return dosage;
        }
    }
}
