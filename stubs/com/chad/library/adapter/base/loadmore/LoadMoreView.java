// Stand-in for BaseRecyclerViewAdapterHelper 2.x: loadmore.LoadMoreView (the load-more footer: its layout and status views).
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 加载更多的底部视图。子类给出布局与三个状态视图的 id，adapter 按状态显示其中之一。
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** 按当前状态显示加载中 / 失败 / 没有更多 三者之一。 */
    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, getLoadingViewId());
                break;
            case STATUS_FAIL:
                show(holder, getLoadFailViewId());
                break;
            case STATUS_END:
                // With loadMoreEndGone set, this stub hides every status view in the end state.
                // The library's convert shows the end view regardless of that flag.
                show(holder, mLoadMoreEndGone ? 0 : getLoadEndViewId());
                break;
            default:
                show(holder, 0);
                break;
        }
    }

    private void show(BaseViewHolder holder, int visibleId) {
        setVisibility(holder, getLoadingViewId(), visibleId);
        setVisibility(holder, getLoadFailViewId(), visibleId);
        setVisibility(holder, getLoadEndViewId(), visibleId);
    }

    private void setVisibility(BaseViewHolder holder, int id, int visibleId) {
        if (id == 0) return;
        View view = holder.getView(id);
        if (view != null) view.setVisibility(id == visibleId ? View.VISIBLE : View.GONE);
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /** 供 adapter 取布局（子类的 getLayoutId 可以是 protected 也可以是 public）。 */
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
