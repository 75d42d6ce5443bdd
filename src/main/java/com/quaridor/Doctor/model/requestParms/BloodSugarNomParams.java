/*
 * Describes one page of a patient's standard blood sugar table between two dates. Every value is
 * fixed at construction.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 查询住院患者普通血糖表（patient/getBloodSugarStatisStandard 请求体）。
 */
public class BloodSugarNomParams {
    private String startDate;
    private String endDate;
    private String hospitalizedId;
    /**
     * pageNum and pageSize together pick the slice of rows. For example, if pages count from 1,
     * page 2 of size 20 covers rows 21 to 40.
     */
    private int pageNum;
    private int pageSize;
    private String type;

    public BloodSugarNomParams(String startDate, String endDate, String hospitalizedId, int pageNum, int pageSize, String type) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.hospitalizedId = hospitalizedId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }
}
