/*
 * Holds one page of ambulatory blood-pressure rows together with the total record count. ListBean
 * is also a multi-type list row: the itemType passed to its constructor decides whether the
 * adapter shows it as a header row or a data row.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 动态血压列表（ApiService.getAbpmList）的一页：list 是本页的测量行，total 是记录总数，页数由调用
 * 方按 pageSize 算出。
 */
public class AbpmListEntity {

    /**
     * Total number of records across all pages, not the size of list.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条动态血压测量。itemType 1 是列表顶部的表头行（本地添加），0 是数据行；服务器返回的行没有
     * itemType，读出来是 0。
     */
    public static class ListBean implements MultiItemEntity {

        private String id;
        private String indexNumber; // 序号
        private String measureTime; // 测量日期
        private String measureTime2; // 测量时刻
        /**
         * The three main readings are ints, while pulse pressure and mean pressure are kept as
         * text.
         */
        private int systolicPressure;
        private int diastolicPressure;
        private int heartRate;
        private String pulsePressure; // 脉压差
        private String meanPressure; // 平均压
        private String prewarningStatus; // 预警状态：空或 "0" 绿色，"201" 红色，其他橙色
        private int status; // 1 时不显示“忽略”；忽略成功后本地置为 2
        /**
         * Assigned only by the constructor and never changed, so a row's layout type is fixed once
         * it is created.
         */
        private int itemType;

        public ListBean(int itemType) {
            this.itemType = itemType;
        }

        public String getId() {
            return id;
        }

        public String getIndexNumber() {
            return indexNumber;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public String getMeasureTime2() {
            return measureTime2;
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

        public String getPulsePressure() {
            return pulsePressure;
        }

        public String getMeanPressure() {
            return meanPressure;
        }

        public String getPrewarningStatus() {
            return prewarningStatus;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so it is the only one that can change after
         * loading.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
