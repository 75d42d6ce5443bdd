/*
 * Wraps one in-hospital message detail for a multi-type list: getItemType returns the raw type, so
 * the layout is chosen directly by 100, 101 or 103.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 院内消息详情（msg/notify/view/{id}）。type 即列表的布局类型：100 血糖异常，101 普通，103 血压异常；
 * content 为对应 NotifyListInside*Entity 的 JSON。
 */
public class NotifyInsideDetail implements MultiItemEntity {
    private int type;
    private String content;

    @Override
    public int getItemType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
