/*
 * Holds a clock window for each of eight periods: before and after each of three meals, before
 * sleep and midnight. Each window has one begin string and one end string, and the class also
 * keeps an id and a creation time. Values are copied in and out unchanged. No method parses them,
 * checks that a begin comes before its end, or checks that windows don't overlap.
 */
package com.quaridor.Doctor.model.entity;

/** 餐期
 *
 */
public class MealTimeEntity {
    private String id; // id
    /**
     * Times are plain strings, so comparing two of them as text works only if every producer uses
     * the same fixed-width format.
     */
    private String breakfastBeforeBegin; // 早餐前开始时间
    private String breakfastBeforeEnd; //  早餐前结束时间
    private String breakfastAfterBegin; //  早餐后开始时间
    private String breakfastAfterEnd; // 早餐后结束时间
    private String lunchBeforeBegin; // 午餐前开始时间
    private String lunchBeforeEnd; // 午餐前结束时间
    private String lunchAfterBegin; // 午餐后开始时间
    private String lunchAfterEnd; // 午餐后结束时间
    private String dinnerBeforeBegin; // 晚餐前开始时间
    private String dinnerBeforeEnd; //  晚餐前结束时间
    private String dinnerAfterBegin; // 晚餐后开始时间
    private String dinnerAfterEnd; // 晚餐后结束时间
    private String sleepBeforeBegin; //  睡前开始时间
    private String sleepBeforeEnd; //  睡前结束时间
    /**
     * Midnight is the eighth window, which brings the begin/end fields to sixteen. There is no
     * random window like the one in the alert thresholds.
     */
    private String midNightBegin; //  半夜开始时间
    private String midNightEnd; // 半夜结束时间
    /**
     * The creation time is a string here, unlike the long used for lot number times.
     */
    private String createTime; // 创建时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getters hand back the stored reference, so a time that was never set comes back as null, not
     * as an empty string.
     */
    public String getBreakfastBeforeBegin() {
        return breakfastBeforeBegin;
    }

    /**
     * Setters accept null or any text. Begin and end are paired by name only, so setting a begin
     * never touches its end.
     */
    public void setBreakfastBeforeBegin(String breakfastBeforeBegin) {
        this.breakfastBeforeBegin = breakfastBeforeBegin;
    }

    public String getBreakfastBeforeEnd() {
        return breakfastBeforeEnd;
    }

    public void setBreakfastBeforeEnd(String breakfastBeforeEnd) {
        this.breakfastBeforeEnd = breakfastBeforeEnd;
    }

    public String getBreakfastAfterBegin() {
        return breakfastAfterBegin;
    }

    public void setBreakfastAfterBegin(String breakfastAfterBegin) {
        this.breakfastAfterBegin = breakfastAfterBegin;
    }

    public String getBreakfastAfterEnd() {
        return breakfastAfterEnd;
    }

    public void setBreakfastAfterEnd(String breakfastAfterEnd) {
        this.breakfastAfterEnd = breakfastAfterEnd;
    }

    public String getLunchBeforeBegin() {
        return lunchBeforeBegin;
    }

    public void setLunchBeforeBegin(String lunchBeforeBegin) {
        this.lunchBeforeBegin = lunchBeforeBegin;
    }

    public String getLunchBeforeEnd() {
        return lunchBeforeEnd;
    }

    public void setLunchBeforeEnd(String lunchBeforeEnd) {
        this.lunchBeforeEnd = lunchBeforeEnd;
    }

    public String getLunchAfterBegin() {
        return lunchAfterBegin;
    }

    public void setLunchAfterBegin(String lunchAfterBegin) {
        this.lunchAfterBegin = lunchAfterBegin;
    }

    public String getLunchAfterEnd() {
        return lunchAfterEnd;
    }

    public void setLunchAfterEnd(String lunchAfterEnd) {
        this.lunchAfterEnd = lunchAfterEnd;
    }

    public String getDinnerBeforeBegin() {
        return dinnerBeforeBegin;
    }

    public void setDinnerBeforeBegin(String dinnerBeforeBegin) {
        this.dinnerBeforeBegin = dinnerBeforeBegin;
    }

    public String getDinnerBeforeEnd() {
        return dinnerBeforeEnd;
    }

    public void setDinnerBeforeEnd(String dinnerBeforeEnd) {
        this.dinnerBeforeEnd = dinnerBeforeEnd;
    }

    public String getDinnerAfterBegin() {
        return dinnerAfterBegin;
    }

    public void setDinnerAfterBegin(String dinnerAfterBegin) {
        this.dinnerAfterBegin = dinnerAfterBegin;
    }

    public String getDinnerAfterEnd() {
        return dinnerAfterEnd;
    }

    public void setDinnerAfterEnd(String dinnerAfterEnd) {
        this.dinnerAfterEnd = dinnerAfterEnd;
    }

    public String getSleepBeforeBegin() {
        return sleepBeforeBegin;
    }

    public void setSleepBeforeBegin(String sleepBeforeBegin) {
        this.sleepBeforeBegin = sleepBeforeBegin;
    }

    public String getSleepBeforeEnd() {
        return sleepBeforeEnd;
    }

    public void setSleepBeforeEnd(String sleepBeforeEnd) {
        this.sleepBeforeEnd = sleepBeforeEnd;
    }

    public String getMidNightBegin() {
        return midNightBegin;
    }

    public void setMidNightBegin(String midNightBegin) {
        this.midNightBegin = midNightBegin;
    }

    public String getMidNightEnd() {
        return midNightEnd;
    }

    public void setMidNightEnd(String midNightEnd) {
        this.midNightEnd = midNightEnd;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The creation time is set by callers like every other field; the class does not stamp it when
     * an object is created.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
