// Stand-in for SmartRefreshLayout 1.x: api.RefreshLayout (what a refresh callback may call on the layout).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新布局。
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** 结束刷新（头部收回）。 */
    RefreshLayout finishRefresh();

    /** delayed 毫秒后结束刷新。 */
    RefreshLayout finishRefresh(int delayed);

    boolean isRefreshing();
}
