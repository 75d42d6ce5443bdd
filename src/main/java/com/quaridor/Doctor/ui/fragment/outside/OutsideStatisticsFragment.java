/*
 * Shows the outside-patient statistics screen: totals in text views, a seven-day grouped bar chart
 * of blood-sugar and blood-pressure counts, and a pie chart of bound versus unbound patients.
 * initView creates a BsOutsidePresenter over a BsOutsideModel with this fragment as its view,
 * configures the bar chart once, and then asks the presenter for the data. The response is handled
 * in getOutSideBs, which fills each section whose bean is non-null and hands the pie entries to
 * showPieChart. mDates2 is shared between getOutSideBs, which rebuilds it for each response, and
 * the x-axis label formatter, which reads it on every draw. onRefresh also posts a
 * RefreshOutsideNotifyCount event on the default EventBus.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BsOutsideModel;
import com.quaridor.Doctor.model.entity.BsOutsideEntity;
import com.quaridor.Doctor.presenter.BsOutsidePresenter;
import com.quaridor.Doctor.ui.view.BsOutsideView;
import com.quaridor.Doctor.ui.widget.CustomScrollView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 统计(管理BsOutside)
 */
public class OutsideStatisticsFragment extends BaseFragment<BsOutsidePresenter> implements BsOutsideView {
    //病人总人数
    TextView tvPatientNum;
    //今日血糖测量次数
    TextView tvBldNum;
    //今日血压测量次数
    TextView tvBpNum;
    //今日新增病人
    TextView tvNewPatient;
    //今日血糖测量人数
    TextView tvBldCheckNum;
    //今日血压测量人数
    TextView tvBpCheckNum;
    //今日新绑定
    TextView tvNewPatient2;
    //今日血糖个数
    TextView tvBldCheckNum2;
    //今日血压个数
    TextView tvBpCheckNum2;
    //最近7天血糖测量数据
    TextView tvLast7BldNum;
    //最近7天血压测量数据
    TextView tvLast7BpNum;
    //图表显示日期+血糖+血压总测量次数
    TextView tvChartCheckNum;
    TextView tv1;
    //柱状图
    BarChart barchart;
    //绑定设备
    TextView tvBindNum;
    //未绑定设备
    TextView tvNotBindNum;
    //饼状图
    PieChart picChart;
    //患者管理
    TextView tvPatientStatistics;
    //数据管理
    TextView tvDataStatistics;
    //设备管理
    TextView tvDeviceStatistics;
    CustomScrollView scrollView;

    private YAxis leftAxis2;
    private Legend legend2;
    /**
     * Null until the first response arrives; getOutSideBs rebuilds it with one label per day, in
     * the same order as the bar entries, and the x-axis formatter indexes into it.
     */
    private List<String> mDates2;//x轴的标签
    private XAxis xAxis2;


    public static OutsideStatisticsFragment newInstance() {
        return new OutsideStatisticsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_outside_statistics;
    }

    @Override
    protected void initView(View view) {
        // The presenter has to exist before the request below. The chart is set up first so that
        // the first setData call draws with these axis settings.
        initPresenter();
        initbarchart();
        mPresenter.getOutsideBs();
    }

    private void initPresenter() {
        setPresenter(new BsOutsidePresenter(new BsOutsideModel(), this));
    }


