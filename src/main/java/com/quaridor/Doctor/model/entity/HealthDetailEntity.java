/*
 * Holds one row of the outpatient glucose detail list. The only constructor takes itemType and
 * title, so a date title row is built with 1 and the date while its reading fields stay null.
 * Readings from the server keep itemType 0 and title null unless the response sets them. status
 * picks the colour: for example, 2 shows red and 5 falls through to green.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 院外血糖明细的一行。itemType 1 为日期标题行（title 为日期），0 为一次测量；
 * 服务器返回的记录不带 itemType，按 0 处理。
 */
public class HealthDetailEntity implements MultiItemEntity {
    private int itemType; // 1 日期标题，0 测量记录
    private String title; // 标题行显示的日期
    private String time; // 测量时间
    private String val; // 血糖值
    private String checkTimeDesc; // 时间段名称，如“早餐前”
    private String remarks; // 备注
    private int status; // 显示颜色：1 橙，2 红，其余绿

    public HealthDetailEntity(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getVal() {
        return val;
    }

    public String getCheckTimeDesc() {
        return checkTimeDesc;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }
}
