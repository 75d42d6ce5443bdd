/*
 * Detail of one blood-pressure record: the current values as ints, the time and remarks, and a
 * list of add and edit operations on the record. The history entries keep their values as strings,
 * unlike the main record, so they are read with different types. Everything is read-only after
 * loading.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 一条血压的详情（getbpDetail），连同它的修改记录。
 */
public class BpDetailEntity {

    private int systolicPressure;
    private int diastolicPressure;
    private int heartRate;
    private String measureTime;
    private String remarks;
    private List<UpdateRecordsBean> updateRecords;

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<UpdateRecordsBean> getUpdateRecords() {
        return updateRecords;
    }

    /**
     * 一次新增或修改：operateType 1 是新增，其他是修改。血压值按文本接收，缺失时为 null。
     */
    public static class UpdateRecordsBean {

        private String systolicPressure;
        private String diastolicPressure;
        private String heartRate;
        private String measureTime;
        /**
         * Only 1 means the original entry, and every other value is treated as an edit, so any new
         * operation code would show as an edit.
         */
        private int operateType;
        private String updateName;
        private String updateTime;

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public int getOperateType() {
            return operateType;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
