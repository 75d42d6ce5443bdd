/*
 * Carries the paging values, a type filter and one hospital stay id for the special blood sugar
 * query, all fixed by the constructor since the class has no setters.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 查询住院患者特殊血糖记录（patient/getBloodSugarStatisSpecial 请求体）。
 */
public class BloodSugarSpecParams {
    private String hospitalizedId;
    private int pageNum;
    private int pageSize;
    private String type;

    public BloodSugarSpecParams(String hospitalizedId, int pageNum, int pageSize, String type) {
        this.hospitalizedId = hospitalizedId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }
}
