/*
 * Shows temperature readings over a date range as a line chart with fixed high and low warning
 * lines, or an empty view when there is no data. The fragment reads an id and a date range from
 * its arguments, configures the chart once, and asks TempCoordPresenter for data. The presenter
 * answers through getTempDataChart, which turns each reading into an indexed point with a date
 * label and redraws. refreshData repeats the request with a new range, reusing the same chart
 * setup and the same line object.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.TempCoordModel;
import com.quaridor.Doctor.model.entity.TempDataChartEntity;
import com.quaridor.Doctor.presenter.TempCoordPresenter;
import com.quaridor.Doctor.ui.view.TempCoordView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.linheimx.app.library.adapter.DateValueAdapter;
import com.linheimx.app.library.adapter.DefaultValueAdapter;
import com.linheimx.app.library.charts.LineChart;
import com.linheimx.app.library.data.Entry;
import com.linheimx.app.library.data.Line;
import com.linheimx.app.library.data.Lines;
import com.linheimx.app.library.model.Axis;
import com.linheimx.app.library.model.WarnLine;
import com.linheimx.app.library.model.XAxis;
import com.linheimx.app.library.model.YAxis;
import com.linheimx.app.library.utils.RectD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TempCoordinatesFragment extends BaseFragment<TempCoordPresenter>
        implements TempCoordView {
    /**
     * Tag for this class's log calls; getSimpleName gives the runtime class name, so a subclass
     * logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();


    @BindView(R.id.ll_coordinate)
    LinearLayout llCoordinate;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;

    /**
     * Request parameters; initData resets them to empty strings, so a fragment without arguments
     * sends empty values to the presenter rather than nulls.
     */
    private String mHospitalizedId, mStartDate, mEndDate;

    /**
     * mDates and mList run in parallel: index i in both describes the same reading, and that
     * entry's x value is also i.
     */
    private List<String> mDates;
    private List<Entry> mList;
    /**
     * Created once in initChartData and refilled by notifyData, so later refreshes replace its
     * entries instead of adding more lines.
     */
    private Line mLine;
    /**
     * Last result from the presenter, stored even when it is null or empty.
     */
    private List<TempDataChartEntity> chartData;

    /**
     * The values go into the arguments Bundle so getBundle can read them back during initView.
     */
    public static TempCoordinatesFragment newInstance(String id, String startDate, String endDate) {
        TempCoordinatesFragment fragment = new TempCoordinatesFragment();
        Bundle args = new Bundle();
        args.putString("hospitalizedId", id);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: initData must fill the request fields and lists before initBaseUI calls
     * getData. initPresenter must also come first, because getData goes through mPresenter.
     */
    @Override
    protected void initView(View view) {
        initData();
        initPresenter();
        initBaseUI();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temp_coordinates;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replaces the range but keeps the id, then sends a new request; it uses mPresenter, so it
     * only works after initView has run.
     */
    public void refreshData(String startDate, String endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        getData();
    }

    /**
     * Missing keys fall back to empty strings; with no Bundle at all, the fields keep the values
     * initData gave them.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mHospitalizedId = bundle.getString("hospitalizedId", "");
        mStartDate = bundle.getString("startDate", "");
        mEndDate = bundle.getString("endDate", "");
    }

    private void initData() {
        mHospitalizedId = "";
        mStartDate = "";
        mEndDate = "";
        chartData = null;
        getBundle();
        mDates = new ArrayList<>();
        mList = new ArrayList<>();
    }

    private void initPresenter() {
        setPresenter(new TempCoordPresenter(new TempCoordModel(), this));
    }

    private void initBaseUI() {
        Log.e(TAG, ">>>initBaseUI");
        initLineChart();
        getData();
    }

  
    /**
     * Presenter callback. A null or empty result hides the chart container and shows the empty
     * view without touching the entries already on mLine. Otherwise the visibilities swap back and
     * the chart is rebuilt.
     */
    @Override
    public void getTempDataChart(List<TempDataChartEntity> result) {
        Log.e(TAG, ">>>getTempDataChart");
        chartData = result;
        if (result == null || result.size() == 0) {
            llCoordinate.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            return;
        }
        viewEmpty.setVisibility(View.GONE);
        llCoordinate.setVisibility(View.VISIBLE);
        buildChartData();
        notifyData();
    }

    /**
     * Runs once per view; only the data and the X labels change later. The Y range is fixed to the
     * span 34.0 to 42.0, and Y drag and zoom are off, so readings always show on the same scale.
     */
    private void initLineChart() {
        lineChart.get_MappingManager().setCurrent2Fat(false);
        lineChart.get_MappingManager().setFatFactor(1.0f);
        initAxisY();
        initWarnLine();
        initAxisX();
        initChartData();
        lineChart.setYMax_Min(34.0, 42.0);
    }


    /**
     * 初始化Y轴
     */
    private void initAxisY() {
        lineChart.setCanY_drag(false);
        lineChart.setCanY_zoom(false);
        YAxis yAxis = lineChart.get_YAxis();
        yAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
        yAxis.setLabelColor(ZUiUtils.getColor(R.color.color_333333));
        yAxis.setLabelTextSize(ZUiUtils.sp2px(10));
        yAxis.setCalWay(Axis.CalWay.perfect);
        yAxis.set_ValueAdapter(new DefaultValueAdapter(1));
    }

    /**
     * Adds two horizontal lines at 37.2 and 36.0. Each label joins its prefix with the value at
     * one decimal, so the text ends in 37.2 or 36.0.
     */
    private void initWarnLine() {
        List<WarnLine> listWarnLins = new ArrayList<>();
        WarnLine warnLine = buildWarnLine(37.2, String.format("%s %.1f", "高预警线:", 37.2));
        listWarnLins.add(warnLine);
        WarnLine warnLine1 = buildWarnLine(36.0, String.format("%s %.1f", "低预警线:", 36.0));
        listWarnLins.add(warnLine1);
        lineChart.get_YAxis().setListWarnLins(listWarnLins);
    }

    /**
     * Uses mActivity to resolve the color, so it needs the fragment attached to an activity.
     */
    private WarnLine buildWarnLine(double value, String str){
        WarnLine line1 = new WarnLine(value);
        line1.setWarnColor(ContextCompat.getColor(mActivity, R.color.color_66C30303));
        line1.setShowText(true);
        line1.setTxtSize(ZUiUtils.sp2px(10));
        line1.setValue_str(str);
        return line1;
    }


    private void initAxisX() {
        // X drag is on and zoom is off, which lets the user scroll through more readings than the
        // initial viewport shows.
        lineChart.setCanX_drag(true);
        lineChart.setCanX_zoom(false);
        XAxis xAxis = lineChart.get_XAxis();
        xAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
        xAxis.setLabelColor(ZUiUtils.getColor(R.color.color_333333));
        xAxis.setLabelTextSize(ZUiUtils.sp2px(10));
    }

    private void initChartData() {
        mLine = new Line();
        mLine.setLineColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        mLine.setCircleR(ZUiUtils.dp2px(4));

        mLine.setCircleColors(new int[]{ZUiUtils.getColor(R.color.color_1ABC9C),
                                    ZUiUtils.getColor(R.color.color_fd3b3b), ZUiUtils.getColor(R.color.color_ff6600)});
        mLine.setDrawValue(true);
        mLine.setValueTextSize(ZUiUtils.sp2px(11));
        Lines lines = new Lines();
        lines.addLine(mLine);
        lineChart.setLines(lines);
    }

    /**
     * Clears and refills both lists from chartData, so a refresh never mixes old and new points.
     * Each measure time is reformatted from year-month-day to month/day for its label, and the
     * value string is parsed to a double for y.
     */
    private void buildChartData() {
        if (chartData == null) {
            return;
        }
        mDates.clear();
        mList.clear();
        for (int i = 0; i < chartData.size(); i++) {
            TempDataChartEntity tempDataChartEntity = chartData.get(i);
            String date = ZTimeTool.stringFormat(tempDataChartEntity.getMeasureTime(), new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("MM/dd"));
            mDates.add(date);
            Entry entry = new Entry(i, ZDataTool.stringToDouble(tempDataChartEntity.getVal()));
            entry.setType(getType(tempDataChartEntity.getPrewarningStatus()));
            entry.setTime(tempDataChartEntity.getMeasureTimeInterval());
            mList.add(entry);
        }
    }

    /**
     * The X axis labels each integer position with the mDates entry at that index. The X range
     * runs from -1 to size + 1, leaving room before the first point and after the last; with 5
     * readings at x 0 to 4, the range is -1 to 6.
     */
    private void notifyData() {
        XAxis xAxis = lineChart.get_XAxis();
        DateValueAdapter adapter = new DateValueAdapter(mDates);
        xAxis.setCalWay(Axis.CalWay.every);
        xAxis.set_ValueAdapter(adapter);
        mLine.setEntries(mList);
        lineChart.setXAix_MaxMin(-1, mDates.size() + 1);
        // With more than 7 readings, the viewport is narrowed to -1 to 7 so the first eight
        // points, x 0 to 7, are visible and the rest are reached by dragging. With 7 or fewer
        // readings, the whole range stays in view.
        if (mDates.size() > 7) {
            // post queues the viewport change behind the notifyDataChanged call below, so it
            // applies after the chart has taken the new data.
            lineChart.post(new Runnable() {
                @Override
                public void run() {
                    RectD rectD = lineChart.get_currentViewPort();
                    rectD.left = -1;
                    rectD.right = 7;
                    lineChart.set_currentViewPort(rectD);
                    lineChart.postInvalidate();
                }
            });
        }
        lineChart.notifyDataChanged();
    }

    /**
     * Sends the current range and id to the presenter; the result arrives in getTempDataChart.
     */
    private void getData() {
        mPresenter.getTempDataChart(mStartDate, mEndDate, mHospitalizedId);
    }

    /**
     * Maps the warning status to the entry type: 0 gives 0, 201 gives 1, anything else gives 2.
     */
    private int getType(int preWarningStatus) {
        if (preWarningStatus == 0) {
            return 0;
        }
        return 201 == preWarningStatus ? 1 : 2;
    }
}
