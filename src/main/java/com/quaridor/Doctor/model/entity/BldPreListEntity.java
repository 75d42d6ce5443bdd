/*
 * Holds one page of ordinary blood-pressure measurements with the total count, and the same row
 * list feeds both the table and the line chart. Each row is a multi-type list item whose layout
 * type is fixed at construction, and nothing in the class changes any field after loading.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 血压普通列表的一页（getbpList），折线图也用它的 list。
 */
public class BldPreListEntity {

    private int total;
    private List<BldPreListBean> list;

    public int getTotal() {
        return total;
    }

    public List<BldPreListBean> getList() {
        return list;
    }

    /**
     * 一条血压测量。血压和心率是整数，折线图和收缩压减舒张压的压差都直接用它们。itemType 1 是本地
     * 添加的表头行。
     */
    public static class BldPreListBean implements MultiItemEntity {

        private String id;
        private String measureDate;
        private String measureHour;
        /**
         * The values are ints, so the pressure difference is a plain subtraction: for example,
         * systolic 135 and diastolic 85 give 50.
         */
        private int systolicPressure;
        private int diastolicPressure;
        private int heartRate;
        private int prewarningStatus; // 0 绿色，201 红色，其他橙色
        private String measureName;
        private String remarks;
        private int itemType;

        public BldPreListBean(int itemType) {
            this.itemType = itemType;
        }

        public String getId() {
            return id;
        }

        public String getMeasureDate() {
            return measureDate;
        }

        public String getMeasureHour() {
            return measureHour;
        }

        public int getSystolicPressure() {
            return systolicPressure;
        }

        public int getDiastolicPressure() {
            return diastolicPressure;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public int getPrewarningStatus() {
            return prewarningStatus;
        }

        public String getMeasureName() {
            return measureName;
        }

        public String getRemarks() {
            return remarks;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
