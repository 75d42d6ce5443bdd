/*
 * Holds the raw min and max text of each of the ten alarm periods as typed, before any checking.
 * Each pair is read back through its getters and must become one range string of
 * BldAlarmInsideParams. For example, breakfastBeforeMin "4.4" and breakfastBeforeMax "7.0" give
 * breakfastBefore "4.4-7.0". The fields and getters keep the same period order as that class, so
 * one period here maps to one field there.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 院内血糖报警范围的输入（各时段的最小值、最大值文字），由 BldAlarmInsidePresenter 校验后
 * 转成 BldAlarmInsideParams 提交。
 */
public class BldAlarmInsideParams1 {
    /**
     * The only value without a min and max pair, so there is no range to check for it.
     */
    private String id;
    private String breakfastBeforeMin;
    private String breakfastBeforeMax;
    private String breakfastAfterMin;
    private String breakfastAfterMax;
    private String lunchBeforeMin;
    private String lunchBeforeMax;
    private String lunchAfterMin;
    private String lunchAfterMax;
    private String dinnerBeforeMin;
    private String dinnerBeforeMax;
    private String dinnerAfterMin;
    private String dinnerAfterMax;
    private String sleepBeforeMin;
    private String sleepBeforeMax;
    private String midNightMin;
    private String midNightMax;
    /**
     * Text exactly as entered; an empty or non-numeric entry reaches the getter unchanged.
     */
    private String randomMin;
    private String randomMax;
    private String specialMin;
    private String specialMax;

    /**
     * Takes 21 strings: the id, then min followed by max for each period, in the order of
     * BldAlarmInsideParams. Because every parameter is a String, swapping two neighbouring
     * arguments still compiles and goes unnoticed.
     */
    public BldAlarmInsideParams1(String id, String breakfastBeforeMin, String breakfastBeforeMax, String breakfastAfterMin, String breakfastAfterMax, String lunchBeforeMin, String lunchBeforeMax, String lunchAfterMin, String lunchAfterMax, String dinnerBeforeMin, String dinnerBeforeMax, String dinnerAfterMin, String dinnerAfterMax, String sleepBeforeMin, String sleepBeforeMax, String midNightMin, String midNightMax, String randomMin, String randomMax, String specialMin, String specialMax) {
        this.id = id;
        this.breakfastBeforeMin = breakfastBeforeMin;
        this.breakfastBeforeMax = breakfastBeforeMax;
        this.breakfastAfterMin = breakfastAfterMin;
        this.breakfastAfterMax = breakfastAfterMax;
        this.lunchBeforeMin = lunchBeforeMin;
        this.lunchBeforeMax = lunchBeforeMax;
        this.lunchAfterMin = lunchAfterMin;
        this.lunchAfterMax = lunchAfterMax;
        this.dinnerBeforeMin = dinnerBeforeMin;
        this.dinnerBeforeMax = dinnerBeforeMax;
        this.dinnerAfterMin = dinnerAfterMin;
        this.dinnerAfterMax = dinnerAfterMax;
        this.sleepBeforeMin = sleepBeforeMin;
        this.sleepBeforeMax = sleepBeforeMax;
        this.midNightMin = midNightMin;
        this.midNightMax = midNightMax;
        this.randomMin = randomMin;
        this.randomMax = randomMax;
        this.specialMin = specialMin;
        this.specialMax = specialMax;
    }

    /**
     * Unlike BldAlarmInsideParams, every field here has a getter, because these values must be
     * read back to be checked and combined.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the stored text, which may be null or empty. Parse it before comparing: as strings,
     * "10.0" sorts before "4.4".
     */
    public String getBreakfastBeforeMin() {
        return breakfastBeforeMin;
    }

    public String getBreakfastBeforeMax() {
        return breakfastBeforeMax;
    }

    public String getBreakfastAfterMin() {
        return breakfastAfterMin;
    }

    public String getBreakfastAfterMax() {
        return breakfastAfterMax;
    }

    public String getLunchBeforeMin() {
        return lunchBeforeMin;
    }

    public String getLunchBeforeMax() {
        return lunchBeforeMax;
    }

    public String getLunchAfterMin() {
        return lunchAfterMin;
    }

    public String getLunchAfterMax() {
        return lunchAfterMax;
    }

    public String getDinnerBeforeMin() {
        return dinnerBeforeMin;
    }

    public String getDinnerBeforeMax() {
        return dinnerBeforeMax;
    }

    public String getDinnerAfterMin() {
        return dinnerAfterMin;
    }

    public String getDinnerAfterMax() {
        return dinnerAfterMax;
    }

    public String getSleepBeforeMin() {
        return sleepBeforeMin;
    }

    public String getSleepBeforeMax() {
        return sleepBeforeMax;
    }

    /**
     * The midnight pair follows the sleep pair and comes before the random and special pairs,
     * matching the combined class.
     */
    public String getMidNightMin() {
        return midNightMin;
    }

    public String getMidNightMax() {
        return midNightMax;
    }

    public String getRandomMin() {
        return randomMin;
    }

    public String getRandomMax() {
        return randomMax;
    }

    public String getSpecialMin() {
        return specialMin;
    }

    /**
     * The last of the twenty range values; together with getSpecialMin it forms the tenth pair.
     */
    public String getSpecialMax() {
        return specialMax;
    }
}
