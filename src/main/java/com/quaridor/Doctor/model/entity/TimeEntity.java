/*
 * Holds a set of named time windows, each a begin and an end string, plus an id and a creation
 * time, as a plain bean with one getter and setter per field. Eight windows are kept: before and
 * after breakfast, lunch and dinner, then sleepBefore and midNight. No method parses, orders or
 * validates any value, so a window whose end precedes its begin, or a window with a missing bound,
 * passes through unchanged.
 */
package com.quaridor.Doctor.model.entity;

public class TimeEntity {

    /**
     * Every bound is a string whose format is left to whoever fills it; comparing two bounds needs
     * parsing outside this class, because plain string order only matches time order when all
     * values share one fixed-width format.
     */
    private String breakfastAfterBegin;
    private String breakfastAfterEnd;
    private String breakfastBeforeBegin;
    private String breakfastBeforeEnd;
    /**
     * createTime is a string here rather than a number, and is set independently of the windows.
     */
    private String createTime;
    private String dinnerAfterBegin;
    private String dinnerAfterEnd;
    private String dinnerBeforeBegin;
    private String dinnerBeforeEnd;
    /**
     * id is not used by any method here, and equals and hashCode come from Object, so two beans
     * holding the same id are still different objects.
     */
    private String id;
    private String lunchAfterBegin;
    private String lunchAfterEnd;
    private String lunchBeforeBegin;
    private String lunchBeforeEnd;
    private String midNightBegin;
    private String midNightEnd;
    /**
     * sleepBefore and midNight are the two windows with no before/after counterpart.
     */
    private String sleepBeforeBegin;
    private String sleepBeforeEnd;

    /**
     * Accessors are not in field order, but each pair touches only its own field, so adding a
     * window means adding two fields and their own accessor pairs.
     */
    public String getBreakfastAfterBegin() {
        return breakfastAfterBegin;
    }

    public void setBreakfastAfterBegin(String breakfastAfterBegin) {
        this.breakfastAfterBegin = breakfastAfterBegin;
    }

    public String getSleepBeforeEnd() {
        return sleepBeforeEnd;
    }

    public void setSleepBeforeEnd(String sleepBeforeEnd) {
        this.sleepBeforeEnd = sleepBeforeEnd;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDinnerBeforeEnd() {
        return dinnerBeforeEnd;
    }

    public void setDinnerBeforeEnd(String dinnerBeforeEnd) {
        this.dinnerBeforeEnd = dinnerBeforeEnd;
    }

    public String getLunchAfterEnd() {
        return lunchAfterEnd;
    }

    public void setLunchAfterEnd(String lunchAfterEnd) {
        this.lunchAfterEnd = lunchAfterEnd;
    }

    public String getLunchAfterBegin() {
        return lunchAfterBegin;
    }

    public void setLunchAfterBegin(String lunchAfterBegin) {
        this.lunchAfterBegin = lunchAfterBegin;
    }

    public String getDinnerAfterEnd() {
        return dinnerAfterEnd;
    }

    public void setDinnerAfterEnd(String dinnerAfterEnd) {
        this.dinnerAfterEnd = dinnerAfterEnd;
    }

    public String getMidNightEnd() {
        return midNightEnd;
    }

    public void setMidNightEnd(String midNightEnd) {
        this.midNightEnd = midNightEnd;
    }

    public String getMidNightBegin() {
        return midNightBegin;
    }

    public void setMidNightBegin(String midNightBegin) {
        this.midNightBegin = midNightBegin;
    }

    public String getSleepBeforeBegin() {
        return sleepBeforeBegin;
    }

    public void setSleepBeforeBegin(String sleepBeforeBegin) {
        this.sleepBeforeBegin = sleepBeforeBegin;
    }

    public String getBreakfastAfterEnd() {
        return breakfastAfterEnd;
    }

    public void setBreakfastAfterEnd(String breakfastAfterEnd) {
        this.breakfastAfterEnd = breakfastAfterEnd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDinnerAfterBegin() {
        return dinnerAfterBegin;
    }

    public void setDinnerAfterBegin(String dinnerAfterBegin) {
        this.dinnerAfterBegin = dinnerAfterBegin;
    }

    public String getBreakfastBeforeBegin() {
        return breakfastBeforeBegin;
    }

    public void setBreakfastBeforeBegin(String breakfastBeforeBegin) {
        this.breakfastBeforeBegin = breakfastBeforeBegin;
    }

    public String getDinnerBeforeBegin() {
        return dinnerBeforeBegin;
    }

    public void setDinnerBeforeBegin(String dinnerBeforeBegin) {
        this.dinnerBeforeBegin = dinnerBeforeBegin;
    }

    public String getLunchBeforeEnd() {
        return lunchBeforeEnd;
    }

    public void setLunchBeforeEnd(String lunchBeforeEnd) {
        this.lunchBeforeEnd = lunchBeforeEnd;
    }

    public String getLunchBeforeBegin() {
        return lunchBeforeBegin;
    }

    public void setLunchBeforeBegin(String lunchBeforeBegin) {
        this.lunchBeforeBegin = lunchBeforeBegin;
    }

    public String getBreakfastBeforeEnd() {
        return breakfastBeforeEnd;
    }

    public void setBreakfastBeforeEnd(String breakfastBeforeEnd) {
        this.breakfastBeforeEnd = breakfastBeforeEnd;
    }


}
