/*
 * Holds the ward blood sugar alarm ranges in the shape the server accepts: the rule id plus one
 * combined range string for each of ten periods.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 修改院内血糖报警范围（cof/bsWarnRule/sector/addOrUpdate 请求体）。各时段为 "最小值-最大值" 形式的文字。
 */
public class BldAlarmInsideParams {
    private String id;
    private String breakfastBefore;
    private String breakfastAfter;
    private String lunchBefore;
    private String lunchAfter;
    private String dinnerBefore;
    private String dinnerAfter;
    private String sleepBefore;
    private String midNight;
    private String random;
    private String special;

    /**
     * Periods come in this order: breakfast, lunch and dinner, each before then after, then
     * sleepBefore, midNight, random and special. Each value is one range string, for example
     * "4.4-7.0".
     */
    public BldAlarmInsideParams(String id, String breakfastBefore, String breakfastAfter, String lunchBefore, String lunchAfter, String dinnerBefore, String dinnerAfter, String sleepBefore, String midNight, String random, String special) {
        this.id = id;
        this.breakfastBefore = breakfastBefore;
        this.breakfastAfter = breakfastAfter;
        this.lunchBefore = lunchBefore;
        this.lunchAfter = lunchAfter;
        this.dinnerBefore = dinnerBefore;
        this.dinnerAfter = dinnerAfter;
        this.sleepBefore = sleepBefore;
        this.midNight = midNight;
        this.random = random;
        this.special = special;
    }
}
