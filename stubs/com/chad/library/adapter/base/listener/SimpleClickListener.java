// Stand-in for BaseRecyclerViewAdapterHelper 2.x: listener.SimpleClickListener (a RecyclerView touch listener that turns
// taps and long presses on BaseQuickAdapter items, and on their registered child views, into callbacks).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用 rv.addOnItemTouchListener(...) 挂上。单击数据项回调 onItemClick，单击 addOnClickListener 登记的子视图回调
 * onItemChildClick，长按回调 onItemLongClick；位置均为数据下标（已减去头部）。
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView mRecyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        ensureDetector(rv);
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        ensureDetector(rv);
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void ensureDetector(RecyclerView rv) {
        if (mRecyclerView == rv && mGestureDetector != null) return;
        mRecyclerView = rv;
        mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return dispatch(e, false);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatch(e, true);
            }
        });
    }

    /**
     * No pressed state is set on the touched row or child view in this stub, unlike the library,
     * which shows press feedback.
     */
    private boolean dispatch(MotionEvent e, boolean longPress) {
        RecyclerView rv = mRecyclerView;
        if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return false;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return false;
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
        if (!(vh instanceof BaseViewHolder)) return false;
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return false;
        }
        int layoutPosition = vh.getLayoutPosition();
        if (layoutPosition == RecyclerView.NO_POSITION) return false;
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = layoutPosition - adapter.getHeaderLayoutCount();
        BaseViewHolder holder = (BaseViewHolder) vh;
        if (!longPress) {
            for (Integer id : holder.getChildClickViewIds()) {
                View view = holder.getView(id);
                if (view != null && view.isShown() && view.isEnabled() && contains(rv, view, e)) {
                    onItemChildClick(adapter, view, position);
                    return true;
                }
            }
            onItemClick(adapter, child, position);
        } else {
            // A long press always reports the row, even over a registered child view. The library
            // can instead call onItemChildLongClick for ids registered with
            // addOnLongClickListener, which this stub does not have.
            onItemLongClick(adapter, child, position);
        }
        return true;
    }

    /** 触点是否落在 view 上（以 RecyclerView 为坐标系）。 */
    private static boolean contains(RecyclerView rv, View view, MotionEvent e) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        try {
            rv.offsetDescendantRectToMyCoords(view, rect);
        } catch (IllegalArgumentException ex) {
            return false;
        }
        return rect.contains((int) e.getX(), (int) e.getY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
