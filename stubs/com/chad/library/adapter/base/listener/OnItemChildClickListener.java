// Stand-in for BaseRecyclerViewAdapterHelper 2.x: listener.OnItemChildClickListener (RecyclerView touch listener: a tap on a registered child view calls onSimpleItemChildClick).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * rv.addOnItemTouchListener(new OnItemChildClickListener() {...})：单击登记过的子视图时回调 onSimpleItemChildClick。
 */
public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
