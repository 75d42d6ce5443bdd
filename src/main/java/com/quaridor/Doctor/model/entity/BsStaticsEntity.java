/*
 * Holds one statistics summary: int counts of low, normal and high readings with their rate
 * strings, an overall measure count, a standard rate, the minimum, maximum and overall average,
 * and one average per time-of-day slot. Counts are ints and every rate, bound and average is a
 * String, so numeric work on the latter needs parsing. No value is derived here: rates are not
 * computed from the counts, and the counts are not checked to sum to measureCount.
 */
package com.quaridor.Doctor.model.entity;

public class BsStaticsEntity {
    private int measureCount;

    private int lowCount;
    private String lowRate;

    private int normalCount;
    private String normalRate;

    private int highCount;
    private String highRate;

    private String standardRate;

    private String minVal;
    private String maxVal;
    private String sumAvgVal;

    private String emptyAvgVal;
    private String beforeMealAvgVal;
    private String afterMealAvgVal;

    private String afterBreakfastAvgVal;

    private String beforeLunchAvgVal;

    private String afterLunchAvgVal;
    private String beforeDinnerAvgVal;
    private String afterDinnerAvgVal;

    private String beforeSleepAvgVal;

    private String middleNightAvgVal;

    /**
     * An int, so it reads 0 both for an empty period and for an object never filled; lowCount,
     * normalCount and highCount behave the same way.
     */
    public int getMeasureCount() {
        return measureCount;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public int getLowCount() {
        return lowCount;
    }

    public void setLowCount(int lowCount) {
        this.lowCount = lowCount;
    }

    /**
     * Returned exactly as set; nothing here recomputes it from lowCount and measureCount, so
     * lowCount 2 out of measureCount 10 still reads as null if no rate string was stored.
     */
    public String getLowRate() {
        return lowRate;
    }

    public void setLowRate(String lowRate) {
        this.lowRate = lowRate;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public String getNormalRate() {
        return normalRate;
    }

    public void setNormalRate(String normalRate) {
        this.normalRate = normalRate;
    }

    public int getHighCount() {
        return highCount;
    }

    public void setHighCount(int highCount) {
        this.highCount = highCount;
    }

    public String getHighRate() {
        return highRate;
    }

    public void setHighRate(String highRate) {
        this.highRate = highRate;
    }

    /**
     * standardRate is separate from normalRate and, like it, is only stored and returned; no
     * relation between the two is enforced here.
     */
    public String getStandardRate() {
        return standardRate;
    }

    public void setStandardRate(String standardRate) {
        this.standardRate = standardRate;
    }

    /**
     * minVal and maxVal are Strings, so comparing them as text misorders values: "10.2" sorts
     * before "9.8", so parse before comparing.
     */
    public String getMinVal() {
        return minVal;
    }

    public void setMinVal(String minVal) {
        this.minVal = minVal;
    }

    public String getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    public String getSumAvgVal() {
        return sumAvgVal;
    }

    public void setSumAvgVal(String sumAvgVal) {
        this.sumAvgVal = sumAvgVal;
    }

    /**
     * The per-slot averages from here on are independent Strings, each null until set; sumAvgVal
     * is not computed from them, and beforeMealAvgVal and afterMealAvgVal are not computed from
     * the single-meal slots.
     */
    public String getEmptyAvgVal() {
        return emptyAvgVal;
    }

    public void setEmptyAvgVal(String emptyAvgVal) {
        this.emptyAvgVal = emptyAvgVal;
    }

    public String getBeforeMealAvgVal() {
        return beforeMealAvgVal;
    }

    public void setBeforeMealAvgVal(String beforeMealAvgVal) {
        this.beforeMealAvgVal = beforeMealAvgVal;
    }

    public String getAfterMealAvgVal() {
        return afterMealAvgVal;
    }

    public void setAfterMealAvgVal(String afterMealAvgVal) {
        this.afterMealAvgVal = afterMealAvgVal;
    }

    public String getAfterBreakfastAvgVal() {
        return afterBreakfastAvgVal;
    }

    public void setAfterBreakfastAvgVal(String afterBreakfastAvgVal) {
        this.afterBreakfastAvgVal = afterBreakfastAvgVal;
    }

    public String getBeforeLunchAvgVal() {
        return beforeLunchAvgVal;
    }

    public void setBeforeLunchAvgVal(String beforeLunchAvgVal) {
        this.beforeLunchAvgVal = beforeLunchAvgVal;
    }

    public String getAfterLunchAvgVal() {
        return afterLunchAvgVal;
    }

    public void setAfterLunchAvgVal(String afterLunchAvgVal) {
        this.afterLunchAvgVal = afterLunchAvgVal;
    }

    public String getBeforeDinnerAvgVal() {
        return beforeDinnerAvgVal;
    }

    public void setBeforeDinnerAvgVal(String beforeDinnerAvgVal) {
        this.beforeDinnerAvgVal = beforeDinnerAvgVal;
    }

    public String getAfterDinnerAvgVal() {
        return afterDinnerAvgVal;
    }

    public void setAfterDinnerAvgVal(String afterDinnerAvgVal) {
        this.afterDinnerAvgVal = afterDinnerAvgVal;
    }

    public String getBeforeSleepAvgVal() {
        return beforeSleepAvgVal;
    }

    public void setBeforeSleepAvgVal(String beforeSleepAvgVal) {
        this.beforeSleepAvgVal = beforeSleepAvgVal;
    }

    public String getMiddleNightAvgVal() {
        return middleNightAvgVal;
    }

    public void setMiddleNightAvgVal(String middleNightAvgVal) {
        this.middleNightAvgVal = middleNightAvgVal;
    }
}
