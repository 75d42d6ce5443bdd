// Stand-in for BaseRecyclerViewAdapterHelper 2.x: entity.MultiItemEntity (an item that names its view type).
package com.chad.library.adapter.base.entity;

/**
 * 多类型列表的一项：getItemType() 选出 BaseMultiItemQuickAdapter.addItemType 登记的布局。
 */
public interface MultiItemEntity {
    int getItemType();
}
