/*
 * Holds ten min and max pairs as doubles: before and after breakfast, lunch and dinner, before
 * sleep, midnight, random and special. It also holds string ids and a creation time. Values are
 * only stored and returned, and no pair is checked to keep min at or below max.
 */
package com.quaridor.Doctor.model.entity;

public class BldAlarmInsideEntity {


    /**
     * breakfastAfterMax : 0
     * breakfastAfterMin : 0
     * breakfastBeforeMax : 0
     * breakfastBeforeMin : 0
     * createTime :
     * dinnerAfterMax : 0
     * dinnerAfterMin : 0
     * dinnerBeforeMax : 0
     * dinnerBeforeMin : 0
     * hospitalSectorId :
     * id :
     * lunchAfterMax : 0
     * lunchAfterMin : 0
     * lunchBeforeMax : 0
     * lunchBeforeMin : 0
     * midNightMax : 0
     * midNightMin : 0
     * operateUserId :
     * randomMax : 0
     * randomMin : 0
     * sleepBeforeMax : 0
     * sleepBeforeMin : 0
     * specialMax: 0
     * specialMin: 0
     * sysHospitalId :
     */

    private double breakfastAfterMax;
    /**
     * Doubles default to 0.0, so a pair that was never set reads as min 0.0 and max 0.0.
     */
    private double breakfastAfterMin;
    private double breakfastBeforeMax;
    private double breakfastBeforeMin;
    /**
     * Stays a raw string, and no date parsing happens.
     */
    private String createTime;
    private double dinnerAfterMax;
    private double dinnerAfterMin;
    private double dinnerBeforeMax;
    private double dinnerBeforeMin;
    /**
     * The hospitalSectorId, id, operateUserId and sysHospitalId fields are plain strings with no
     * format check.
     */
    private String hospitalSectorId;
    private String id;
    private double lunchAfterMax;
    private double lunchAfterMin;
    private double lunchBeforeMax;
    private double lunchBeforeMin;
    /**
     * The midnight pair uses the same min and max layout as the meal pairs.
     */
    private double midNightMax;
    private double midNightMin;
    private String operateUserId;
    /**
     * The random pair is stored like the others, and nothing here chooses which pair applies to a
     * reading.
     */
    private double randomMax;
    private double randomMin;
    private double sleepBeforeMax;
    private double sleepBeforeMin;
    /**
     * The special pair is declared last among the fields, but its accessors come first below.
     */
    private double specialMax;
    private double specialMin;
    private String sysHospitalId;


    /**
     * Accessor pairs appear in a different order from the fields, so match them by name, not by
     * position.
     */
    public double getSpecialMin() {
        return specialMin;
    }

    public void setSpecialMin(double specialMin) {
        this.specialMin = specialMin;
    }

    public double getSpecialMax() {
        return specialMax;
    }

    public void setSpecialMax(double specialMax) {
        this.specialMax = specialMax;
    }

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


    /**
     * Returned exactly as stored, with no lookup or validation.
     */
    public String getSysHospitalId() {
        return sysHospitalId;
    }

    public void setSysHospitalId(String sysHospitalId) {
        this.sysHospitalId = sysHospitalId;
    }

    /**
     * For each meal, the before accessors come ahead of the after accessors, the reverse of the
     * field order.
     */
    public double getBreakfastBeforeMax() {
        return breakfastBeforeMax;
    }

    /**
     * Setters accept any double, including NaN, negative values, or a max smaller than the paired
     * min.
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

    /**
     * Lunch accessors follow the same before-then-after order as breakfast.
     */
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

    /**
     * Dinner accessors follow the same before-then-after order.
     */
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
     * The before-sleep pair has no after counterpart, unlike the meal pairs.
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
     * The midnight pair is independent of the sleep pair; neither bounds the other.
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

    /**
     * No setter triggers any recalculation or notifies other objects.
     */
    public void setRandomMax(double randomMax) {
        this.randomMax = randomMax;
    }

    public double getRandomMin() {
        return randomMin;
    }

    public void setRandomMin(double randomMin) {
        this.randomMin = randomMin;
    }
}
