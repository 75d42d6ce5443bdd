/*
 * Mirrors a nested summary response in three parts: a seven-day block with two totals and a
 * per-day list, a block of bound and unbound counts with their shares, and a block of overall and
 * today-only counts. Every figure, counts and percentages alike, is kept as a String exactly as
 * received, so any arithmetic or comparison needs parsing by the caller. The outer object and each
 * nested bean only hold references. Nothing is computed, checked or defaulted, and any block or
 * list absent from the data stays null.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

public class BsOutsideEntity {
    private SevenDayDataBean sevenDayData;
    private BindCountBean bindCount;
    private SumCountBean sumCount;

    /**
     * Null until setSevenDayData runs or the source supplies the block; the per-day list and both
     * totals are reached only through it, so check it first.
     */
    public SevenDayDataBean getSevenDayData() {
        return sevenDayData;
    }

    public void setSevenDayData(SevenDayDataBean sevenDayData) {
        this.sevenDayData = sevenDayData;
    }

    public BindCountBean getBindCount() {
        return bindCount;
    }

    public void setBindCount(BindCountBean bindCount) {
        this.bindCount = bindCount;
    }

    public SumCountBean getSumCount() {
        return sumCount;
    }

    public void setSumCount(SumCountBean sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * Pairs two seven-day totals with a list of per-day entries; nothing here ties the totals to
     * the list, so a total need not equal the sum of the list's counts.
     */
    public static class SevenDayDataBean {
        private String sevenDayBpCount;
        private String sevenDayBsCount;
        private List<ListBean> list;

        public String getSevenDayBsCount() {
            return sevenDayBsCount;
        }

        public void setSevenDayBsCount(String sevenDayBsCount) {
            this.sevenDayBsCount = sevenDayBsCount;
        }

        public String getSevenDayBpCount() {
            return sevenDayBpCount;
        }

        public void setSevenDayBpCount(String sevenDayBpCount) {
            this.sevenDayBpCount = sevenDayBpCount;
        }

        /**
         * Returns the live list, not a copy; it is null when the source had no list, so iterate
         * only after a null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One day's entry: time holds the day as an unparsed String, and both counts are Strings
         * too, so empty or non-numeric values pass through unchanged.
         */
        public static class ListBean {
            private String bpCount;
            private String time;
            private String bsCount;

            public String getBpCount() {
                return bpCount;
            }

            public void setBpCount(String bpCount) {
                this.bpCount = bpCount;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getBsCount() {
                return bsCount;
            }

            public void setBsCount(String bsCount) {
                this.bsCount = bsCount;
            }
        }
    }

    /**
     * Holds bound and unbound counts with matching share values, all as text; the shares are
     * stored as given, not derived from the counts, so nothing checks that they add up to a whole.
     */
    public static class BindCountBean {
        private String notBindPatientCount;
        private String bindPaitentCount;
        private String notBindPatientPer;
        private String bindPatientPer;

        public String getNotBindPatientCount() {
            return notBindPatientCount;
        }

        public void setNotBindPatientCount(String notBindPatientCount) {
            this.notBindPatientCount = notBindPatientCount;
        }

        public String getNotBindPatientPer() {
            return notBindPatientPer;
        }

        public void setNotBindPatientPer(String notBindPatientPer) {
            this.notBindPatientPer = notBindPatientPer;
        }

        public String getBindPaitentCount() {
            return bindPaitentCount;
        }

        public void setBindPaitentCount(String bindPaitentCount) {
            this.bindPaitentCount = bindPaitentCount;
        }

        public String getBindPatientPer() {
            return bindPatientPer;
        }

        public void setBindPatientPer(String bindPatientPer) {
            this.bindPatientPer = bindPatientPer;
        }
    }

    /**
     * Holds overall totals and today-only counts as nine independent Strings; none is computed
     * from the others, so, for example, todayAddPatientCount is not checked against patientCount.
     */
    public static class SumCountBean {

        private String patientCount;
        private String todayBsCount;
        private String dbpCount;
        private String todayBpCount;

        private String todayAddPatientCount;
        private String todayBindDevCount;

        private String todayPatientBpMeasureCount;
        private String todayPatientBsMeasureCount;
        private String dbsCount;

        /**
         * Each getter in this block returns the String reference as stored, so a missing value
         * reads as null rather than as "0".
         */
        public String getTodayBindDevCount() {
            return todayBindDevCount;
        }

        public void setTodayBindDevCount(String todayBindDevCount) {
            this.todayBindDevCount = todayBindDevCount;
        }

        public String getTodayAddPatientCount() {
            return todayAddPatientCount;
        }

        public void setTodayAddPatientCount(String todayAddPatientCount) {
            this.todayAddPatientCount = todayAddPatientCount;
        }

        public String getTodayPatientBsMeasureCount() {
            return todayPatientBsMeasureCount;
        }

        public void setTodayPatientBsMeasureCount(String todayPatientBsMeasureCount) {
            this.todayPatientBsMeasureCount = todayPatientBsMeasureCount;
        }

        public String getTodayBsCount() {
            return todayBsCount;
        }

        public void setTodayBsCount(String todayBsCount) {
            this.todayBsCount = todayBsCount;
        }

        public String getDbpCount() {
            return dbpCount;
        }

        public void setDbpCount(String dbpCount) {
            this.dbpCount = dbpCount;
        }

        public String getTodayBpCount() {
            return todayBpCount;
        }

        public void setTodayBpCount(String todayBpCount) {
            this.todayBpCount = todayBpCount;
        }

        public String getPatientCount() {
            return patientCount;
        }

        public void setPatientCount(String patientCount) {
            this.patientCount = patientCount;
        }

        public String getTodayPatientBpMeasureCount() {
            return todayPatientBpMeasureCount;
        }

        public void setTodayPatientBpMeasureCount(String todayPatientBpMeasureCount) {
            this.todayPatientBpMeasureCount = todayPatientBpMeasureCount;
        }

        public String getDbsCount() {
            return dbsCount;
        }

        public void setDbsCount(String dbsCount) {
            this.dbsCount = dbsCount;
        }
    }
}
