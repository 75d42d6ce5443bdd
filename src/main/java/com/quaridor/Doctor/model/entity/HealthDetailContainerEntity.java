/*
 * Holds a response page grouped by day. total counts day groups rather than readings, so a page of
 * 10 groups can produce far more rows once each day's items are listed.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 院外患者血糖明细（external/patient/getBldSugarLeaveDetails 一页）：按日期分组，每组是当天的测量记录。
 * total 为日期组总数，分页用。
 */
public class HealthDetailContainerEntity {
    private int total;
    private List<Bean> list;

    public int getTotal() {
        return total;
    }

    public List<Bean> getList() {
        return list;
    }

    /**
     * 一天：日期和当天的测量记录（itemType 为 0）。
     */
    public static class Bean {
        /**
         * Holds the day as text, which a caller can use as the title of a date row; items is null
         * when the response omits it.
         */
        private String date;
        private List<HealthDetailEntity> items;

        public String getDate() {
            return date;
        }

        public List<HealthDetailEntity> getItems() {
            return items;
        }
    }
}
