/*
 * Holds one set of alert thresholds tied to a hospital sector, a hospital and an operating user.
 * It keeps a minimum and a maximum double for each of nine periods: before and after each of three
 * meals, before sleep, midnight and random. Getters and setters only copy values in and out.
 * Nothing checks that a minimum stays at or below its maximum, and an unset bound reads as 0.0.
 */
package com.quaridor.Doctor.model.entity;

/** 警戒值-inside
 *
 */
public class EarlyWarningInsideEntity {
    /**
     * The record key is kept as a string, and this class never generates or validates it.
     */
    private String id; // id
    private String hospitalSectorId; // 分区id
    private String operateUserId; // 操作者id(护士或医生id)
    /**
     * The creation time is kept as text, so its format is whatever the producer supplies; nothing
     * here parses it.
     */
    private String createTime; // 创建时间
    private String sysHospitalId; // 医院
    /**
     * Each period's bounds are a Max/Min pair of primitive doubles, so a missing value cannot be
     * told apart from a real bound of 0.0.
     */
    private double breakfastBeforeMax; // 早餐前最大值
    private double breakfastBeforeMin; // 早餐前最小值
    private double breakfastAfterMax;  //早餐后最大值
    private double breakfastAfterMin;  //早餐后最小值
    private double lunchBeforeMax;     // 午餐前最大值
    private double lunchBeforeMin;     // 午餐前最小值
    private double lunchAfterMax;      // 午餐后最大值
    private double lunchAfterMin;      // 午餐后最小值
    private double dinnerBeforeMax;    // 晚餐前最大值
    private double dinnerBeforeMin;    // 晚餐前最小值
    private double dinnerAfterMax;     // 晚餐后最大值
    private double dinnerAfterMin;     // 晚餐后最小值
    private double sleepBeforeMax;    // 睡前最大值
    private double sleepBeforeMin;    // 睡前最小值
    private double midNightMax;       // 半夜最大值
    private double midNightMin;       // 半夜最小值
    /**
     * The random pair follows the same Max/Min layout as the timed periods above, which gives
     * eighteen bound fields in all.
     */
    private double randomMax;         // 随机最大值
    private double randomMin;         // 随机最小值

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospitalSectorId() {
        return hospitalSectorId;
    }

    public void setHospitalSectorId(String hospitalSectorId) {
        this.hospitalSectorId = hospitalSectorId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSysHospitalId() {
        return sysHospitalId;
    }

    public void setSysHospitalId(String sysHospitalId) {
        this.sysHospitalId = sysHospitalId;
    }

    /**
     * Getters return the stored primitive directly, so a bound that was never set comes back as
     * 0.0 and looks like a real limit of zero.
     */
    public double getBreakfastBeforeMax() {
        return breakfastBeforeMax;
    }

    /**
     * Setters store any double, including NaN, negatives or a value below the paired minimum, with
     * no range check.
     */
    public void setBreakfastBeforeMax(double breakfastBeforeMax) {
        this.breakfastBeforeMax = breakfastBeforeMax;
    }

    public double getBreakfastBeforeMin() {
        return breakfastBeforeMin;
    }

    public void setBreakfastBeforeMin(double breakfastBeforeMin) {
        this.breakfastBeforeMin = breakfastBeforeMin;
    }

    public double getBreakfastAfterMax() {
        return breakfastAfterMax;
    }

    public void setBreakfastAfterMax(double breakfastAfterMax) {
        this.breakfastAfterMax = breakfastAfterMax;
    }

    public double getBreakfastAfterMin() {
        return breakfastAfterMin;
    }

    public void setBreakfastAfterMin(double breakfastAfterMin) {
        this.breakfastAfterMin = breakfastAfterMin;
    }

    public double getLunchBeforeMax() {
        return lunchBeforeMax;
    }

    public void setLunchBeforeMax(double lunchBeforeMax) {
        this.lunchBeforeMax = lunchBeforeMax;
    }

    public double getLunchBeforeMin() {
        return lunchBeforeMin;
    }

    public void setLunchBeforeMin(double lunchBeforeMin) {
        this.lunchBeforeMin = lunchBeforeMin;
    }

    public double getLunchAfterMax() {
        return lunchAfterMax;
    }

    public void setLunchAfterMax(double lunchAfterMax) {
        this.lunchAfterMax = lunchAfterMax;
    }

    public double getLunchAfterMin() {
        return lunchAfterMin;
    }

    public void setLunchAfterMin(double lunchAfterMin) {
        this.lunchAfterMin = lunchAfterMin;
    }

    public double getDinnerBeforeMax() {
        return dinnerBeforeMax;
    }

    public void setDinnerBeforeMax(double dinnerBeforeMax) {
        this.dinnerBeforeMax = dinnerBeforeMax;
    }

    public double getDinnerBeforeMin() {
        return dinnerBeforeMin;
    }

    public void setDinnerBeforeMin(double dinnerBeforeMin) {
        this.dinnerBeforeMin = dinnerBeforeMin;
    }

    public double getDinnerAfterMax() {
        return dinnerAfterMax;
    }

    public void setDinnerAfterMax(double dinnerAfterMax) {
        this.dinnerAfterMax = dinnerAfterMax;
    }

    public double getDinnerAfterMin() {
        return dinnerAfterMin;
    }

    public void setDinnerAfterMin(double dinnerAfterMin) {
        this.dinnerAfterMin = dinnerAfterMin;
    }

    /**
     * The before-sleep bounds, like every other pair, are independent fields, so changing the max
     * leaves the min untouched.
     */
    public double getSleepBeforeMax() {
        return sleepBeforeMax;
    }

    public void setSleepBeforeMax(double sleepBeforeMax) {
        this.sleepBeforeMax = sleepBeforeMax;
    }

    public double getSleepBeforeMin() {
        return sleepBeforeMin;
    }

    public void setSleepBeforeMin(double sleepBeforeMin) {
        this.sleepBeforeMin = sleepBeforeMin;
    }

    /**
     * The midnight bounds follow the same rules: a primitive double with no link to its paired
     * minimum.
     */
    public double getMidNightMax() {
        return midNightMax;
    }

    public void setMidNightMax(double midNightMax) {
        this.midNightMax = midNightMax;
    }

    public double getMidNightMin() {
        return midNightMin;
    }

    public void setMidNightMin(double midNightMin) {
        this.midNightMin = midNightMin;
    }

    public double getRandomMax() {
        return randomMax;
    }

    public void setRandomMax(double randomMax) {
        this.randomMax = randomMax;
    }

    public double getRandomMin() {
        return randomMin;
    }

    /**
     * Each of the eighteen bounds can only be set one at a time, because the class has no bulk
     * setter or copy method.
     */
    public void setRandomMin(double randomMin) {
        this.randomMin = randomMin;
    }
}
