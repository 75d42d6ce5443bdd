/*
 * Hosts a four-tab health data screen for one patient and swaps a child fragment into fl_container
 * for each tab: list, detail, trend chart and statistics. Boolean flags record which child was
 * shown last, so refresh() can forward a pull-to-refresh to that child. The chart and statistics
 * children get the patient id, a content label and a date range built once in initData. EventBus
 * events stop the refresh animation or switch to the detail child; registration happens in
 * onViewCreated and removal in onDestroyView.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZTimeTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthBSDataFragment extends BaseFragment {
    /**
     * Assigned by HealthBSDataFragment_ViewBinding; initTabLayout reads it, so it must be bound
     * before initView runs.
     */
    TabLayout tablayout;
    private HealthLineChartFragment mHealthLineChartFragment;
    private HealthListFragment mHealthListFragment;
    private HealthStaticsFragment mStaticsFragment;
    private HealthDetailFragment mHealthDetailFragment;
    /**
     * Tab titles; the index of each title is the tab position, and it matches the switch cases in
     * onTabSelected.
     */
    private String[] string;
    private String mPatientId;
    /**
     * Read by refresh() in the order line chart, list, detail; if none of these is set, the
     * statistics child is refreshed.
     */
    private boolean isShowList = false;
    private boolean isShowDetail = false;
    private boolean isShowLineChart = false;
    private boolean isShowStaticsChart = false;
    private int mPosition;
    /**
     * Start and end of the date range passed to the chart and statistics children; they are set
     * once in initData and not changed in this class.
     */
    private String mStartDate;
    private String mEnDate;
    private String mContent;

    /**
     * The patient id is stored in the fragment arguments under "patientId", which getBundle reads
     * back.
     */
    public static HealthBSDataFragment newInstance(String patientId) {

        HealthBSDataFragment fragment = new HealthBSDataFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments mPatientId stays null, and that null is then passed to every child
     * fragment.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId = bundle.getString("patientId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_data;
    }

    @Override
    protected void initView(View view) {
        // Order matters: the patient id and the title array must exist before the tabs are
        // labelled and the first child is created.
        getBundle();
        initData();
        initTabLayout();
        mRefreshLayout.setEnableNestedScroll(true);
        // Starts on the list child, which matches tab 0 being the one marked selected in
        // initTabLayout.
        showTypeFragment(true);
        mPosition = 0;

    }

    private void initData() {

        string = new String[4];
        string[0] = getString(R.string.table);
        string[1] = getString(R.string.detail);
        string[2] = getString(R.string.trend_chart);
        string[3] = getString(R.string.data_statistics);

        // The end date is formatted with the pattern yyyy-MM-dd.
        mStartDate = ZTimeTool.getBefore7Day();
        mEnDate = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
        // Default content label handed to the chart and statistics children.
        mContent = getString(R.string.all_suger);

    }

    @Override
    protected void refresh() {
        // Each branch checks the child for null, so a refresh before that child was created does
        // nothing.
        if (isShowLineChart) {
            // 刷新图
            if (mHealthLineChartFragment != null)
                mHealthLineChartFragment.getLineData(true);
        } else if (isShowList) {
            // 刷新列表数据
            if (mHealthListFragment != null)
                mHealthListFragment.refresh();
        } else if (isShowDetail) {
            // 刷新详细数据
            if (mHealthDetailFragment != null)
                mHealthDetailFragment.refresh();
        } else {
            // 刷新统计
            if (mStaticsFragment != null)
                mStaticsFragment.getData(true);
        }
    }

    private void initTabLayout() {
        for (int i = 0; i < string.length; i++) {
            // The tabs must already exist in the layout: getTabAt returns null for a position past
            // the last tab, so there must be at least as many tabs as titles.
            tablayout.getTabAt(i).setCustomView(R.layout.tab_item_health_data2);
            TextView viewById = tablayout.getTabAt(i).getCustomView().findViewById(R.id.tab_item);
            // Only tab 0 starts selected, so its custom view shows the selected state on first
            // display.
            viewById.setSelected(i == 0);
            viewById.setText(string[i]);

        }


        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is taken from the TabLayout, not from the tab argument, and is kept
                // in mPosition.
                mPosition = tablayout.getSelectedTabPosition();
                TextView viewById = tab.getCustomView().findViewById(R.id.tab_item);
                viewById.setSelected(true);

                // Each selection creates a new child instance. For example, choosing tab 2 calls
                // showLineFragment with the stored date range.
                switch (mPosition) {
                    case 0:
                        showTypeFragment(true);
                        // 显示列表
                        break;
                    case 1:
                        // 显示详细
                        showTypeFragment(false);
                        break;
                    case 2:
                        // 显示折线图
                        showLineFragment();
                        break;
                    case 3:
                        // 显示统计图
                        showStaticsFragment();
                        break;
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the selected state of the tab's custom view so that only the newly
                // selected tab appears highlighted.
                TextView viewById = tab.getCustomView().findViewById(R.id.tab_item);
                viewById.setSelected(false);
            }

            // Does nothing, so tapping the current tab does not reload its child.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showListFragment() {
        isShowList = true;
        isShowDetail = false;
        isShowLineChart = false;
        // A new list child is built each time and placed in fl_container through
        // ZFragmentTool.showChildFragment.
        mHealthListFragment = HealthListFragment.newInstance(mPatientId);
        ZFragmentTool.showChildFragment(HealthBSDataFragment.this, mHealthListFragment, R.id.fl_container);
        mRefreshLayout.setEnabled(true);
    }

    private void showDetailFragment() {
        isShowList = false;
        isShowDetail = true;
        isShowLineChart = false;
        isShowStaticsChart = false;
        // Like the list child, this is rebuilt on every call with only the patient id.
        mHealthDetailFragment = HealthDetailFragment.newInstance(mPatientId);
        ZFragmentTool.showChildFragment(HealthBSDataFragment.this, mHealthDetailFragment, R.id.fl_container);
        mRefreshLayout.setEnabled(true);
    }

    private void showLineFragment() {
        isShowList = false;
        isShowDetail = false;
        isShowLineChart = true;
        isShowStaticsChart = false;
        // The chart child receives the patient id, the content label and the stored start and end
        // dates.
        mHealthLineChartFragment = HealthLineChartFragment.newInstance(mPatientId, mContent, mStartDate, mEnDate);
        ZFragmentTool.showChildFragment(HealthBSDataFragment.this, mHealthLineChartFragment, R.id.fl_container);
        mRefreshLayout.setEnabled(true);
    }

    private void showStaticsFragment() {
        isShowList = false;
        isShowDetail = false;
        isShowLineChart = false;
        isShowStaticsChart = true;
        mStaticsFragment = HealthStaticsFragment.newInstance(mPatientId, mContent, mStartDate, mEnDate);
        ZFragmentTool.showChildFragment(HealthBSDataFragment.this, mStaticsFragment, R.id.fl_container);
        // Pull-to-refresh is turned off while statistics is shown; the other three children turn
        // it back on.
        mRefreshLayout.setEnabled(false);
    }

    private void showTypeFragment(boolean typeList) {
        if (typeList) {
            showListFragment();
        } else {
            showDetailFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeRefresh(Event.closeRefresh refresh) {
        mRefreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePage(Event.UpdatePage refresh) {
        // Shows the detail child when Event.UpdatePage is posted; the selected tab in tablayout is
        // left as it is.
        showDetailFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check matters because EventBus throws if the same subscriber is registered twice,
        // which can happen when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so events are not delivered to a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this);
    }
}
