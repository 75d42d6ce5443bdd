/*
 * Holds one page of deleted measurement records, used by both the blood-sugar and blood-pressure
 * screens, with the total count. ListBean is a union of both record shapes, so each screen reads
 * only its own fields. Every value, including pressures and heart rate, is kept as text.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 删除记录列表的一页，血糖（getBloodSugarDeleted）和血压（bpDeleteList）共用。
 */
public class BldDeleteDataEntity {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条已删除的测量记录。血糖用 val/checkTime/measureTime/deleteName，血压用三项血压值
     * /measureDate/remarks/deleteUserName。itemType 1 是本地添加的表头行，服务器的行为 0。
     */
    public static class ListBean implements MultiItemEntity {

        private String measureTime;
        private String measureDate;
        private String val;
        private String checkTime; // 测量时段
        /**
         * Pressures and heart rate are strings here but ints in BldPreListEntity, so code that
         * formats one cannot take the other without conversion.
         */
        private String systolicPressure;
        private String diastolicPressure;
        private String heartRate;
        private String measureName; // 测量人
        private String remarks;
        private String deleteName;
        private String deleteUserName;
        private String deleteTime;
        /**
         * Set only by the constructor and returned by getItemType, so it alone selects the adapter
         * layout.
         */
        private int itemType;

        public ListBean(int itemType) {
            this.itemType = itemType;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public String getMeasureDate() {
            return measureDate;
        }

        public String getVal() {
            return val;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getMeasureName() {
            return measureName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getDeleteName() {
            return deleteName;
        }

        public String getDeleteUserName() {
            return deleteUserName;
        }

        public String getDeleteTime() {
            return deleteTime;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
