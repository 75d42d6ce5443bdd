/*
 * Shows the fragment_statistics layout and has no list or presenter of its own. A pull-to-refresh
 * first runs the base handling and then posts Event.RefreshOutsideNotifyCount on the default
 * EventBus, so any registered subscriber can reload its counts. The other overrides simply defer
 * to BaseFragment.
 */
package com.quaridor.Doctor.ui.fragment.manager;

import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class ManagerStatisticsFragment extends BaseFragment {
    public static ManagerStatisticsFragment newInstance() {
        return new ManagerStatisticsFragment();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载更多数据
     */
    @Override
    protected void getAutoLoadMoreData(boolean showLoad) {
        super.getAutoLoadMoreData(showLoad);
    }


    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Posted after super.onRefresh, once per pull-down gesture.
        EventBus.getDefault().post(new Event.RefreshOutsideNotifyCount());

    }
}
