// Stand-in for BaseRecyclerViewAdapterHelper 2.x: listener.OnItemClickListener (RecyclerView touch listener: a tap on an item calls onSimpleItemClick).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * rv.addOnItemTouchListener(new OnItemClickListener() {...})：单击数据项时回调 onSimpleItemClick。
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
