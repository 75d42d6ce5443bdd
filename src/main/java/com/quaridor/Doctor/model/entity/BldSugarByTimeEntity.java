/*
 * Read-only group of every blood-sugar reading in one period of one day, together with the date
 * and period name used to build a dialog title.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 某天某时段的全部血糖（getBldSugarByTime / getAllBldByTime），对话框标题是 “date (checkTimeDesc)”
 * 。
 */
public class BldSugarByTimeEntity {

    private String date;
    private String checkTimeDesc; // 时段名称
    private List<ItemsBean> items;

    public String getDate() {
        return date;
    }

    public String getCheckTimeDesc() {
        return checkTimeDesc;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 一条血糖。warnResult 大于 0 表示触发预警（深红）；否则 resultStatus 1 橙色、2 红色、其他绿色
     * 。
     */
    public static class ItemsBean {

        private String bsId;
        private String time;
        private String val; // 血糖值，可能带单位
        private int resultStatus;
        /**
         * Checked before resultStatus, so any positive warnResult overrides the range colour. For
         * example, warnResult 1 with resultStatus 2 shows deep red, while warnResult 0 with
         * resultStatus 2 shows red.
         */
        private int warnResult;

        public String getBsId() {
            return bsId;
        }

        public String getTime() {
            return time;
        }

        public String getVal() {
            return val;
        }

        public int getResultStatus() {
            return resultStatus;
        }

        public int getWarnResult() {
            return warnResult;
        }
    }
}
