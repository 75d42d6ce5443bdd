/*
 * Holds one page of ward-round statistics, with one ListBean per inpatient in list. ListBean is
 * also the multi-type adapter item, so the same class serves both header and data rows.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 移动查房统计（bs/new 一页）。
 */
public class MoveRoundsEntity {
    private List<ListBean> list;

    /**
     * 一位住院患者的血糖查房数据。itemType 1 为表头，0 为数据。
     */
    public static class ListBean implements MultiItemEntity {
        /**
         * Has no constructor or setter, so a row reads 0, meaning data, unless the response sets
         * it. A header row therefore needs itemType 1 from its source.
         */
        private int itemType;
        private String bedName;
        private String name;
        private String sex;
        private int age;
        /**
         * Stores counts as ints and the matching scales as text, so the scales here are shown as
         * received and are not computed from the counts.
         */
        private int glucopeniaCount; // 低血糖次数
        private String glucopeniaScale; // 低血糖占比
        private int hyperglycaemiaCount; // 高血糖次数
        private String hyperglycaemiaScale; // 高血糖占比
        /**
         * Uses plain doubles, so a missing value reads as 0.0 and cannot be told apart from a real
         * zero.
         */
        private double minVal;
        private double maxVal;
        private double lastVal;
        /**
         * Stores the time of the last reading as text, apart from lastVal, in whatever format the
         * server sends.
         */
        private String lastMeasureTime;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getBedName() {
            return bedName;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public int getGlucopeniaCount() {
            return glucopeniaCount;
        }

        public String getGlucopeniaScale() {
            return glucopeniaScale;
        }

        public int getHyperglycaemiaCount() {
            return hyperglycaemiaCount;
        }

        public String getHyperglycaemiaScale() {
            return hyperglycaemiaScale;
        }

        public double getMinVal() {
            return minVal;
        }

        public double getMaxVal() {
            return maxVal;
        }

        public double getLastVal() {
            return lastVal;
        }

        public String getLastMeasureTime() {
            return lastMeasureTime;
        }
    }
}
