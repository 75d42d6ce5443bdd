/*
 * Shows a patient's ambulatory blood-pressure record as an MPAndroidChart line chart, and lets the
 * user open monitoring settings or stop monitoring. initView builds the presenter, configures the
 * axes, reads the hospitalization id from the intent, requests data and starts a ten-minute
 * polling loop. Each response arrives in getAbpmChartData, which fills the header and rebuilds the
 * chart through setData2. Readings, grey night bands and dashed day/night threshold steps all
 * share one x scale: hours counted from midnight of the first reading's day. An EventBus
 * subscription reloads the data on UpdateAbpmChart, and onDestroy unregisters and disposes the
 * polling subscription.
 */
package com.quaridor.Doctor.ui.activity.abpm;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.UpdateAbpmChart;
import com.quaridor.Doctor.model.AbpmChartModel;
import com.quaridor.Doctor.model.entity.AbpmChartEntity;
import com.quaridor.Doctor.presenter.AbpmChartPresenter;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.view.AbpmChartView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态血压记录
 */
public class AbpmChartActivity extends BaseActivity<AbpmChartPresenter> implements AbpmChartView {

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.scrollView)
    LinearLayout scrollView;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_monitor_status)
    TextView tvMonitorStatus;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.tv_monitor_time)
    TextView tvMonitorTime;

    private String hospitalizedId;
    /**
     * Per-reading x labels built by setData2: an hour counter, with the day of month appended
     * whenever the reading's day changes.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Hour counter value appended once per reading by setData2 and setLineChartData.
     */
    private List<Integer> dates2 = new ArrayList<>();
    /**
     * Last loaded record; the settings click reads patient and device fields from it, so
     * getAbpmChartData must have set it first.
     */
    private AbpmChartEntity mEntity;
    /**
     * Read from the intent and defaults to 1; only the value 1 shows the ll_setting bar.
     */
    private int monitorStatus;//动态血压处于  1 监测中 状态
    /**
     * Handle of the polling subscription. It is static so the static cancel() can dispose it, and
     * onSubscribe overwrites it each time initIntervel runs.
     */
    private static Disposable mDisposable;
    /**
     * Date string of the first reading, set in setData2; MyXFormatter counts whole days on from it
     * for labels at x of 24 or more.
     */
    private String first_date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abpm_chart;
    }

    /**
     * Order matters: the presenter must exist before initData requests data and before any poll
     * fires, and initData sets hospitalizedId, which every poll sends.
     */
    @Override
    protected void initView() {
        initPresenter();
        initChart3();
        initData();
        initIntervel();
    }

    /**
     * The first tick comes only after one full ten-minute interval, since initData does the
     * initial load. observeOn moves each tick to the Android main thread, so the presenter is
     * called from there.
     */
    private void initIntervel() {
        //间隔10分钟请求一次后台实时监控数据
        Observable.interval(10, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    //开始时调用
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the loop; without it the interval would keep
                        // calling the presenter after the screen closes.
                        mDisposable = d;
                    }

                    //每隔10分钟调用
                    @Override
                    public void onNext(Long aLong) {
                        //请求轮询
                        mPresenter.getAbpmChartData(hospitalizedId);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    //完成时调用
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the presenter around a new model, with this activity as its view, and hands it to the
     * base class.
     */
    private void initPresenter() {
        AbpmChartModel abpmChartModel = new AbpmChartModel();
        AbpmChartPresenter presenter = new AbpmChartPresenter(abpmChartModel, AbpmChartActivity.this);
        setPresenter(presenter);
    }

    private void initData() {
        // The launching intent must carry extras holding hospitalizedId; every data request and
        // the stop request use it.
        hospitalizedId = getIntent().getExtras().getString("hospitalizedId");
        // A missing monitorStatus counts as 1, so the setting bar is shown unless the caller
        // passes some other value.
        monitorStatus = getIntent().getExtras().getInt("monitorStatus", 1);
        if (monitorStatus == 1) {
            ll_setting.setVisibility(View.VISIBLE);
        } else {
            ll_setting.setVisibility(View.GONE);
        }
        //获取动态血压记录
        mPresenter.getAbpmChartData(hospitalizedId);
    }

    /**
     * Sets the fixed chart look once: touch and drag on, scaling off, custom label renderers, and
     * all three axes. The x minimum of 0 set here is replaced by the first reading's hour in
     * setData2.
     */
    private void initChart3() {
        lineChart.setDrawGridBackground(false);//不要画布背景
        lineChart.getDescription().setEnabled(false);//不显示描述
        lineChart.setTouchEnabled(true);// 设置可以触摸
        lineChart.setDragEnabled(true);// 设置可以拖拽
        lineChart.setScaleEnabled(false);// 设置不可缩放
        lineChart.setPinchZoom(true);
        // Both renderers use the left-axis transformer. The x renderer splits labels at spaces
        // onto separate lines, and the left y renderer lays out multi-line text; the formatters
        // below rely on both.
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        lineChart.setRendererLeftYAxis(
                new CustomYAxisRenderer(
                        lineChart.getViewPortHandler(),
                        lineChart.getAxisLeft(),
                        lineChart.getTransformer(YAxis.AxisDependency.LEFT)
                )
        );
        //设置x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0);//设置最小值
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawGridLines(true);//显示网格
        xAxis.setTextColor(getResources().getColor(R.color.color_666666));
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.color_cccccc));
        xAxis.setGranularity(1f);
        // Asks for 24 labels without forcing that count, so the positions still follow the chart's
        // own interval with a granularity of one hour.
        xAxis.setLabelCount(24, false);//显示的数量
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置在底部
        // Turns x (hours from the first day's midnight) into an hour of day, with a day marker at
        // each midnight.
        xAxis.setValueFormatter(new MyXFormatter(dates));

        YAxis yAxis = lineChart.getAxisLeft();
        // 240 is also the height of the grey night bands built in setData2, so the bands reach the
        // top of the left axis.
        yAxis.setAxisMaximum(240f);// 最大值
        yAxis.setSpaceMax(7f);
        yAxis.setLabelCount(8);
        yAxis.setDrawTopYLabelEntry(true);
        yAxis.setTextColor(getResources().getColor(R.color.color_666666));
        yAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.color_cccccc));
        yAxis.setZeroLineColor(ContextCompat.getColor(this, R.color.color_cccccc));
        yAxis.setAxisMinimum(0f);
        yAxis.setGridColor(ContextCompat.getColor(this, R.color.color_cccccc));
        yAxis.setDrawGridLines(true);
        // Only multiples of 60 get a label, with a second line in parentheses holding value × 8 /
        // 60: 60 gives "60\n(8.0)" and 180 gives "180\n(24.0)". Zero returns "0" with no second
        // line, and every other value returns an empty string.
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value == 0) {
                    return "0";
                }
                int value1 = (int) value;
                if (value1 % 60 == 0) {
                    return value1 + "\n(" + ((value * 8) / 60.0f) + ")";
                }
                return "";
            }
        });
        yAxis.setGranularityEnabled(true);

        // The right axis carries the heart-rate series (set3), on its own 40 to 200 range that
        // does not depend on the left axis.
        YAxis yAxis2 = lineChart.getAxisRight();
        yAxis2.setDrawTopYLabelEntry(true);
        yAxis2.setAxisMaximum(200f);// 最大值
        yAxis2.setLabelCount(8);
        yAxis2.setTextSize(10);
        yAxis2.setSpaceMax(7f);
        yAxis2.setDrawLabels(true);
        yAxis2.setAxisMinimum(40f);
        yAxis2.setTextColor(getResources().getColor(R.color.color_666666));
        yAxis2.setDrawGridLines(false);// 不显示网格
        // Only values divisible by 40 get text. This axis keeps the default renderer, so its
        // labels stay on one line.
        yAxis2.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int value1 = (int) value;
                if(value1%40==0){
                    return "" + value1;
                }
                return "";
            }
        });
        yAxis2.setGranularityEnabled(true);
    }

    /**
     * 获取动态血压记录
     *
     * @param mEntity
     */
    @Override
    public void getAbpmChartData(AbpmChartEntity mEntity) {
        this.mEntity = mEntity;
        hideLoading();
        setUpTitle(String.format("%s %s%s %s", mEntity.getSectorName(), mEntity.getBedName(), getString(R.string.bed), mEntity.getPatientName()));
        tvDeviceNo.setText(String.format("%s %s", getString(R.string.device_sn), mEntity.getSn()));
        //监测状态
        if (mEntity.getStatus() == 1) {
            tvMonitorStatus.setText(R.string.In_the_monitoring);
        } else {
            tvMonitorStatus.setText(R.string.terminated);
        }
        String usingTime = mEntity.getUsingTime();
        tvMonitorTime.setText(String.format("%s%s", getString(R.string.has_been), usingTime));
        if (mEntity.getDynBpList() != null && mEntity.getDynBpList().size() > 0) {
            //设置初始化数据
            showData(true);

            setData2(mEntity);
        } else {
            showData(false);
        }
    }

    /**
     * Rebuilds the whole chart from the record, replacing the previous data. Readings become three
     * lines, night hours become grey fills, and the high and low thresholds become two dashed step
     * lines. It expects a non-empty list whose times have the form "yyyy-MM-dd…" and "HH:mm".
     */
    private void setData2(AbpmChartEntity mEntity){
        dates.clear();
        List<AbpmChartEntity.DynBpListBean> dynBpList = mEntity.getDynBpList();
        ArrayList<Entry> x1 = new ArrayList<>();
        ArrayList<Entry> x2 = new ArrayList<>();
        ArrayList<Entry> x3 = new ArrayList<>();
        // Hour of the first reading. It becomes the x-axis minimum, so the view opens at that
        // hour, and it seeds the per-reading hour counter used for dates.
        int firstHour =Integer.parseInt(dynBpList.get(0).getMeasureTime2().split(":")[0]);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(firstHour);//设置最小值
        // Day of month of the first reading. Its date is kept in first_date because the x
        // formatter counts days on from it to build day labels.
        int lastDay =Integer.parseInt(dynBpList.get(0).getMeasureTime().split("-")[2]);
        first_date = dynBpList.get(0).getMeasureTime();
        // The first reading defines day zero; each reading's x is computed against it, not against
        // the previous reading.
        for (int i = 0; i < dynBpList.size(); i++) {
            AbpmChartEntity.DynBpListBean dynBpListBean = dynBpList.get(i);
            String time = dynBpListBean.getMeasureTime();
            String time2 = dynBpListBean.getMeasureTime2();
            int currentDay = Integer.parseInt(time.split("-")[2]);
            String[] timeArr = time2.split(":");
            // X is hours since midnight of the first reading's day, counting whole calendar days:
            // for first day 15, a reading on the 16th at 08:30 gives 8 + 24 + 0.5 = 32.5.
            // The band and threshold entries below use the same scale.
            float x=Integer.parseInt(timeArr[0]) + daysBetween(dynBpList.get(0).getMeasureTime(), time)*24 + (Float.parseFloat(timeArr[1])/60f);
            x1.add(new Entry(x, dynBpListBean.getSystolicPressure()));
            x2.add(new Entry(x, dynBpListBean.getDiastolicPressure()));
            x3.add(new Entry(x, dynBpListBean.getHeartRate()));
            // The label counter moves one hour per reading and wraps from 23 to 0, whatever the
            // real time gap is. The day is appended on the first reading and whenever the day of
            // month differs from the last one seen: readings at 22:10 and 23:40 on the 15th and
            // 00:20 on the 16th give "22\n15", "23", "0\n16".
            dates2.add(firstHour);
            if(i==0){
                dates.add(firstHour + "\n" + lastDay);
            }else{
                if(currentDay==lastDay){
                    dates.add(firstHour + "");
                }else{
                    dates.add(firstHour + "\n" + currentDay);
                    lastDay=currentDay;
                }
            }
            //x坐标转换
            if(firstHour<23){
                firstHour++;
            }else{
                firstHour = 0;
            }
        }

        // Systolic, diastolic and heart-rate lines share one style apart from color. Heart rate is
        // bound to the right axis, so its 40–200 scale applies. No values are drawn at the points.
        LineDataSet set1 = new LineDataSet(x1, "");
        set1.setDrawIcons(false);
        set1.setColor(getResources().getColor(R.color.color_ff6600));
        set1.setCircleColor(getResources().getColor(R.color.color_ff6600));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ZUiUtils.getColor(R.color.color_ff6600));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawValues(false);

        LineDataSet set2 = new LineDataSet(x2, "");
        set2.setDrawIcons(false);
        set2.setColor(getResources().getColor(R.color.color_1ABC9C));
        set2.setCircleColor(getResources().getColor(R.color.color_1ABC9C));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        set2.setHighlightEnabled(true);
        set2.setHighLightColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setDrawValues(false);

        LineDataSet set3 = new LineDataSet(x3, "");
        set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set3.setDrawIcons(false);
        set3.setColor(getResources().getColor(R.color.color_666666));
        set3.setCircleColor(getResources().getColor(R.color.color_666666));
        set3.setLineWidth(1f);
        set3.setCircleRadius(3f);
        set3.setDrawCircleHole(false);
        set3.setValueTextSize(9f);
        set3.setHighlightEnabled(true);
        set3.setHighLightColor(ZUiUtils.getColor(R.color.color_666666));
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setDrawValues(false);

        // Threshold values for day and night; the dashed lines step between them at dayStart and
        // dayEnd.
        int dayHigh = mEntity.getDaytimeHigh();
        int nightHigh = mEntity.getNightTimeHigh();
        int dayLow = mEntity.getDaytimeLow();
        int nightLow = mEntity.getNightTimeLow();
        // firstHour2 re-reads the first reading's hour, because the loop above advanced firstHour.
        int firstHour2 =Integer.parseInt(dynBpList.get(0).getMeasureTime2().split(":")[0]);
        // Characters 11-12 of "yyyy-MM-dd HH:mm" are the hour. One is
        // added so the current partial hour is covered.
        int currentHour = Integer.parseInt(ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm").substring(11,13))+1;
        int firstDay =  Integer.parseInt(dynBpList.get(0).getMeasureTime().split("-")[2]);
        // currentDay is firstDay plus the elapsed calendar days, so it can exceed the length of
        // the month. It serves only as a loop bound and offset: firstDay 30 and a current time two
        // days later give 32, and the loop runs i = 30, 31, 32 at offsets 0, 24 and 48 hours.
        int currentDay = firstDay + daysBetween(dynBpList.get(0).getMeasureTime(), ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm"));
        // Counts the hours from the first reading's hour to one past the current hour. Below 24,
        // the end moves to the same hour on the next day, so at least one full 24-hour span gets
        // bands: a first hour of 20 and a current time of 21:05 on the same day give 0*24+22-20 =
        // 2, so the bands run to x = 24+20 = 44.
        int day_before = (currentDay-firstDay)*24+currentHour-firstHour2;
        if(day_before<24){
            currentDay = firstDay+1;
            currentHour = firstHour2;
        }
        // Only the hour part of the day-interval bounds is used, so a day starting at 06:30 is
        // treated as starting at 6.
        int dayStart = Integer.parseInt(mEntity.getDaytimeIntervalBegin().split(":")[0]);
        int dayEnd = Integer.parseInt(mEntity.getDaytimeIntervalEnd().split(":")[0]);
        //要显示的所有动态线
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

        //总高低血压数据集合
        ArrayList<Entry> list_height_total = new ArrayList<>();
        ArrayList<Entry> list_low_total = new ArrayList<>();
        // Each pass covers one calendar day at an x offset of (i − firstDay) × 24. The high and
        // low lists gain points in rising x order, and a vertical step is two points at the same
        // x. Consecutive night points across midnight draw a flat night line, so no point at x =
        // 24 is needed.
        for(int i = firstDay; i<currentDay+1; i++) {
            ArrayList<Entry> list;
            if (i == firstDay) {  //第一条
                // For dayStart 6, dayEnd 22 and a first hour of 3, the grey bands are 3–6 and
                // 22–24, and the high line runs (3,nightHigh) (6,nightHigh) (6,dayHigh)
                // (22,dayHigh) (22,nightHigh).
                if (firstHour2 < dayStart) {//白天开始时间大于了第一次检测开始的时间, 显示灰色
                    list = new ArrayList<>();
                    list.add(new Entry(firstHour2, 240));
                    list.add(new Entry(dayStart, 240));
                    lineDataSets.add(getLineDataSet(list));

                    //总高低血压数据集合
                    list_height_total.add(new Entry(firstHour2, nightHigh));
                    list_height_total.add(new Entry(dayStart, nightHigh));
                    list_height_total.add(new Entry(dayStart, dayHigh));
                    list_low_total.add(new Entry(firstHour2, nightLow));
                    list_low_total.add(new Entry(dayStart, nightLow));
                    list_low_total.add(new Entry(dayStart, dayLow));
                    list_height_total.add(new Entry(dayEnd, dayHigh));
                    list_height_total.add(new Entry(dayEnd, nightHigh));
                    list_low_total.add(new Entry(dayEnd, dayLow));
                    list_low_total.add(new Entry(dayEnd, nightLow));

                    list = new ArrayList<>();
                    list.add(new Entry(dayEnd, 240));
                    list.add(new Entry(24, 240));
                    lineDataSets.add(getLineDataSet(list));
                } else if (firstHour2 == dayStart) {//白天开始时间等于了开始的时间
                    //总高低血压数据集合
                    list_height_total.add(new Entry(dayStart, dayHigh));
                    list_low_total.add(new Entry(dayStart, dayLow));
                    list_height_total.add(new Entry(dayEnd, dayHigh));
                    list_height_total.add(new Entry(dayEnd, nightHigh));
                    list_low_total.add(new Entry(dayEnd, dayLow));
                    list_low_total.add(new Entry(dayEnd, nightLow));

                    list = new ArrayList<>();
                    list.add(new Entry(dayEnd, 240));
                    list.add(new Entry(24, 240));
                    lineDataSets.add(getLineDataSet(list));
                } else {//白天开始时间小于了开始检测时间, 显示白色
                    //当初第一次开始时间小于白天结束时间, 显示白色
                    if (firstHour2 < dayEnd) {
                        list_height_total.add(new Entry(firstHour2, dayHigh));//日间高血压
                        list_low_total.add(new Entry(firstHour2, dayLow));   //日间低血压
                        list_height_total.add(new Entry(dayEnd, dayHigh));
                        list_height_total.add(new Entry(dayEnd, nightHigh));
                        list_low_total.add(new Entry(dayEnd, dayLow));
                        list_low_total.add(new Entry(dayEnd, nightLow));

                        list = new ArrayList<>();
                        list.add(new Entry(dayEnd, 240));
                        list.add(new Entry(24, 240));
                        lineDataSets.add(getLineDataSet(list));
                    } else if (firstHour2 == dayEnd) {//当初第一次开始时间等于白天结束时间
                        //总高低血压数据集合
                        list_height_total.add(new Entry(dayEnd, nightHigh));
                        list_low_total.add(new Entry(dayEnd, nightLow));

                        list = new ArrayList<>();
                        list.add(new Entry(dayEnd, 240));
                        list.add(new Entry(24, 240));
                        lineDataSets.add(getLineDataSet(list));
                    } else {//当初第一次开始时间大于白天结束时间, 显示灰色
                        //总高低血压数据集合
                        list_height_total.add(new Entry(firstHour2, nightHigh));
                        list_low_total.add(new Entry(dayEnd, nightLow));

                        list = new ArrayList<>();
                        list.add(new Entry(dayEnd, 240));
                        list.add(new Entry(24, 240));
                        lineDataSets.add(getLineDataSet(list));
                    }
                }

            } else if(i > firstDay && i<currentDay){  //检测时间内的中间日期, 按整天加上

                list = new ArrayList<>();
                list.add(new Entry((i-firstDay)*24, 240));
                list.add(new Entry((i-firstDay)*24+dayStart, 240));
                lineDataSets.add(getLineDataSet(list));

                //总高低血压数据集合
                list_height_total.add(new Entry((i-firstDay)*24+dayStart, nightHigh));
                list_height_total.add(new Entry((i-firstDay)*24+dayStart, dayHigh));
                list_height_total.add(new Entry((i-firstDay)*24+dayEnd, dayHigh));
                list_height_total.add(new Entry((i-firstDay)*24+dayEnd, nightHigh));

                list = new ArrayList<>();
                list.add(new Entry((i-firstDay)*24+dayEnd, 240));
                list.add(new Entry((i-firstDay+1)*24, 240));
                lineDataSets.add(getLineDataSet(list));

                list_low_total.add(new Entry((i-firstDay)*24+dayStart, nightLow));
                list_low_total.add(new Entry((i-firstDay)*24+dayStart, dayLow));
                list_low_total.add(new Entry((i-firstDay)*24+dayEnd, dayLow));
                list_low_total.add(new Entry((i-firstDay)*24+dayEnd, nightLow));

            }else{//最后一天, 到当前小时为止
                // The last day stops at currentHour: one past the current hour, or the first
                // reading's hour when the span was shorter than a day. Depending on where
                // currentHour falls, the day gets night values only, night then day values, or a
                // full day followed by the evening band and night values up to currentHour.
                if(currentHour<=dayStart){
                    list_height_total.add(new Entry((i-firstDay)*24+currentHour, nightHigh));
                    list_low_total.add(new Entry((i-firstDay)*24+currentHour, nightLow));
                    list = new ArrayList<>();
                    list.add(new Entry((i-firstDay)*24, 240));
                    list.add(new Entry((i-firstDay)*24+currentHour, 240));
                    lineDataSets.add(getLineDataSet(list));
                }else if(currentHour<=dayEnd){
                    list = new ArrayList<>();
                    list.add(new Entry((i-firstDay)*24, 240));
                    list.add(new Entry((i-firstDay)*24+dayStart, 240));
                    lineDataSets.add(getLineDataSet(list));

                    list_height_total.add(new Entry((i-firstDay)*24+dayStart, nightHigh));
                    list_height_total.add(new Entry((i-firstDay)*24+dayStart, dayHigh));
                    list_height_total.add(new Entry((i-firstDay)*24+currentHour, dayHigh));

                    list_low_total.add(new Entry((i-firstDay)*24+dayStart, nightLow));
                    list_low_total.add(new Entry((i-firstDay)*24+dayStart, dayLow));
                    list_low_total.add(new Entry((i-firstDay)*24+currentHour, dayLow));
                }else if(currentHour>dayEnd){
                    list = new ArrayList<>();
                    list.add(new Entry((i-firstDay)*24, 240));
                    list.add(new Entry((i-firstDay)*24+dayStart, 240));
                    lineDataSets.add(getLineDataSet(list));

                    list_height_total.add(new Entry((i-firstDay)*24+dayStart, nightHigh));
                    list_height_total.add(new Entry((i-firstDay)*24+dayStart, dayHigh));
                    list_height_total.add(new Entry((i-firstDay)*24+dayEnd, dayHigh));
                    list_height_total.add(new Entry((i-firstDay)*24+dayEnd, nightHigh));
                    list_height_total.add(new Entry((i-firstDay)*24+currentHour, nightHigh));


                    list_low_total.add(new Entry((i-firstDay)*24+dayStart, nightLow));
                    list_low_total.add(new Entry((i-firstDay)*24+dayStart, dayLow));
                    list_low_total.add(new Entry((i-firstDay)*24+dayEnd, dayLow));
                    list_low_total.add(new Entry((i-firstDay)*24+dayEnd, nightLow));
                    list_low_total.add(new Entry((i-firstDay)*24+currentHour, nightLow));
                    list = new ArrayList<>();
                    list.add(new Entry((i-firstDay)*24+dayEnd, 240));
                    list.add(new Entry((i-firstDay)*24+currentHour, 240));
                    lineDataSets.add(getLineDataSet(list));
                }
            }
        }

        // Dashed threshold lines in the systolic and diastolic colors. Circles are off, value text
        // is transparent and the highlight color is 0, so they show only as lines.
        LineDataSet lineDataSet_height_total = new LineDataSet(list_height_total, "");
        LineDataSet lineDataSet_low_total = new LineDataSet(list_low_total, "");
        lineDataSet_height_total.setColor(getResources().getColor(R.color.color_ff6600));
        lineDataSet_height_total.setCircleColor(getResources().getColor(R.color.color_ff6600));
        lineDataSet_height_total.setLineWidth(0.7f);
        lineDataSet_height_total.enableDashedLine(5f, 5f, 0f);
        lineDataSet_height_total.setValueTextColor(0);
        lineDataSet_height_total.setDrawCircles(false);
        lineDataSet_height_total.setHighLightColor(0);
        lineDataSet_height_total.setDrawCircleHole(false);

        lineDataSet_low_total.setColor(getResources().getColor(R.color.color_1ABC9C));
        lineDataSet_low_total.setCircleColor(getResources().getColor(R.color.color_1ABC9C));
        lineDataSet_low_total.setLineWidth(0.7f);
        lineDataSet_low_total.enableDashedLine(5f, 5f, 0f);
        lineDataSet_low_total.setValueTextColor(0);
        lineDataSet_low_total.setDrawCircles(false);
        lineDataSet_low_total.setHighLightColor(0);
        lineDataSet_low_total.setDrawCircleHole(false);

        // Datasets are drawn in list order, so the grey bands added first lie under the readings
        // and threshold lines.
        lineDataSets.add(set1);
        lineDataSets.add(set2);
        lineDataSets.add(set3);
        lineDataSets.add(lineDataSet_height_total);
        lineDataSets.add(lineDataSet_low_total);
        LineData data = new LineData(lineDataSets);
        lineChart.setData(data);
        // Set after setData, because the visible range is worked out from the axis range of the
        // loaded data. The limit of 24 shows one day at a time, and dragging scrolls.
        lineChart.setVisibleXRangeMaximum(24);
        Legend l = lineChart.getLegend();
        // NONE hides the color markers; the dataset labels are empty as well.
        l.setForm(Legend.LegendForm.NONE);
        lineChart.invalidate();
    }

    /**
     * Returns the whole calendar days between the date parts of two strings, both parsed as
     * "yyyy-MM-dd" in UTC. Parsing stops after the date, so a trailing time is ignored, and UTC
     * has no daylight shifts, so the millisecond difference divides exactly by one day. If parsing
     * fails, it returns the difference of the day-of-month digits at string positions 8–9.
     */
    private static int daysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return (int) ((format.parse(to).getTime() - format.parse(from).getTime()) / (24L * 60 * 60 * 1000));
        } catch (ParseException e) {
            return Integer.parseInt(to.substring(8, 10)) - Integer.parseInt(from.substring(8, 10));
        }
    }

    /**
     * Returns the day of month reached by adding days to the date part of from. It uses a UTC
     * calendar so months roll over: the 31st of a 31-day month plus one day gives 1. If parsing
     * fails, it adds days to the day digits directly, with no rollover.
     */
    private static int dayOfMonthAfter(String from, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(format.parse(from));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            return Integer.parseInt(from.substring(8, 10)) + days;
        }
    }

    /**
     * Builds one grey band: the line and circles are transparent and only the fill under the two
     * points is drawn, at alpha 150 of 255. A highlight color of 0 keeps any highlight on it
     * invisible.
     */
    private ILineDataSet getLineDataSet(ArrayList<Entry> lineData1) {
        LineDataSet dataSet = new LineDataSet(lineData1, "");
        dataSet.setColor(getResources().getColor(R.color.color_transparent));
        dataSet.setCircleColor(getResources().getColor(R.color.color_transparent));
        dataSet.setValueTextColor(0);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(150);
        dataSet.setFillColor(getResources().getColor(R.color.color_f1f2f7));
        dataSet.setHighLightColor(0);
        return dataSet;
    }

    @Override
    public void showData(boolean hasData) {
        hideLoading();
        if (hasData) {
            scrollView.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 终止检测
     *
     * @param isSuccess
     */
    @Override
    public void stopAbpmMonitor(boolean isSuccess) {
        hideLoading();
        if (isSuccess) {
            showMessage(getString(R.string.terminated));
            EventBus.getDefault().post(new Event.RefreshWorkbenchList());
            finish();
        } else {
            showMessage(getString(R.string.terminate_failure));
        }
    }

    /**
     * Alternative plot that puts each reading at x = its index, so points are evenly spaced
     * whatever the time gaps. It draws no night bands or thresholds and uses different colors.
     */
    private void setLineChartData(AbpmChartEntity mEntity) {
        this.mEntity = mEntity;
        dates = new ArrayList<>();
        List<AbpmChartEntity.DynBpListBean> dynBpList = mEntity.getDynBpList();
        ArrayList<Entry> x1 = new ArrayList<>();
        ArrayList<Entry> x2 = new ArrayList<>();
        ArrayList<Entry> x3 = new ArrayList<>();
        int firstHour =Integer.parseInt(dynBpList.get(0).getMeasureTime2().split(":")[0]);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(firstHour);//设置最小值
        int lastDay =Integer.parseInt(dynBpList.get(0).getMeasureTime().split("-")[2]);
        for (int i = 0; i < dynBpList.size(); i++) {
            AbpmChartEntity.DynBpListBean dynBpListBean = dynBpList.get(i);
            String time = dynBpListBean.getMeasureTime();
            String time2 = dynBpListBean.getMeasureTime2();
            int currentDay = Integer.parseInt(time.split("-")[2]);
            String[] timeArr = time2.split(":");
            float x=i;
            x1.add(new Entry(x, dynBpListBean.getSystolicPressure()));
            x2.add(new Entry(x, dynBpListBean.getDiastolicPressure()));
            x3.add(new Entry(x, dynBpListBean.getHeartRate()));
            dates2.add(firstHour);
            if(i==0){
                dates.add(firstHour + "\n" + lastDay);
            }else{
                if(currentDay==lastDay){
                    dates.add(firstHour + "");
                }else{
                    dates.add(firstHour + "\n" + currentDay);
                    lastDay=currentDay;
                }
            }
            //x坐标转换
            if(firstHour<23){
                firstHour++;
            }else{
                firstHour = 0;
            }
        }

        LineDataSet set1 = new LineDataSet(x1, "");
        set1.setDrawIcons(false);
        set1.setColor(getResources().getColor(R.color.color_ff6600));
        set1.setCircleColor(getResources().getColor(R.color.color_ff6600));
        set1.setLineWidth(1f);
        set1.setCircleRadius(2f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ZUiUtils.getColor(R.color.color_ff6600));
        set1.setDrawHorizontalHighlightIndicator(false);

        LineDataSet set2 = new LineDataSet(x2, "");
        set2.setDrawIcons(false);
        set2.setColor(getResources().getColor(R.color.color_fd3b3b));
        set2.setCircleColor(getResources().getColor(R.color.color_fd3b3b));
        set2.setLineWidth(1f);
        set2.setCircleRadius(2f);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        set2.setHighlightEnabled(true);
        set2.setHighLightColor(ZUiUtils.getColor(R.color.color_fd3b3b));
        set2.setDrawHorizontalHighlightIndicator(false);

        LineDataSet set3 = new LineDataSet(x3, "");
        set3.setDrawIcons(false);
        set3.setColor(getResources().getColor(R.color.color_1ABC9C));
        set3.setCircleColor(getResources().getColor(R.color.color_1ABC9C));
        set3.setLineWidth(1f);
        set3.setCircleRadius(2f);
        set3.setDrawCircleHole(false);
        set3.setValueTextSize(9f);
        set3.setHighlightEnabled(true);
        set3.setHighLightColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        set3.setDrawHorizontalHighlightIndicator(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        LineData data = new LineData(dataSets);
        lineChart.setData(data);
    }

    /**
     * Setting passes a one-line patient summary, the hospitalization id and the device serial to
     * AbpmSettingActivity. It reads mEntity, so a record must have loaded first. Stop asks for
     * confirmation before anything is sent.
     */
    @OnClick({R.id.tv_setting, R.id.tv_stop_measure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                //设置
                Bundle bundle = new Bundle();
                bundle.putString("info", mEntity
                        .getSectorName() + " " + mEntity.getBedName() + getString(R.string.bed) + " " + mEntity.getSex() + " " + mEntity.getPatientName() + " " + mEntity.getAge() + getString(R.string.sui));
                bundle.putString("hospitalizedId", hospitalizedId);
                bundle.putString("sn", mEntity.getSn());
                ZActivityTool.skipActivity(AbpmChartActivity.this, AbpmSettingActivity.class, bundle);
                break;
            case R.id.tv_stop_measure:
                //终止检测
                showHintDialog();
                break;
        }
    }

    //弹窗提醒
    private void showHintDialog() {
        new CommonDialog(this)
                .title(getString(R.string.Confirm_termination))
                .message(getString(R.string.hint_confirm_termination))
                .leftText(getString(R.string.stop_measure))
                .rightText(getString(R.string.cancel))
                .setleftOnClickListener(view -> mPresenter.stopAbpmMonitor(hospitalizedId))
                .builder()
                .show();
    }

    /**
     * 更新数据
     *
     * @param chart
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAbpmChart(UpdateAbpmChart chart) {
        mPresenter.getAbpmChartData(hospitalizedId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and stops polling, so no further reloads reach the destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancel();
    }

    /**
     * Static because mDisposable is static; the isDisposed check makes repeated calls do nothing.
     */
    private static void cancel() {
        //关闭间隔请求
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Builds each label from the x value and first_date, so setData2 must set first_date before
     * any label at x of 24 or more is drawn.
     */
    private class MyXFormatter implements IAxisValueFormatter {//这个方法是用来将x轴的坐标进行修改,我这里改成了时间

        private List<String> mValues;

        private MyXFormatter(List<String> mValues) {
            this.mValues = mValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int x = (int)value;
            // Below 24 the value is the hour itself. From 24 on it wraps with x % 24, and each
            // midnight also shows the day: a first date on the 15th and x = 48 give "0 17" plus the
            // day suffix, and on 31 January x = 24 gives "0 1".
            if(x<24){
                return x + "";
            }else {
                int indexForChart = x%24;
                if (indexForChart == 0) {
                    return indexForChart + " " + dayOfMonthAfter(first_date, x/24) + getString(R.string.day);
                }
                return indexForChart + "";

            }
        }
    }

    /*自定义XAxisRenderer类使x轴标签按空格分行绘制*/
    class CustomXAxisRenderer extends XAxisRenderer {
        private CustomXAxisRenderer(ViewPortHandler vph, XAxis xAxis, Transformer trans) {
            super(vph, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF
                anchor, float angleDegrees) {
            String[] line = formattedLabel.split(" ");
            for (int i = 0; i < line.length; i++) {
                float vOffset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, line[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    /*自定义YAxisRenderer类使y轴  绘制文字在左上角对齐，多换行排列*/
    class CustomYAxisRenderer extends YAxisRenderer {
        private CustomYAxisRenderer(ViewPortHandler vph, YAxis xAxis, Transformer trans) {
            super(vph, xAxis, trans);
        }

        @Override
        protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
            final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
            final int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : (mYAxis.mEntryCount - 1);
            for (int i = from; i < to; i++) {
                String text = mYAxis.getFormattedLabel(i);
                // save and restore undo the translate below, so each label is placed from the
                // untranslated canvas rather than from the previous label.
                c.save();
                // 创建画笔
                TextPaint textPaint = new TextPaint();
                // 设置绘制时的文字大小
                textPaint.setTextSize(ZUiUtils.sp2px(10));
                // 设置抗锯齿
                textPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
                // 设置画笔颜色
                textPaint.setColor(getResources().getColor(R.color.color_666666));
                // 建立一个新的StaticLayout
                StaticLayout staticLayout = new StaticLayout(
                        text,//绘制的文字
                        textPaint,//文字画笔
                        ZUiUtils.getTextWidth(text,textPaint),//绘制的宽度
                        Layout.Alignment.ALIGN_CENTER,//文字的对齐方向
                        1.0F,//行间距为1
                        0.0F,//行间增加值为0
                        true);//是否包含额外的文字边距
                // positions holds x,y pairs, so index i*2+1 is the y of entry i.
                c.translate(
                        fixedPosition - ZUiUtils.getTextWidth(text,textPaint),
                        positions[i * 2 + 1] + offset
                                - ZUiUtils.getTextHeight(text,textPaint)
                );
                staticLayout.draw(c);
                c.restore();
            }
        }
    }
}
