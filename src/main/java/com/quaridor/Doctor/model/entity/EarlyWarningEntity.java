/*
 * Holds eight period ranges plus doctorName, all as read-only text. Each range string holds a
 * minimum and a maximum joined by a hyphen; for example, "4.4-7.0" splits at the hyphen into 4.4
 * and 7.0. A missing period stays null, so code that splits the text must guard against null and
 * against a string with no hyphen.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院外患者的血糖预警规则（getEarlyWarning）。每个时段是 “最小值-最大值” 的文本，键名与保存时（
 * updateEarlyWarning）相同；doctorName 为空时表示默认规则。
 */
public class EarlyWarningEntity {

    private String breakfastBefore;
    private String breakfastAfter;
    private String lunchBefore;
    private String lunchAfter;
    private String dinnerBefore;
    private String dinnerAfter;
    private String sleepBefore;
    private String midNight;
    private String doctorName;

    public String getBreakfastBefore() {
        return breakfastBefore;
    }

    public String getBreakfastAfter() {
        return breakfastAfter;
    }

    public String getLunchBefore() {
        return lunchBefore;
    }

    public String getLunchAfter() {
        return lunchAfter;
    }

    public String getDinnerBefore() {
        return dinnerBefore;
    }

    public String getDinnerAfter() {
        return dinnerAfter;
    }

    public String getSleepBefore() {
        return sleepBefore;
    }

    public String getMidNight() {
        return midNight;
    }

    public String getDoctorName() {
        return doctorName;
    }
}