    private void initbarchart() {
        // Touch and pinch zoom are both off, so the chart is display-only and no bar can be
        // highlighted by the user.
        barchart.setScaleEnabled(false);// 关闭双指缩放
        barchart.setTouchEnabled(false);
        barchart.setDescription(null);
        barchart.setBackgroundColor(Color.WHITE);
        barchart.setNoDataTextColor(getResources().getColor(R.color.color_999999));//没有数据时显示文字的颜色
        barchart.setDrawGridBackground(false);//设置是否绘制网格背景
        barchart.setNoDataText("");  //没有数据时显示文字

        barchart.setDrawBarShadow(false);//是否绘制每个条形的阴影
        barchart.setHighlightFullBarEnabled(false);//如果为false表示每堆的数值突出显示
        //是否绘制外侧图轴的边框
        barchart.setDrawBorders(false);

        xAxis2 = barchart.getXAxis();
        // The range 0 to 7 holds exactly seven one-unit day groups as groupBars lays them out in
        // getOutSideBs: 2 × 0.4 bar width + 0.2 group space = 1.0 per group.
        xAxis2.setAxisMinimum(0);//设置X轴起始点
        xAxis2.setAxisMaximum(7);//设置X轴终点
        // With centred labels the axis asks for labels at group centres such as 0.5 and 1.5. The
        // formatter truncates these to day indexes 0 and 1.
        xAxis2.setCenterAxisLabels(true);//标签居中
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置 ，默认是TOP
        xAxis2.setDrawLabels(true);//设置在图表绘制x轴标签文本，可以见得到哪个是x轴
        xAxis2.setDrawGridLines(false);//设置为true，在图表中绘制网格线垂直线
        xAxis2.setTextColor(getResources().getColor(R.color.color_666666));
        xAxis2.setAxisLineColor(getResources().getColor(R.color.color_1ABC9C));
        // Granularity 1 keeps axis steps at whole units, one per day group, so no label falls
        // between two groups.
        xAxis2.setGranularity(1f); //最小间距

        leftAxis2 = barchart.getAxisLeft();//获取左侧y轴
        leftAxis2.setAxisMinimum(0f);
        leftAxis2.setDrawGridLines(false);
        leftAxis2.setEnabled(true);
        // Leaves 20 percent of the axis range empty above the tallest bar so its value label is
        // not cut off.
        leftAxis2.setSpaceTop(20);
        leftAxis2.setDrawAxisLine(true);
        leftAxis2.setGranularityEnabled(true);
        // Abbreviates large counts in the y-axis labels, e.g. 1500 is shown as 1.5k.
        leftAxis2.setValueFormatter(new LargeValueFormatter());

        YAxis rightAxis = barchart.getAxisRight(); //获取右侧y轴
        rightAxis.setEnabled(false);

        legend2 = barchart.getLegend();//图例设置
        legend2.setEnabled(false);

        xAxis2.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Until a response has arrived, or when the response had no days, labels are blank
                // instead of indexing an empty list.
                if (mDates2 == null || mDates2.isEmpty()) {
                    return "";
                }
                // abs and modulo keep the index inside the list for any value the axis asks for.
                // With 7 dates, a value of 3.5 gives index 3 and 7.5 wraps to index 0.
                return mDates2.get((int) Math.abs(value) % mDates2.size());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void getAutoLoadMoreData(boolean autoLoadMore) {
        super.getAutoLoadMoreData(autoLoadMore);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Besides the base refresh handling, this tells other subscribers to reload the outside
        // notify count. This method does not itself request the statistics again.
        EventBus.getDefault().post(new Event.RefreshOutsideNotifyCount());
    }

    /**
     * Receives clicks from the three statistics labels through the listeners set in
     * OutsideStatisticsFragment_ViewBinding, and switches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_patient_statistics:
                break;
            case R.id.tv_data_statistics:
                break;
            case R.id.tv_device_statistics:
                break;
        }
    }

    /**
     * Fills the screen from one BsOutsideEntity in three independent sections: totals, last seven
     * days and bind counts. Each section is skipped when its bean is null.
     */
    @Override
    public void getOutSideBs(BsOutsideEntity bsOutsideEntity) {
        //总数
        BsOutsideEntity.SumCountBean sumCount = bsOutsideEntity.getSumCount();
        if (sumCount != null) {
            //病人总人数
            tvPatientNum.setText(sumCount.getPatientCount());
            //今日血糖测量次数
            tvBldNum.setText(sumCount.getDbsCount());
            //今日血压测量次数
            tvBpNum.setText(sumCount.getDbpCount());
            //今日新增病人
            tvNewPatient.setText(sumCount.getTodayAddPatientCount());
            //今日血糖测量人数
            tvBldCheckNum.setText(sumCount.getTodayPatientBsMeasureCount());
            //今日血压测量人数
            tvBpCheckNum.setText(sumCount.getTodayPatientBpMeasureCount());
            //今日新绑定
            tvNewPatient2.setText(sumCount.getTodayBindDevCount());
            //今日血糖个数
            tvBldCheckNum2.setText(sumCount.getTodayBsCount());
            //今日血压个数
            tvBpCheckNum2.setText(sumCount.getTodayBpCount());
        }
        //最近7天数据
        BsOutsideEntity.SevenDayDataBean sevenDayData = bsOutsideEntity.getSevenDayData();
        if (sevenDayData != null) {
            //最近7天血糖总个数
            tvLast7BldNum.setText(sevenDayData.getSevenDayBsCount());
            //最近7天血压总个数
            tvLast7BpNum.setText(sevenDayData.getSevenDayBpCount());

            List<BsOutsideEntity.SevenDayDataBean.ListBean> list = sevenDayData.getList();
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            ArrayList<BarEntry> yVals2 = new ArrayList<>();
            // A fresh list is built for each response, so labels from an earlier response never
            // mix with the new days.
            mDates2 = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    mDates2.add(list.get(i).getTime());
                    // Entry i is day i in both series. groupBars later moves these x values so
                    // that day i's two bars sit side by side inside the interval from i to i+1.
                    yVals1.add(new BarEntry(i, Float.valueOf(list.get(i).getBsCount())));
                    yVals2.add(new BarEntry(i, Float.valueOf(list.get(i).getBpCount())));
                }
            }

            BarDataSet set1;
            BarDataSet set2;

            // The labels are empty because the legend is disabled in initbarchart.
            set1 = new BarDataSet(yVals1, "");
            set2 = new BarDataSet(yVals2, "");

            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.color_bg_bld));
            set2.setDrawIcons(false);
            set2.setColor(getResources().getColor(R.color.color_bg_bp));

            BarData data = new BarData(set1, set2);
            // Shows counts as whole numbers and hides the label on zero bars: a value of 3.0
            // prints 3, and 0 prints nothing.
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    int x = (int) entry.getY();
                    if (x > 0) {
                        return x + "";
                    } else {
                        return "";
                    }
                }
            });
            //柱子的宽度
            data.setBarWidth(0.4f);
            data.setValueTextSize(11);
            barchart.setData(data);
            barchart.getBarData().setBarWidth(0.4f);
            // Grouping needs the bar width set first. Each group takes 0.2 + 2 × (0.4 + 0) = 1.0 x
            // units and the first starts at 0, which matches the 0 to 7 axis range set in
            // initbarchart.
            barchart.groupBars(0, 0.2f, 0f);
            barchart.invalidate();
        }
        //绑定/非绑定
        BsOutsideEntity.BindCountBean bindCount = bsOutsideEntity.getBindCount();
        if (bindCount != null) {
            tvBindNum.setText(bindCount.getBindPaitentCount());
            tvNotBindNum.setText(bindCount.getNotBindPatientCount());

            // With no patients at all there is no share to show, so the pie is left empty.
            if (Integer.parseInt(bindCount.getBindPaitentCount()) + Integer.parseInt(bindCount.getNotBindPatientCount()) == 0) {
                // An empty no-data text plus clear leaves the pie blank rather than showing a
                // message. The return skips nothing, since this is the last section.
                picChart.setNoDataText("");
                picChart.clear();
                return;
            }
            List<PieEntry> pieEntries = new ArrayList<>();
            // The bound share is computed as a float percentage so it is not truncated: 3 bound
            // and 1 unbound give 3 × 100 / 4 = 75. Both counts must parse as integers, or parseInt
            // throws NumberFormatException.
            PieEntry pieEntry1 = new PieEntry(Float.parseFloat(bindCount.getBindPaitentCount())  *100/ (Integer.parseInt(bindCount.getBindPaitentCount())+Integer.parseInt(bindCount.getNotBindPatientCount())), getString(R.string.Tied));
            // The unbound slice is the remainder, 100 − 75 = 25 in that example, so the two slices
            // add up to 100.
            PieEntry pieEntry2 = new PieEntry(100-Float.parseFloat(bindCount.getBindPaitentCount()) *100/(Integer.parseInt(bindCount.getBindPaitentCount())+Integer.parseInt(bindCount.getNotBindPatientCount())), getString(R.string.Untied));

            pieEntries.add(pieEntry1);
            pieEntries.add(pieEntry2);
            showPieChart(picChart, pieEntries);
        }
    }

    /**
     * Draws the given entries as a full pie with no hole, legend or description. The two colours
     * are applied by position, so the first entry gets the bound colour and the second gets the
     * unbound colour.
     */
    private void showPieChart(PieChart pieChart, List<PieEntry> pieEntryList) {
        pieChart.setNoDataText("");
        PieDataSet pieDataSet = new PieDataSet(pieEntryList, "Label");
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(getResources().getColor(R.color.color_bg_bind));
        arrayList.add(getResources().getColor(R.color.color_bg_unbind));

        pieDataSet.setColors(arrayList);
        pieDataSet.setValueTextColor(getResources().getColor(R.color.white));
        PieData pieData = new PieData(pieDataSet);
        Description d = new Description();
        d.setEnabled(false);
        pieChart.setDescription(d);
        //设置中心空白圈的半径
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(0f);
        // Sets where the first slice starts. Because setRotationEnabled(false) follows, touch
        // cannot turn the pie afterwards.
        pieChart.setRotationAngle(-15);
        Legend legend =  pieChart.getLegend();

        legend.setEnabled(false);  //设置不显示图例
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        // Animates the slices in over 1400 ms with ease-in-out easing.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        pieChart.setDrawEntryLabels(true);
        pieChart.setDrawCenterText(false);

        pieData.setDrawValues(true);
        // The values are already percentages computed in getOutSideBs, so PercentFormatter only
        // formats them and adds the percent sign.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(12);
        pieData.setValueTextColor(getResources().getColor(R.color.white));

        pieChart.setData(pieData);
        // postInvalidate schedules a redraw through the view's message queue instead of drawing
        // right away.
        pieChart.postInvalidate();
    }
}
