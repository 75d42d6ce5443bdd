/*
 * Hosts one of three child fragments in fl_container for a single patient: a data list, a trend
 * chart or statistics. The user picks one with the tabs (or through showTypeDialog). A date range
 * defaulting to the last seven days is shown in two text views and is changed by the week and
 * month buttons or the date pickers. refreshData reads the range back from those text views and
 * checks its order. It then either recreates the current child or asks the existing chart to
 * reload. type_data, written by the tab listener and the dialog, tells refreshData which child is
 * active. Event.UpdateDate is received over EventBus between onViewCreated and onDestroyView.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.HealthBpDataModel;
import com.quaridor.Doctor.presenter.HealthBPDataPresenter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.view.HealthBpDataView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthBPDataFragment extends BaseFragment<HealthBPDataPresenter> implements OnChartValueSelectedListener, HealthBpDataView {

    TabLayout tablayout;
    ImageView ivWeek;
    ImageView ivMonth;
    FrameLayout flContainer;

    TextView tvStartTime;
    LinearLayout llStartTime;
    TextView tvEndTime;

    LinearLayout llEndTime;
    LinearLayout llSelectDate;

    /**
     * Tab titles in tab order. The layout's TabLayout must hold at least this many tabs, or
     * getTabAt returns null in initTabLayout.
     */
    private String[] string;

    private int mPosition;
    private String mPatientId;

    /**
     * The same three titles, given to BloodTypeDialog, where the chosen index maps to the same 0,
     * 1, 2 cases.
     */
    private ArrayList<String> list;
    /**
     * Current view: 0 is the list, 1 the chart, 2 statistics. refreshData switches on it, and it
     * starts at 0, matching the initial list child.
     */
    private int type_data;

    private ArrayList<String> list_date;
    /**
     * Range as yyyy-MM-dd strings. refreshData overwrites both from the text views before using
     * them.
     */
    private String mStartTime, mEndTime;

    private HealthBpDataListFragment mHealthBpDataListFragment;
    /**
     * Kept so refreshData can reload the chart in place. It stays null until the chart has been
     * shown once.
     */
    private HealthBpDataChartFragment mHealthBpDataChartFragment;
    private HealthBpDataStatisticsFragment mHealthBpDataStatisticsFragment;

    /**
     * The key "mPatientId" must match the one getBundle reads.
     */
    public static HealthBPDataFragment newInstance(String patientId) {
        HealthBPDataFragment fragment = new HealthBPDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mPatientId", patientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取上一级fragment传过来的数据
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mPatientId = bundle.getString("mPatientId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_bp_data;
    }

    @Override
    protected void initView(View view) {
        // Order matters: the patient id and the titles must exist before the tabs are labelled and
        // the list child is created.
        getBundle();
        initData();
        initTabLayout();
        initPresenter();
        showListFragment();
    }

    private void initData() {
        string = new String[]{getString(R.string.data_list), getString(R.string.trend_chart), getString(R.string.data_statistics)};
        // The date bar is hidden because the list view, shown first, does not use a range.
        viewGone();
        list = new ArrayList<>();
        list.add(getString(R.string.data_list));
        list.add(getString(R.string.trend_chart));
        list.add(getString(R.string.data_statistics));

        list_date = new ArrayList<>();
        list_date.add(getString(R.string.nearly_a_week));
        list_date.add(getString(R.string.nearly_two_week));
        list_date.add(getString(R.string.nearly_three_week));
        list_date.add(getString(R.string.nearly_a_month));
        list_date.add(getString(R.string.nearly_three_month));
        list_date.add(getString(R.string.custom));

        // Default range: seven days back to today. It is written to the text views only when
        // non-empty, since refreshData reads the range from there.
        mStartTime = ZTimeTool.getBefore7Day();
        mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
        if (!ZDataTool.isNullString(mStartTime))
            tvStartTime.setText(mStartTime);
        if (!ZDataTool.isNullString(mEndTime))
            tvEndTime.setText(mEndTime);
    }

    /**
     * 初始化p
     */
    private void initPresenter() {
        setPresenter(new HealthBPDataPresenter(new HealthBpDataModel(), this));
    }

    /**
     * 初始化标题
     */
    private void initTabLayout() {
        for (int i = 0; i < string.length; i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            //TabLayout.Tab.setCustomView()需要我们传进去一个我们自己渲染好的布局
            tabAt.setCustomView(R.layout.tab_item_health_data2);
            // The first tab is marked selected by hand, because the listener is attached only
            // after this loop and so does not fire for the initial tab.
            if (i == 0) {
                ((TextView) tabAt.getCustomView().findViewById(R.id.tab_item)).setSelected(true);
            }
            TextView tabItem = tabAt.getCustomView().findViewById(R.id.tab_item);
            tabItem.setText(string[i]);
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPosition = tablayout.getSelectedTabPosition();
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item)).setSelected(true);
                // Kept in step with the tab so a later refreshData acts on the visible child.
                type_data = mPosition;
                switch (mPosition) {
                    case 0:
                        showListFragment();
                        viewGone();
                        break;
                    case 1:
                        showChartFragment();
                        viewVisible();
                        break;
                    case 2:
                        showStatisticsFragment();
                        viewVisible();
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item)).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked first because onViewCreated can run again for the same instance. EventBus throws
        // when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so no events arrive while the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置数据列表
     */
    private void showListFragment() {
        // A new instance is created on each call, so the list child does not keep its state across
        // switches.
        mHealthBpDataListFragment = HealthBpDataListFragment.newInstance(mPatientId);
        ZFragmentTool.showChildFragment(this, mHealthBpDataListFragment, R.id.fl_container);
    }

    /**
     * 设置数据图表
     */
    private void showChartFragment() {
        // The chart and statistics children receive the range current at the moment they are
        // created.
        mHealthBpDataChartFragment = HealthBpDataChartFragment.newInstance(mPatientId, mStartTime, mEndTime);
        ZFragmentTool.showChildFragment(this, mHealthBpDataChartFragment, R.id.fl_container);
    }

    /**
     * 设置数据统计
     */
    private void showStatisticsFragment() {
        mHealthBpDataStatisticsFragment = HealthBpDataStatisticsFragment.newInstance(mPatientId, mStartTime, mEndTime);
        ZFragmentTool.showChildFragment(this, mHealthBpDataStatisticsFragment, R.id.fl_container);
    }

    /**
     * Applies the same index-to-child mapping as the tab listener and updates type_data, but it
     * does not move the tab selection.
     */
    private void showTypeDialog() {
        BloodTypeDialog dialog = BloodTypeDialog.newInstance(list);
        dialog.show(mActivity);
        dialog.addITypeListener(position -> {
            type_data = position;
            switch (position) {
                case 0:
                    showListFragment();
                    viewGone();
                    break;
                case 1:
                    showChartFragment();
                    viewVisible();
                    break;
                case 2:
                    showStatisticsFragment();
                    viewVisible();
                    break;
                default:

                    break;
            }
        });
    }

    private void viewGone() {
        llSelectDate.setVisibility(View.GONE);
    }

    private void viewVisible() {
        llSelectDate.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_month: // 近一月
                // Month button: 31 days back to today. setTime must run before refreshData,
                // because refreshData takes the range from the text views.
                mStartTime = ZTimeTool.getBeforeDays(31);
                mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
                setTime();
                refreshData();
                break;
            case R.id.iv_week: // 7天
                mStartTime = ZTimeTool.getBefore7Day();
                mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
                setTime();
                refreshData();
                break;
            case R.id.ll_start_time:
                // The picker writes only into tvStartTime. mStartTime changes on the next
                // refreshData.
                ZDialogTool.showTimeYMD(mActivity, tvStartTime, true, tvStartTime.getText().toString());
                break;
            case R.id.ll_end_time:
                ZDialogTool.showTimeYMD(mActivity, tvEndTime, true, tvEndTime.getText().toString());
                break;
        }
    }

    /**
     * 设置时间
     */
    private void setTime() {
        if (!ZDataTool.isNullString(mStartTime))
            tvStartTime.setText(mStartTime);
        if (!ZDataTool.isNullString(mEndTime))
            tvEndTime.setText(mEndTime);
    }

    /**
     * 更新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLineChart(Event.UpdateDate event) {
        // Reloads with whatever range the two text views currently hold.
        refreshData();
    }

    /**
     * 数据更新
     */
    private void refreshData() {
        // The text views, not the fields, are the source of the range. The pickers and setTime
        // both write there.
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        // If either date is blank, nothing reloads and the fields are left unchanged.
        if (ZDataTool.isNullString(startTime) || ZDataTool.isNullString(endTime))
            return;
        // The fields take the new range before the order check, so a rejected range is still
        // stored.
        mStartTime = startTime;
        mEndTime = endTime;
        // When compare accepts the pair, the active child is reloaded. Otherwise only the
        // begin_cannot_than_end message is shown.
        if (ZTimeTool.compare(startTime, endTime)) {
            switch (type_data) {
                case 0:
                    showListFragment();
                    viewGone();
                    break;
                case 1:
                    // The chart is reloaded in place rather than recreated. The null check covers
                    // a chart that was never created.
                    if (mHealthBpDataChartFragment != null) {
                        mHealthBpDataChartFragment.getLineDate(mStartTime, mEndTime);
                    }
                    break;
                case 2:
                    // Statistics are rebuilt with the new range, and the date bar is shown again.
                    showStatisticsFragment();
                    viewVisible();
                    break;
                default:
                    break;
            }
        } else {
            showMessage(getString(R.string.begin_cannot_than_end));
        }
    }


    /**
     * A callback method that is invoked when no {@link Entry} is
     * selected.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Called when a value has been selected inside the chart.
     *
     * @param e The selected Entry.
     * @param h The corresponding highlight object that contains information
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * 血压折线图
     *
     * @param mData
     * @param mDate
     */
    @Override
    public void getBloodPreLineChart(LineData mData, List<String> mDate) {

    }
}
