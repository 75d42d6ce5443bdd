/*
 * Holds one temperature record's current value, time and remarks together with its change history.
 * Each UpdateRecordsBean snapshots the value and time at one operation and names who made it and
 * when.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 一条体温记录的详情和修改记录（tp/view/{id}）。
 */
public class TempDetailEntity {
    private String val;
    private String measureTime;
    private String remarks;
    /**
     * Null when absent, so code that lists the history must check it.
     */
    private List<UpdateRecordsBean> updateRecords;

    public String getVal() {
        return val;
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
     * 一次新增或修改。operateType 1 为新增，其他为修改。
     */
    public static class UpdateRecordsBean {
        private String val;
        private String measureTime;
        /**
         * Example: 1 marks the row as the creation; 2, or any other number including a missing 0,
         * counts as an edit.
         */
        private int operateType;
        private String updateName;
        private String updateTime;

        public String getVal() {
            return val;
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
