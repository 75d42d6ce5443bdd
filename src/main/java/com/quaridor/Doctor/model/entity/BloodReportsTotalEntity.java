/*
 * Holds one whole-day summary as three text-valued threshold figures, an int count and a text
 * average, with no parsing or validation; any formatting of the strings is left to whoever fills
 * them.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 病情简报
 * 全天血糖统计
 */

public class BloodReportsTotalEntity {
    /**
     * 4~7超标率
     */
    private String pt47;
    /**
     * 4~7
     */
    private String pt4;
    /**
     * 7
     */
    private String pt7;

    /**
     * 血糖总数
     */
    private int sumCount;
    /**
     * 血糖平均值
     */
    private String sumAvg;

    public String getPt47() {
        return pt47;
    }

    public void setPt47(String pt47) {
        this.pt47 = pt47;
    }

    public String getPt4() {
        return pt4;
    }

    public void setPt4(String pt4) {
        this.pt4 = pt4;
    }

    public String getPt7() {
        return pt7;
    }

    public void setPt7(String pt7) {
        this.pt7 = pt7;
    }

    /**
     * sumCount is a primitive, so it reads 0 both when no value was set and when the count really
     * is zero.
     */
    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public String getSumAvg() {
        return sumAvg;
    }

    public void setSumAvg(String sumAvg) {
        this.sumAvg = sumAvg;
    }
}
