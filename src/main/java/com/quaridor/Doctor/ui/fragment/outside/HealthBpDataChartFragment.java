/*
 * Shows a patient's blood-pressure readings for a date range as a scrollable line chart. initView
 * reads the arguments, creates the presenter, configures the chart and then requests data. The
 * presenter replies through getBloodPreLineChart with the LineData, a date label for each x index
 * and the records used by the marker popup. An empty result hides the chart and the tip and shows
 * the empty view. getLineDate lets a caller reload the chart with a new range. The list and
 * statistics callbacks are empty here.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.OutsideBloodPreModel;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.model.entity.OutsideBpStatisticsEntity;
import com.quaridor.Doctor.presenter.OutsideBloodPrePresenter;
import com.quaridor.Doctor.ui.view.OutsideBloodPreView;
import com.quaridor.Doctor.ui.widget.MyMarkerView2;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

// 血压计图
public class HealthBpDataChartFragment extends BaseFragment<OutsideBloodPrePresenter> implements OutsideBloodPreView, OnChartValueSelectedListener {
    /**
     * Tip row; it is visible only while the chart has data.
     */
    LinearLayout llBldTypTip;
    LineChart lineChart;
    ScrollView scrollView;
    View viewEmpty;
    /**
     * X-axis labels indexed by an entry's x value; the value formatter in initChart reads them.
     */
    private List<String> dates;
    private String mPatientId;

    /**
     * The "" defaults are replaced in getBundle, and Bundle.getString returns null for a missing
     * key.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private LineData data;

    /**
     * The keys "mStartTime" and "mEndTime" must match the ones read in getBundle.
     */
    public static HealthBpDataChartFragment newInstance(String patientId, String startTime, String endTime) {

        HealthBpDataChartFragment fragment = new HealthBpDataChartFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        args.putString("mStartTime", startTime);
        args.putString("mEndTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId = bundle.getString("patientId");
        mStartTime = bundle.getString("mStartTime");
        mEndTime = bundle.getString("mEndTime");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_bp_data_chart;
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before initData requests data, and the chart is configured
        // before any result arrives.
        getBundle();
        setPresenter(new OutsideBloodPrePresenter(new OutsideBloodPreModel(), this));
        initChart();
        initData();
    }

    /**
     * Stores the new range and asks the presenter again; the chart is updated when
     * getBloodPreLineChart is called back.
     */
    public void getLineDate(String startTime, String endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        mPresenter.getbpChart(startTime, endTime, mPatientId);
    }

    private void initData() {

        // Starts with an empty list so the x-axis formatter has a non-null list before the first
        // result.
        dates = new ArrayList<>();
        mPresenter.getbpChart(mStartTime, mEndTime, mPatientId);
    }

    @Override
    public void getBloodPreLineChart(LineData data, List<String> dates, List<OutsideBpListEntity.TodayRecordsBean> dayrecordsBeans) {
        // Any one of the four empty conditions shows the empty view, even when another part has
        // content.
        if (data == null || dates == null || dates.size() == 0 || data.getDataSets().size() == 0) {
            scrollView.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            llBldTypTip.setVisibility(View.GONE);
        } else {
            //MarkerView 数据绑定
            MyMarkerView2 mv = new MyMarkerView2(getContext(), dayrecordsBeans);
            mv.setChartView(lineChart); // For bounds control
            lineChart.setMarker(mv); // Set the marker to the chart
            this.data = data;
            this.dates = dates;
            scrollView.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
            llBldTypTip.setVisibility(View.VISIBLE);
            lineChart.setData(this.data);
            // Set after setData, as MPAndroidChart needs for the visible range. At most 6 x units
            // are visible at once, and the rest is reached by dragging.
            lineChart.setVisibleXRangeMaximum(6f);
            lineChart.animateY(1500);
        }
    }

    @Override
    public void getBloodPrerNom(List<OutsideBpListEntity> mList, int mode) {

    }

    @Override
    public void getOutsideBpStatistics(OutsideBpStatisticsEntity entity) {

    }

    /**
     * LineChart 基础设置
     */
    private void initChart() {
        // An empty no-data text keeps the chart blank until data arrives.
        lineChart.setNoDataText("");
        lineChart.setOnChartValueSelectedListener(this);

        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawGridBackground(false);
        // Dragging across the chart does not move the highlight.
        lineChart.setHighlightPerDragEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);
        // set an alternative background color
        lineChart.setBackgroundColor(Color.WHITE);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The index is the x value cast to int, so 1.7 becomes 1. A label equal to the one before
        // it is blanked: for dates ["03-01","03-01","03-02"], index 0 gives "03-01", index 1 gives
        // "" and index 2 gives "03-02". An index outside the list raises an exception, which is
        // caught and gives "".
        xAxis.setValueFormatter((value, axis) -> {
            int index = (int) value;
            try {
                if (index == 0) {
                    return dates.get(index);
                }
                if (dates.get(index - 1).equals(dates.get(index))) {
                    return "";
                }
                return dates.get(index);
            } catch (Exception e) {
                return "";
            }

        });
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);

        // The x-axis is offset by 40 and set to show up to 8 labels.
        xAxis.setXOffset(40);
        xAxis.setLabelCount(8);
        xAxis.setAxisLineWidth(1f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        // The left axis is fixed from 0 to 240, with 8 labels and the top label drawn.
        leftAxis.setAxisMaximum(240f);
        leftAxis.setSpaceMax(6);
        leftAxis.setLabelCount(8);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        leftAxis.setZeroLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawTopYLabelEntry(true);
        rightAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        rightAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        rightAxis.setZeroLineColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc));
        // The right axis has its own fixed range of 0 to 400 and draws no grid lines, so only the
        // left axis grid is shown.
        rightAxis.setAxisMaximum(400f);
        rightAxis.setSpaceMax(6);
        rightAxis.setLabelCount(8);
        rightAxis.setAxisMinimum(0f);

        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularityEnabled(true);


    }

    /**
     * Selection callbacks are empty; the popup comes from the marker set in getBloodPreLineChart.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {


    }

    @Override
    public void onNothingSelected() {

    }
}
