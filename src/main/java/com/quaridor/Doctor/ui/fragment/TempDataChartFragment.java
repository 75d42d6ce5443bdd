/*
 * Shows a temperature chart for one hospital stay between a start date and an end date.
 * newInstance stores the stay id and admission time as arguments. initView reads them, derives a
 * default date range that ends today, writes it to the two date labels and embeds a
 * TempCoordinatesFragment for that range. Tapping a date row opens a date dialog for the matching
 * label. A later Event.UpdateDate on EventBus checks the labels and, if it accepts the range, asks
 * the embedded fragment to reload. mStartTime and mEndTime hold the last accepted range, and a
 * rejected edit reverts to it.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempDataChartFragment extends BaseFragment {
    protected final String TAG = getClass().getSimpleName();
    //---------------------业务相关-----------------------

    private String mHospitalizedId, mHospitalTime;
    /**
     * Dates in yyyy-MM-dd form; they change only in initDate and in an accepted updateData.
     */
    private String mStartTime, mEndTime;
    /**
     * Child chart, created once in showTempCoordFragment; it is null until then, which
     * getCoordData checks before refreshing.
     */
    TempCoordinatesFragment mTempCoordFragment;
    //---------------------view-----------------------
    TextView tvStartTime;
    TextView tvEndTime;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard is needed because EventBus throws if the same subscriber is registered
            // twice while already registered.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering when the view goes away stops updateData from touching labels that no
        // longer exist; the next onViewCreated registers again.
        super.onDestroyView();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 构建Fragment
     *
     * @param hospitalizedId 住院id
     * @param hospitalTime   入院时间
     */
    public static BaseFragment newInstance(String hospitalizedId, String hospitalTime) {
        BaseFragment fragment = new TempDataChartFragment();
        Bundle args = new Bundle();
        args.putString("hospitalizedId", hospitalizedId);
        args.putString("hospitalTime", hospitalTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temp_data_chart;
    }

    @Override
    protected void initView(View view) {

        // Order matters: initData must fill mStartTime and mEndTime before initBaseUI writes them
        // to the labels and hands them to the child, and tvStartTime and tvEndTime must already be
        // bound at that point.
        initData();
        initBaseUI();
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        mHospitalizedId = bundle.getString("hospitalizedId");
        mHospitalTime = bundle.getString("hospitalTime");
    }

    private void initData() {
        //数据
        mHospitalizedId = "";
        // Empty defaults keep the fields non-null when the fragment has no arguments; getBundle
        // then overrides them.
        mHospitalTime = "";
        getBundle();
        initDate();
    }

    private void initBaseUI() {
        tvStartTime.setText(mStartTime);
        tvEndTime.setText(mEndTime);
        showTempCoordFragment();
    }

    /**
     * 初始化时间数据
     */
    private void initDate() {
        try {
            // Keeps only the date part of the admission timestamp by reformatting from the full
            // pattern to yyyy-MM-dd. If this throws, the start falls back to
            // ZTimeTool.getBefore7Day(); the end date is always the current date.
            mStartTime = ZTimeTool.stringFormat(mHospitalTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        } catch (Exception e) {
            mStartTime = ZTimeTool.getBefore7Day();
            e.printStackTrace();
        }
        mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both rows share one handler wired by the view binding; clicks from any other id do
            // nothing.
            case R.id.ll_start_time://开始时间
                onClickStartTime();
                break;
            case R.id.ll_end_time://结束时间
                onClickEndTime();
                break;
        }
    }

    /**
     * 接收更新数据，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(Event.UpdateDate updateData) {
        ZLog.e(TAG, ">>>updateData");
        // The labels, which onClickStartTime and onClickEndTime hand to the date dialogs, hold the
        // pending range; the fields keep the last accepted one. Empty text on either side ends the
        // update and changes nothing.
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        ZLog.e(TAG, ">>>startTime = " + startTime);
        ZLog.e(TAG, ">>>endTime = " + endTime);
        if (ZDataTool.isNullString(startTime) || ZDataTool.isNullString(endTime)) return;
        //判读时间是否合法
        if (ZTimeTool.compare(endTime, startTime)) {
            tvStartTime.setText(mStartTime);
            tvEndTime.setText(mEndTime);
            showMessage(getString(R.string.begin_cannot_than_end));
            return;
        }
        // The accepted range becomes the fallback for later rejected edits before the child
        // reloads with it.
        mStartTime = startTime;
        mEndTime = endTime;
        getCoordData();
    }

    /**
     * 展示tempCoordFragment
     */
    private void showTempCoordFragment() {
        mTempCoordFragment = TempCoordinatesFragment.newInstance(mHospitalizedId, mStartTime, mEndTime);
        // The child is placed into fl_container inside this fragment's own layout.
        ZFragmentTool.showChildFragment(TempDataChartFragment.this, mTempCoordFragment, R.id.fl_container);
    }

    /**
     * 点击开始时间
     */
    private void onClickStartTime() {
        // The current label text is passed as the dialog's starting value.
        ZDialogTool.showTimeYMD(mActivity, tvStartTime, true, tvStartTime.getText().toString());
    }

    /**
     * 点击结束时间
     */
    private void onClickEndTime() {
        ZDialogTool.showTimeYMD(mActivity, tvEndTime, true, tvEndTime.getText().toString());
    }

    /**
     * 获取坐标图数据
     */
    private void getCoordData() {
        if (mTempCoordFragment != null) {
            mTempCoordFragment.refreshData(mStartTime, mEndTime);
        }
    }
}
