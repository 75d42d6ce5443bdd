/*
 * Shows a patient's blood-pressure readings over a date range as a line chart, with two date rows
 * that open day pickers. initView reads the patient, hospitalization and admission-time arguments,
 * then sizes and configures the chart. It sets the range to run from the admission day to today
 * and asks BloodPrePresenter for chart data. The answer arrives in getBloodPreLineChart, which
 * either shows the empty view or stores the data and date labels and draws them; the x-axis
 * formatter reads that stored dates list. An Event.UpdateDate posted on EventBus re-reads both
 * date labels and fetches again when ZTimeTool.compare accepts the pair.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BloodPreModel;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldPreListEntity;
import com.quaridor.Doctor.model.entity.BloodPieEntity;
import com.quaridor.Doctor.presenter.BloodPrePresenter;
import com.quaridor.Doctor.ui.view.BloodPreView;
import com.quaridor.Doctor.ui.widget.MyMarkerView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血压折线图
 */

public class LineBpFragment extends BaseFragment<BloodPrePresenter> implements BloodPreView, OnChartValueSelectedListener {
    /**
     * Upper bound of the left y-axis; APP_YVALUE_MIN is the lower bound of both y-axes.
     */
    private static final float APP_YVALUE_MAX = 240;
    private static final float APP_YVALUE_MIN = 0f;
    //时间选择
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.ll_bld_typ_tip)
    LinearLayout llBldTypTip;

    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.view_empty)
    View viewEmpty;

    private int position;

    private String mHospitalTime;


    /**
     * Holds one date label per x index. getBloodPreLineChart replaces it, and the x-axis formatter
     * reads it on every redraw.
     */
    private List<String> dates;
    /**
     * The last non-empty chart data received from getBloodPreLineChart.
     */
    private LineData data;
    /**
     * Query range in yyyy-MM-dd. setTime copies it into tvStartTime/tvEndTime, and refreshData
     * overwrites it from those labels.
     */
    private String mStartTime;
    private String mEndTime;
    private String mPatientId;
    private String mHospitalizedId;

    /**
     * These argument keys must match the ones getBundle reads. hospitalTime should be in
     * "yyyy-MM-dd HH:mm:ss" form so setDate can reformat it.
     */
    public static LineBpFragment newInstance(String patientId, String hospitalizedId, String hospitalTime) {
        Bundle args = new Bundle();
        LineBpFragment fragment = new LineBpFragment();
        args.putString("mPatientId", patientId);
        args.putString("mHospitalizedId", hospitalizedId);
        args.putString("mHospitalTime", hospitalTime);
        fragment.setArguments(args);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPatientId = bundle.getString("mPatientId");
            mHospitalizedId = bundle.getString("mHospitalizedId");

            mHospitalTime = bundle.getString("mHospitalTime");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line_pre;
    }

    /**
     * Order matters. Arguments must be read before setDate parses mHospitalTime, and the chart
     * must be sized and configured before data arrives. The presenter must also exist before
     * netData calls it.
     */
    @Override
    protected void initView(View view) {
        getBundle();
        initWidth();
        initPresenter();
        initData();

        setDate();
        if (data != null && dates != null && dates.size() != 0 && data.getDataSets().size() != 0)
            return;
        initChart();
        netData();

    }

    /**
     * Sets only appearance and interaction; data is attached later in getBloodPreLineChart.
     * Horizontal scaling and dragging stay on, while vertical scaling, pinch and double-tap zoom
     * are off. Users therefore scroll through dates against a fixed y range.
     */
    private void initChart() {
        lineChart.setNoDataText("");
        // 设置触碰点监听器
        lineChart.setOnChartValueSelectedListener(this);

        lineChart.getDescription().setEnabled(false);
        // 设置是否能触碰点击
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragDecelerationFrictionCoef(.9f);
        // 设置是否可以拖拽
        lineChart.setDragEnabled(true);
        // 设置是否显示表格颜色
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(false);
        // 设置背景
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getLegend().setEnabled(false);

        //获得表格的x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        xAxis.setDrawGridLines(false);
        // A placeholder range of 1–50, used until getBloodPreLineChart sets the maximum to the
        // number of readings.
        xAxis.setAxisMaximum(50);
        xAxis.setAxisMinimum(1);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置时间显示的位置
        // 同一日期只在第一个点下显示标签
        xAxis.setValueFormatter((value, axis) -> {
            // The value is truncated to an index. With dates [03-01, 03-01, 03-02], index 0 shows
            // 03-01, index 1 shows blank and index 2 shows 03-02. An index outside the list, or a
            // null list, lands in the catch and yields a blank label.
            int position = (int) value;
            try {
                if (position == 0) {
                    return dates.get(position);
                } else {
                    if (dates.get(position - 1).equals(dates.get(position))) {
                        return "";
                    } else {
                        return dates.get(position);
                    }
                }
            } catch (Exception e) {
                return "";
            }

        });

        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setXOffset(40);
        xAxis.setLabelCount(8);
        xAxis.setAxisLineWidth(1f);

        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        yAxisLeft.setAxisMaximum(APP_YVALUE_MAX);
        yAxisLeft.setSpaceMax(7);
        yAxisLeft.setLabelCount(8);
        yAxisLeft.setDrawTopYLabelEntry(true);
        yAxisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        yAxisLeft.setZeroLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        yAxisLeft.setAxisMinimum(APP_YVALUE_MIN);
        yAxisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setGranularityEnabled(true);


        //设置右侧坐标轴
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setDrawTopYLabelEntry(true);
        yAxisRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        yAxisRight.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        yAxisRight.setZeroLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        // The right axis runs 0–400, independently of the left axis's 0–240, so the two sides
        // label the same height with different numbers.
        yAxisRight.setAxisMaximum(400);
        yAxisRight.setLabelCount(8);
        yAxisRight.setSpaceMax(7);
        yAxisRight.setDrawLabels(true);
        yAxisRight.setAxisMinimum(APP_YVALUE_MIN);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setGranularityEnabled(true);
    }

    /**
     * Resizes the chart to full screen width and 60% of screen height, truncated to int; a
     * 1080×1920 screen gives 1080×1152.
     */
    private void initWidth() {
        int screenWidth = ZUiUtils.getScreenWidth();
        double screenHeight = ZUiUtils.getScreenHeight();
        ViewGroup.LayoutParams layoutParams = lineChart.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenHeight * 0.6);
    }

    /**
     * Starts the range at the admission day by reformatting mHospitalTime from "yyyy-MM-dd
     * HH:mm:ss" to its "yyyy-MM-dd" part. If ZTimeTool.stringFormat throws,
     * ZTimeTool.getBefore7Day() supplies the start instead. The end is always today.
     */
    private void setDate() {
        try {
            mStartTime = ZTimeTool.stringFormat(mHospitalTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            mStartTime = ZTimeTool.getBefore7Day();
        }

        mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
        setTime();
    }

    /**
     * A blank value, as judged by ZDataTool.isNullString, leaves that label's previous text
     * unchanged.
     */
    private void setTime() {
        if (!ZDataTool.isNullString(mStartTime))
            tvStartTime.setText(mStartTime);
        if (!ZDataTool.isNullString(mEndTime))
            tvEndTime.setText(mEndTime);
    }

    /**
     * Nothing comes back here; this fragment is passed to the presenter as its BloodPreView and
     * receives chart data through callbacks such as getBloodPreLineChart.
     */
    private void netData() {
        mPresenter.getbpChart(mStartTime, mEndTime, mHospitalizedId);
    }

    /**
     * Must run before netData, which calls mPresenter.
     */
    private void initPresenter() {
        setPresenter(new BloodPrePresenter(new BloodPreModel(), this));
    }

    /**
     * Starts with an empty list, so the x-axis formatter has a list to read before any data
     * arrives.
     */
    private void initData() {
        dates = new ArrayList<>();

    }


    /**
     * Each picker receives its label and the label's current text. The changed range is only read
     * back from the labels in refreshData.
     */
    @OnClick({R.id.ll_end_time, R.id.ll_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                ZDialogTool.showTimeYMD(mActivity, tvStartTime, true, tvStartTime.getText().toString());
                break;
            case R.id.ll_end_time:
                ZDialogTool.showTimeYMD(mActivity, tvEndTime, true, tvEndTime.getText().toString());
                break;
            default:
                break;
        }
    }


    @Override
    public void getBloodPrerNom(List<BldPreListEntity.BldPreListBean> bppreListBeans, int count) {

    }

    @Override
    public void getBloodPreDeleted(BldDeleteDataEntity deletedSucess) {

    }

    /**
     * Runs on the main thread because refreshData reads TextViews and may show a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(Event.UpdateDate update) {
        refreshData();
    }

    /**
     * The labels, not mStartTime/mEndTime, are the source here, so dates picked in the dialogs
     * take effect. Blank labels abort with nothing changed. Otherwise both fields are updated even
     * when ZTimeTool.compare rejects the pair, and only an accepted pair sends a new request.
     */
    private void refreshData() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();

        if (ZDataTool.isNullString(startTime) || ZDataTool.isNullString(endTime))
            return;
        mStartTime = startTime;
        mEndTime = endTime;
        if (ZTimeTool.compare(startTime, endTime))
            netData();
        else
            showMessage(getString(R.string.begin_cannot_than_end));


    }

    private void setTitle(BloodPieEntity pieEntity) {
        if (pieEntity.getSumCount() == null) {
        }
    }

    /**
     * Guarded because EventBus throws if the same subscriber is registered twice. That would
     * happen if the view were created again for the same fragment instance.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Missing or empty input switches to the empty view and hides the chart and the tip row,
     * keeping previously stored data and dates. Otherwise the x maximum becomes the reading count,
     * so 20 readings give an axis of 1–20. The marker gets bldData to describe a tapped point, and
     * dates is swapped in before setData so the formatter labels the new points.
     */
    @Override
    public void getBloodPreLineChart(LineData lineData, List<String> dates, List<BldPreListEntity.BldPreListBean> bldData) {
        if (lineData == null || dates == null || dates.size() == 0 || lineData.getDataSets().size() == 0) {
            scroll_view.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            llBldTypTip.setVisibility(View.GONE);
            return;
        }

        lineChart.getXAxis().setAxisMaximum(bldData.size());
        MyMarkerView mv = new MyMarkerView(getContext(), bldData);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv);
        this.data = lineData;
        this.dates = dates;
        scroll_view.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
        llBldTypTip.setVisibility(View.VISIBLE);
        lineChart.setData(lineData);

        //  设置显示范围，最小范围6，最大范围8
        lineChart.setVisibleXRangeMinimum(6);
        lineChart.setVisibleXRangeMaximum(8);
        lineChart.invalidate();


        lineChart.animateY(1500);
    }

    /**
     * Builds count random points at x = 0..count-1 with y in [3, range+3), so count 10 and range
     * 50 give ten values between 3 and 53. The points are styled as a dashed, filled black line
     * and replace whatever data the chart holds.
     */
    private void setData(int count, float range) {

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {

            float val = (float) (Math.random() * range) + 3;
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "DataSet 1");

        set1.setDrawIcons(false);
        set1.enableDashedLine(10f, 5f, 0f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        lineChart.setData(data);
    }
}
