/*
 * Pairs one measurement date string with the list of BloodSpecSubEntity details recorded under it.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

public class BldSpecEntity {


    /**
     * measureDate : 2018-07-29
     * bldSugarDetail : [{"measureType":1,"measureTime":"02:00:50","measureVal":5.9},{"measureType":1,"measureTime":"02:25:50","measureVal":6}]
     */

    private String measureDate;
    /**
     * Stays null until set; the sample shows several entries under one date.
     */
    private List<BloodSpecSubEntity> bldSugarDetail;

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<BloodSpecSubEntity> getBldSugarDetail() {
        return bldSugarDetail;
    }

    public void setBldSugarDetail(List<BloodSpecSubEntity> bldSugarDetail) {
        this.bldSugarDetail = bldSugarDetail;
    }

}
