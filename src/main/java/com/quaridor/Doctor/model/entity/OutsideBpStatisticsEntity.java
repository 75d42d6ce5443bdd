/*
 * Holds one summary of readings: a total count, max, min and average for sp, dp and hr, and five
 * sums named low, normal, light, middle and high. Every field is a String with a plain getter and
 * setter, so nothing here computes, parses or checks the values.
 */
package com.quaridor.Doctor.model.entity;

public class OutsideBpStatisticsEntity {

    /**
     * Because all values are Strings, a caller that sums or compares them must parse each one and
     * decide what to do with null, empty or non-numeric text; an unset field stays null.
     */
    private String sumCount;
    private String spMax;
    private String spMin;
    private String spAvg;
    private String dpMax;
    private String dpMin;
    private String dpAvg;
    private String hrAvg;
    private String hrMax;
    private String hrMin;
    /**
     * Five tiered sums kept side by side; nothing here checks that they add up to sumCount.
     */
    private String lowSum;
    private String normalSum;
    private String lightSum;
    private String middleSum;
    private String highSum;

    public String getDpAvg() {
        return dpAvg;
    }

    public void setDpAvg(String dpAvg) {
        this.dpAvg = dpAvg;
    }

    public String getDpMax() {
        return dpMax;
    }

    public void setDpMax(String dpMax) {
        this.dpMax = dpMax;
    }

    public String getDpMin() {
        return dpMin;
    }

    public void setDpMin(String dpMin) {
        this.dpMin = dpMin;
    }

    public String getHighSum() {
        return highSum;
    }

    public void setHighSum(String highSum) {
        this.highSum = highSum;
    }

    public String getHrAvg() {
        return hrAvg;
    }

    public void setHrAvg(String hrAvg) {
        this.hrAvg = hrAvg;
    }

    public String getHrMax() {
        return hrMax;
    }

    public void setHrMax(String hrMax) {
        this.hrMax = hrMax;
    }

    public String getHrMin() {
        return hrMin;
    }

    public void setHrMin(String hrMin) {
        this.hrMin = hrMin;
    }

    public String getLightSum() {
        return lightSum;
    }

    public void setLightSum(String lightSum) {
        this.lightSum = lightSum;
    }

    public String getLowSum() {
        return lowSum;
    }

    public void setLowSum(String lowSum) {
        this.lowSum = lowSum;
    }

    public String getMiddleSum() {
        return middleSum;
    }

    public void setMiddleSum(String middleSum) {
        this.middleSum = middleSum;
    }

    public String getNormalSum() {
        return normalSum;
    }

    public void setNormalSum(String normalSum) {
        this.normalSum = normalSum;
    }

    public String getSpAvg() {
        return spAvg;
    }

    public void setSpAvg(String spAvg) {
        this.spAvg = spAvg;
    }

    public String getSpMax() {
        return spMax;
    }

    public void setSpMax(String spMax) {
        this.spMax = spMax;
    }

    public String getSpMin() {
        return spMin;
    }

    public void setSpMin(String spMin) {
        this.spMin = spMin;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }
}
