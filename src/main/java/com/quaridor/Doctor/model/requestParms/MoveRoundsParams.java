/*
 * Carries a date range, a page position and a search keyword for the rounds statistics query; the
 * dates are kept as text in whatever format the caller passes, and nothing changes after
 * construction.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 查询移动查房统计（bs/new 请求体）。searchVal 为搜索关键字。
 */
public class MoveRoundsParams {
    private String startDate;
    private String endDate;
    private int pageNum;
    private int pageSize;
    private String searchVal;

    public MoveRoundsParams(String startDate, String endDate, int pageNum, int pageSize, String searchVal) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.searchVal = searchVal;
    }
}
