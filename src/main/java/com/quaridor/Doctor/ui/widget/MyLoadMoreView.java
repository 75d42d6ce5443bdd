/*
 * Gives LoadMoreView the footer layout and the ids of its loading, failed and finished children
 * inside view_load_more; LoadMoreView decides which one is visible.
 */
package com.quaridor.Doctor.ui.widget;

import com.quaridor.Doctor.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部“加载更多”：加载中 / 加载失败（点击重试）/ 没有更多 三种状态。
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
