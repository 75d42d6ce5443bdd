// Stand-in for BaseRecyclerViewAdapterHelper 2.x: entity.IExpandable (a list row whose sub items can be shown below it).
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * 可展开的一行：BaseQuickAdapter.expand / collapse 把 getSubItems() 插到它下面或移走。
 */
public interface IExpandable<T> {
    /**
     * Declares no getLevel, unlike the library's IExpandable.
     */
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
