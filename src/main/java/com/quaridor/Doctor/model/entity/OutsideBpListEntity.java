/*
 * Models a two-level list of readings for a RecyclerView adapter from the
 * BaseRecyclerViewAdapterHelper library. An outer row carries a measureTime and a list of
 * TodayRecordsBean, and each record carries pressure, heart-rate and status fields. Both levels
 * implement MultiItemEntity, so the adapter calls getItemType on each row and picks a layout by
 * the HEAD or DATA value it returns. Values are stored as set, with no parsing or checks.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OutsideBpListEntity implements MultiItemEntity {
    /**
     * View-type codes returned by getItemType; the adapter's layout registration must use the same
     * numbers, so changing them breaks the mapping.
     */
    public static final int HEAD = 1;
    public static final int DATA = 0;

    private String measureTime;
    private List<TodayRecordsBean> todayRecords;
    /**
     * Public and without a setter, so it is set either through the int constructor or by direct
     * assignment; the no-argument constructor leaves it at 0, which equals DATA.
     */
    public int type;

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public List<TodayRecordsBean> getTodayRecords() {
        return todayRecords;
    }

    public void setTodayRecords(List<TodayRecordsBean> todayRecords) {
        this.todayRecords = todayRecords;
    }

    public OutsideBpListEntity() {
    }

    public OutsideBpListEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Nested record row that repeats HEAD and DATA so records can be typed the same way as outer
     * rows; unlike the outer class, its type also has a getter and setter.
     */
    public static class TodayRecordsBean implements MultiItemEntity {
        public static final int HEAD = 1;
        public static final int DATA = 0;

        private String id;
        /**
         * Pressure and heart-rate values are kept as Strings, so any chart or comparison has to
         * parse them and handle null or non-numeric text.
         */
        private String systolicPressure;
        private String diastolicPressure;
        private String heartRate;
        private String measureTime;
        private String devTypeStr;
        /**
         * Primitive int, so a record without a status reads as 0.
         */
        private int prewarningStatus;
        private String timeHour;

        public int getInputWay() {
            return inputWay;
        }

        public void setInputWay(int inputWay) {
            this.inputWay = inputWay;
        }

        /**
         * Declared after its accessors, which Java allows; as an int it defaults to 0 when never
         * set.
         */
        private int inputWay;

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public int type;

        /**
         * The no-argument constructor leaves type at 0, the same value as DATA.
         */
        public TodayRecordsBean() {
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public TodayRecordsBean(int type) {
            this.type = type;
        }

        public String getDevTypeStr() {
            return devTypeStr;
        }

        public void setDevTypeStr(String devTypeStr) {
            this.devTypeStr = devTypeStr;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPrewarningStatus() {
            return prewarningStatus;
        }

        public void setPrewarningStatus(int prewarningStatus) {
            this.prewarningStatus = prewarningStatus;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public String getTimeHour() {
            return timeHour;
        }

        public void setTimeHour(String timeHour) {
            this.timeHour = timeHour;
        }
    }
}
