/*
 * Holds one glucose reading with its edit history. When inputWay is 3, val holds a reason rather
 * than a number, so parsing val as a number is valid only for other input ways. checkTime is an
 * int here but text in each history record, so comparing the two needs a conversion. updateRecords
 * is null when the response omits it.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 一条血糖的详情（getBloodDetails），连同修改记录。checkTime 是时段序号，inputWay 3 表示拒测（val
 * 为拒测原因）。
 */
public class EditBldEntity {

    private String val;
    private int checkTime;
    private int inputWay;
    private String measureTime;
    private String remarks;
    private List<UpdateRecordsBean> updateRecords;

    public String getVal() {
        return val;
    }

    public int getCheckTime() {
        return checkTime;
    }

    public int getInputWay() {
        return inputWay;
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
     * 一次新增或修改；这里的 operateType 是文本，"1" 为新增。
     */
    public static class UpdateRecordsBean {

        private String val;
        /**
         * Holds checkTime as text, unlike the int checkTime of the outer record. measureTime and
         * updateTime are text too, in whatever format the server sends.
         */
        private String checkTime;
        private String measureTime;
        private String operateType;
        private String updateName;
        private String updateTime;

        public String getVal() {
            return val;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public String getOperateType() {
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
