/*
 * Wraps two nested summaries. TimeCountBean holds low, high and normal counts plus their
 * percentages as text, and SumCountBean holds a max, a min and a total. In the sample, the counts
 * 0 + 6 + 11 add up to the outer sumCount of 17, but nothing here enforces that or derives any
 * value.
 */
package com.quaridor.Doctor.model.entity;

public class BloodPieEntity {


    /**
     * timeCount : {"overviewLowTimes":0,"overviewHighTimes":6,"overviewNormalTimes":11,"overviewLowPercent":"0%","overviewHighPercent":"33%","overviewNormalPercent":"67%"}
     * sumCount : {"maxVal":0,"minVal":0,"sumCount":17}
     */

    private TimeCountBean timeCount;
    /**
     * Each nested object stays null until set.
     */
    private SumCountBean sumCount;

    public TimeCountBean getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(TimeCountBean timeCount) {
        this.timeCount = timeCount;
    }

    public SumCountBean getSumCount() {
        return sumCount;
    }

    public void setSumCount(SumCountBean sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * Declared static, so it can be built without an outer BloodPieEntity.
     */
    public static class TimeCountBean {
        /**
         * overviewLowTimes : 0
         * overviewHighTimes : 6
         * overviewNormalTimes : 11
         * overviewLowPercent : 0%
         * overviewHighPercent : 33%
         * overviewNormalPercent : 67%
         */

        private int overviewLowTimes;
        private int overviewHighTimes;
        private int overviewNormalTimes;
        /**
         * Percentages are kept as formatted strings such as "33%", not numbers, so they must be
         * parsed before any arithmetic.
         */
        private String overviewLowPercent;
        private String overviewHighPercent;
        private String overviewNormalPercent;

        /**
         * Percent accessors come before the count accessors, unlike the field order.
         */
        public String getOverviewLowPercent() {
            return overviewLowPercent;
        }

        public void setOverviewLowPercent(String overviewLowPercent) {
            this.overviewLowPercent = overviewLowPercent;
        }

        public String getOverviewHighPercent() {
            return overviewHighPercent;
        }

        public void setOverviewHighPercent(String overviewHighPercent) {
            this.overviewHighPercent = overviewHighPercent;
        }

        public String getOverviewNormalPercent() {
            return overviewNormalPercent;
        }

        public void setOverviewNormalPercent(String overviewNormalPercent) {
            this.overviewNormalPercent = overviewNormalPercent;
        }

        public int getOverviewLowTimes() {
            return overviewLowTimes;
        }

        public void setOverviewLowTimes(int overviewLowTimes) {
            this.overviewLowTimes = overviewLowTimes;
        }

        public int getOverviewHighTimes() {
            return overviewHighTimes;
        }

        public void setOverviewHighTimes(int overviewHighTimes) {
            this.overviewHighTimes = overviewHighTimes;
        }

        public int getOverviewNormalTimes() {
            return overviewNormalTimes;
        }

        public void setOverviewNormalTimes(int overviewNormalTimes) {
            this.overviewNormalTimes = overviewNormalTimes;
        }
    }

    /**
     * The second nested summary, also declared static.
     */
    public static class SumCountBean {
        /**
         * maxVal : 0
         * minVal : 0
         * sumCount : 0
         */

        private double maxVal;
        /**
         * The maxVal and minVal fields are doubles that default to 0.0, so an empty summary shows
         * both as 0.0.
         */
        private double minVal;
        /**
         * Has the same name as the outer field: outer getSumCount returns this bean, while this
         * getSumCount returns the int total.
         */
        private int sumCount;

        public double getMaxVal() {
            return maxVal;
        }

        public void setMaxVal(double maxVal) {
            this.maxVal = maxVal;
        }

        public double getMinVal() {
            return minVal;
        }

        public void setMinVal(double minVal) {
            this.minVal = minVal;
        }

        public int getSumCount() {
            return sumCount;
        }

        public void setSumCount(int sumCount) {
            this.sumCount = sumCount;
        }
    }
}
