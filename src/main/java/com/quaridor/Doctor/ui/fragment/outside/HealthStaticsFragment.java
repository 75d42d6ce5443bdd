/*
 * Loads blood-glucose statistics for one patient over a date range and shows them as text, a ring
 * chart and two bar charts. newInstance packs patient id, content and dates into the arguments,
 * and initView unpacks them, fills the axis labels and creates the presenter. onStart then sets up
 * both charts and calls getData, which asks the presenter for statistics. The result comes back
 * through getBsStaticd, which draws everything. The date range can be changed from the start/end
 * date views, which refreshData reads when an Event.UpdateDate arrives, or from the week and month
 * buttons, and any change triggers a new fetch.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.HealthLineChartModel;
import com.quaridor.Doctor.model.entity.BsStaticsEntity;
import com.quaridor.Doctor.presenter.HealthLineChartPresenter;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.view.HealthLineChartView;
import com.quaridor.Doctor.ui.widget.LinePieView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.linheimx.app.library.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthStaticsFragment extends BaseFragment<HealthLineChartPresenter> implements IOnItemSelectListener, HealthLineChartView {

    private String mPatientId;
    /**
     * Start and end of the range sent to the presenter. They are set from the arguments, from
     * refreshData or from the week and month buttons, and are only shown on screen through
     * setTime.
     */
    private String mStartTime;
    private String mEndTime;
    private YAxis leftAxis, rightAxis;
    private YAxis leftAxis2, rightAxis2;
    private XAxis xAxis;
    private XAxis xAxis2;
    private Legend legend;
    private Legend legend2;
    private List<Entry> mList;
    /**
     * Holds "-1" until onSelect stores an id. It is not part of the statistics request.
     */
    private String mId = "-1";
    private String mContent;


    /**
     * Labels for chart 1: index n names the bar at x = n, so the list needs one entry for each of
     * the five bars built in getBsStaticd.
     */
    private List<String> mDates1;
    /**
     * Labels for the three bar groups of chart 2, in x order.
     */
    private List<String> mDates2;

    /**
     * The bundle keys written here must match the keys getBundle reads back.
     */
    public static HealthStaticsFragment newInstance(String patientId, String content, String starTime, String endTime) {
        HealthStaticsFragment fragment = new HealthStaticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mPatientId", patientId);
        bundle.putString("content", content);
        bundle.putString("startTime", starTime);
        bundle.putString("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle intent = getArguments();
        if (intent != null) {
            mPatientId = intent.getString("mPatientId");
            mContent = intent.getString("content");
            mStartTime = intent.getString("startTime");
            mEndTime = intent.getString("endTime");
        }
    }

    @Override
    protected void initView(View view) {
        // getBundle must run before initData, because initData calls setTime, which shows the
        // dates just read from the arguments.
        getBundle();
        initData();
        initPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back to the fragment sets up the charts again and
        // fetches fresh statistics.
        initBarChart1();
        initBarChart2();
        getData(false);
    }

    private void initBarChart2() {
        // Chart 2 is static: scaling and touch are off, so the fixed axis range below always stays
        // in view.
        barchart2.setScaleEnabled(false);
        barchart2.setTouchEnabled(false);
        barchart2.setDescription(null);
        barchart2.setBackgroundColor(Color.WHITE);
        barchart2.setNoDataTextColor(getResources().getColor(R.color.color_999999));
        barchart2.setDrawGridBackground(false);
        barchart2.setNoDataText(getString(R.string.no_data));
        barchart2.setDrawBarShadow(false);
        barchart2.setHighlightFullBarEnabled(false);
        barchart2.setDrawBorders(false);//是否在图表上添加边框
        xAxis2 = barchart2.getXAxis();
        // With bar width 0.4, bar space 0.05 and group space 0.1 (see getBsStaticd), each group of
        // two sets is 2 × (0.4 + 0.05) + 0.1 = 1.0 wide. Three groups therefore fill x = 0 to 3
        // exactly.
        xAxis2.setAxisMinimum(0f);
        xAxis2.setAxisMaximum(3);
        // Centred labels sit under the middle of each one-unit group, not at the group edges.
        xAxis2.setCenterAxisLabels(true);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawLabels(true);
        xAxis2.setDrawGridLines(false);
        xAxis2.setTextColor(getResources().getColor(R.color.color_666666));
        xAxis2.setAxisLineColor(getResources().getColor(R.color.color_1ABC9C));
        xAxis2.setGranularity(1f);
        leftAxis2 = barchart2.getAxisLeft();//可设置轴最大值等
        leftAxis2.setAxisMinimum(0f);
        leftAxis2.setDrawGridLines(false);
        leftAxis2.setEnabled(false);
        leftAxis2.setValueFormatter(new LargeValueFormatter());
        rightAxis2 = barchart2.getAxisRight();
        rightAxis2.setAxisMinimum(0f);
        rightAxis2.setDrawGridLines(false);
        rightAxis2.setEnabled(false);
        legend2 = barchart2.getLegend();
        legend2.setEnabled(false);//隐藏图例
        xAxis2.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Label values such as 0.5, 1.5 and 2.5 are cut down by the int cast to 0, 1 and
                // 2. abs and % keep any other value inside the three labels, so for example 4.5
                // maps to 4 % 3 = 1.
                return mDates2.get((int) Math.abs(value) % mDates2.size());
            }
        });
    }

    private void initBarChart1() {
        // Chart 1 is display-only, like chart 2. Its x range is left to the data, which spans x =
        // 0 to 4.
        barchart1.setScaleEnabled(false);
        barchart1.setTouchEnabled(false);
        barchart1.setDescription(null);
        barchart1.setBackgroundColor(Color.WHITE);
        barchart1.setDrawGridBackground(false);
        barchart1.setNoDataText(getString(R.string.no_data));
        barchart1.setNoDataTextColor(getResources().getColor(R.color.color_999999));
        barchart1.setDrawBarShadow(false);
        barchart1.setHighlightFullBarEnabled(false);
        barchart1.setDrawBorders(false);//是否在图表上添加边框
        xAxis = barchart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.color_666666));
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_1ABC9C));
        // Granularity 1 keeps labels on whole x values, which match the integer bar positions and
        // the mDates1 indices.
        xAxis.setGranularity(1f);
        leftAxis = barchart1.getAxisLeft();//可设置轴最大值等
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        rightAxis = barchart1.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        legend = barchart1.getLegend();
        legend.setEnabled(false);//隐藏图例
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The int cast maps bar position x straight to an mDates1 index, so 0 to 4 pick
                // the five labels in order.
                return mDates1.get((int) value);
            }
        });
    }

    private void initPresenter() {
        setPresenter(new HealthLineChartPresenter(new HealthLineChartModel(), this));
    }


    /**
     * Set on each getData call and read when the response arrives, so it belongs to the most
     * recent request.
     */
    private boolean isEnablePost; //是否提供关闭下拉刷新的控件

    /**
     * Passing true makes the next getBsStaticd post Event.closeRefresh. Every call in this class
     * passes false.
     */
    public void getData(boolean isEnablePost) {
        this.isEnablePost = isEnablePost;
        // The request is asynchronous, and its statistics arrive in getBsStaticd. Only the patient
        // id and the two dates are sent.
        mPresenter.getBsStatics(mPatientId, mStartTime, mEndTime);
    }


    /**
     * Fills the label lists that the axis formatters read. It must run before the charts draw
     * labels, which happens after onStart.
     */
    private void initData() {
        mDates1 = new ArrayList<>();
        mDates1.add(getString(R.string.empty_stomach));
        mDates1.add(getString(R.string.before_meal));
        mDates1.add(getString(R.string.after_meal));
        mDates1.add(getString(R.string.before_sleep));
        mDates1.add(getString(R.string.early_morning));

        mDates2 = new ArrayList<>();
        mDates2.add(getString(R.string.breakfast));
        mDates2.add(getString(R.string.noonfast));
        mDates2.add(getString(R.string.dinner));

        setTime();
    }


    private void setTime() {
        // A null or empty date leaves the text view's current text as it is.
        if (!ZDataTool.isNullString(mStartTime)) {
            tvStartTime.setText(mStartTime);
        }
        if (!ZDataTool.isNullString(mEndTime)) {
            tvEndTime.setText(mEndTime);
        }

    }

    /**
     * Reads the range back from the two date text views, which ZDialogTool is given in
     * onViewClicked. If either text is empty, nothing happens.
     */
    public void refreshData() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (!ZDataTool.isNullString(startTime) && !ZDataTool.isNullString(endTime)) {
            // The fields are updated before the order check, so a rejected range is still held in
            // mStartTime and mEndTime.
            mStartTime = startTime;
            mEndTime = endTime;

            boolean isLeft = ZTimeTool.compare(startTime, endTime);  //开始时间必须小于等于结束时间
            if (isLeft) {
                getData(false);
            } else {
                showMessage(getString(R.string.begin_cannot_than_end));
            }
        }

    }


    /**
     * The subscriber runs on the main thread because refreshData reads text views. Registration
     * happens in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLineChart(Event.UpdateDate updateEvent) {
        refreshData();
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.iv_week, R.id.iv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time: //点击的时候就让他编辑
                // The start date text view and its current text are passed to
                // ZDialogTool.showTimeYMD. No fetch happens here; a later refreshData reads the
                // text back.
                ZDialogTool.showTimeYMD(mActivity, tvStartTime, true, tvStartTime.getText().toString());
                break;
            case R.id.ll_end_time: //点击的时候就让他编辑
                ZDialogTool.showTimeYMD(mActivity, tvEndTime, true, tvEndTime.getText().toString());
                break;
            case R.id.iv_week:
                // Preset range from seven days back to today as yyyy-MM-dd. It is shown and
                // fetched at once, without the start/end comparison that refreshData makes.
                mStartTime = ZTimeTool.getBefore7Day();
                mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
                setTime();
                getData(false);
                break;
            case R.id.iv_month:
                // Same as the week preset, but the start is 31 days back.
                mStartTime = ZTimeTool.getBeforeDays(31);
                mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
                setTime();
                getData(false);
                break;

        }
    }

    @Override
    public void onSelect(String content, String id, int timeItem, int selectedItem) {
        // Stores the selected id and content, then fetches again. The request itself still uses
        // only the patient id and the dates.
        mId = id;
        mContent = content;
        getData(false);
    }

    @Override
    public void getBldSugarLeaveDataForCharLine(ArrayList<Entry> list, List<String> list2) {
    }

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.iv_week)
    ImageView ivWeek;
    @BindView(R.id.iv_month)
    ImageView ivMonth;
    @BindView(R.id.tv_dabiaolv)
    TextView tvDabiaolv;
    @BindView(R.id.tv_measure_num)
    TextView tvMeasureNum;
    @BindView(R.id.pie_total)
    LinePieView pieTotal;
    @BindView(R.id.ll_minimum)
    LinearLayout llMinimum;
    @BindView(R.id.ll_maximum)
    LinearLayout llMaximum;
    @BindView(R.id.tv_minimum)
    TextView tvMinimum;
    @BindView(R.id.tv_maximum)
    TextView tvMaximum;
    @BindView(R.id.tv_average_value)
    TextView tvAverageValue;
    @BindView(R.id.barchart1)
    BarChart barchart1;
    @BindView(R.id.barchart2)
    BarChart barchart2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check stops a second registration when onViewCreated runs again for a new view of
        // the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);    //注册刷新
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_statics;
    }

    @Override
    public void getBsStaticd(BsStaticsEntity bsStatics) {
        // Only sent when the request came from getData(true).
        if (isEnablePost) {
            EventBus.getDefault().post(new Event.closeRefresh());
        }

        //设置达标率
        tvDabiaolv.setText(String.format("%s%s", getString(R.string.total_dabiao), bsStatics.getStandardRate()));
        //测量次数
        tvMeasureNum.setText(getString(R.string.measure_num) + bsStatics.getMeasureCount() + getString(R.string.ci));
        //最小值，最大化值，平均值
        tvMinimum.setText(bsStatics.getMinVal());
        tvMaximum.setText(bsStatics.getMaxVal());
        tvAverageValue.setText(getString(R.string.reports_total_avg) + ": " + bsStatics.getSumAvgVal() + getString(R.string.unit_blood_glucose));
        //设置环形图的数据
        String[] pout = new String[]{bsStatics.getLowRate(), bsStatics.getNormalRate(), bsStatics.getHighRate()};
        int[] values = new int[]{bsStatics.getLowCount(), bsStatics.getNormalCount(), bsStatics.getHighCount()};
        pieTotal.setData(values, pout);

        // With no measurements, both charts get null data, so each draws its no-data text instead
        // of empty bars.
        if (bsStatics.getMeasureCount() > 0) {
            ArrayList<BarEntry> barEntries1 = new ArrayList<>();
            // X positions 0 to 4 line up with the mDates1 labels: empty stomach, before meal,
            // after meal, before sleep, early morning.
            barEntries1.add(new BarEntry(0, Float.valueOf(bsStatics.getEmptyAvgVal())));
            barEntries1.add(new BarEntry(1, Float.valueOf(bsStatics.getBeforeMealAvgVal())));
            barEntries1.add(new BarEntry(2, Float.valueOf(bsStatics.getAfterMealAvgVal())));
            barEntries1.add(new BarEntry(3, Float.valueOf(bsStatics.getBeforeSleepAvgVal())));
            barEntries1.add(new BarEntry(4, Float.valueOf(bsStatics.getMiddleNightAvgVal())));

            BarDataSet set1;
            set1 = new BarDataSet(barEntries1, "");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.color_1ABC9C));
            BarData barData1 = new BarData(set1);
            // Prints the entry's raw y value as a string above each bar, for example 6.5 shows as
            // "6.5".
            barData1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + entry.getY();
                }
            });
            // A width of 0.6 on one-unit slots leaves a gap of 0.4 between neighbouring bars.
            barData1.setBarWidth(0.6f);
            barData1.setValueTextSize(11f);
            barchart1.setData(barData1);
            barchart1.invalidate();


            /////////////////////////////////////////////////////////////////////第二个图表

            ArrayList<BarEntry> barEntries2_1 = new ArrayList<>();
            // Set 1 holds the value before each meal: the fasting average stands for breakfast,
            // then before lunch and before dinner. It is drawn in the orange colour.
            barEntries2_1.add(new BarEntry(0, Float.valueOf(bsStatics.getEmptyAvgVal())));
            barEntries2_1.add(new BarEntry(1, Float.valueOf(bsStatics.getBeforeLunchAvgVal())));
            barEntries2_1.add(new BarEntry(2, Float.valueOf(bsStatics.getBeforeDinnerAvgVal())));
            BarDataSet set_1 = new BarDataSet(barEntries2_1, "");
            set_1.setColor(getResources().getColor(R.color.color_ff6600));

            ArrayList<BarEntry> barEntries2_2 = new ArrayList<>();
            // Set 2 holds the after-meal values for the same three meals, in the same x order, so
            // the groups pair before and after each meal.
            barEntries2_2.add(new BarEntry(0, Float.valueOf(bsStatics.getAfterBreakfastAvgVal())));
            barEntries2_2.add(new BarEntry(1, Float.valueOf(bsStatics.getAfterLunchAvgVal())));
            barEntries2_2.add(new BarEntry(2, Float.valueOf(bsStatics.getAfterDinnerAvgVal())));
            BarDataSet set_2 = new BarDataSet(barEntries2_2, "");
            set_2.setColor(getResources().getColor(R.color.color_1ABC9C));

            BarData barData_2 = new BarData(set_1, set_2);

            barData_2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + entry.getY();
                }
            });

            barData_2.setValueTextSize(11f);
            barData_2.setBarWidth(0.9f);
            //确认数据添加到图表
            barchart2.setData(barData_2);

            // This width replaces the 0.9 set above, and groupBars uses it to give the 1.0 group
            // width that chart 2's 0 to 3 axis expects.
            barchart2.getBarData().setBarWidth(0.4f);//设置宽度
            // groupBars starts at x = 0 and moves each pair of bars into its group, overriding the
            // x values 0, 1 and 2 given in the entries.
            barchart2.groupBars(0, 0.1f, 0.05f);
            barchart2.invalidate();


        } else {
            // invalidate is needed so the cleared charts redraw at once rather than keeping the
            // previous bars.
            barchart1.setData(null);
            barchart1.invalidate();
            barchart2.setData(null);
            barchart2.invalidate();
        }
    }
}
