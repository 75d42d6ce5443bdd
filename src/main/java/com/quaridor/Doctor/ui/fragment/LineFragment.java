/*
 * Shows a patient's blood-sugar readings for a date range as a horizontally draggable line chart
 * with fixed low and high warning lines, plus a low/normal/high pie and a one-line summary.
 * initView reads the arguments, sizes the views, builds two presenters, sets the default range,
 * configures the chart and then calls netData. netData sends two requests with the same range and
 * period filter: pie data through LinePresenter and line data through BloodSugarPresenter. The
 * results come back through getPieData and getBloodSugarLineChart. Date changes arrive as an
 * EventBus event, registered in onViewCreated and removed in onDestroyView.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BloodSugarModel;
import com.quaridor.Doctor.model.LineBloodModel;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BloodNomEntity;
import com.quaridor.Doctor.model.entity.BloodPieEntity;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.BloodSugarPresenter;
import com.quaridor.Doctor.presenter.LinePresenter;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.view.BloodSugarView;
import com.quaridor.Doctor.ui.view.LineBloodView;
import com.quaridor.Doctor.ui.widget.LinePieView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.linheimx.app.library.adapter.DateValueAdapter;
import com.linheimx.app.library.adapter.DefaultValueAdapter;
import com.linheimx.app.library.adapter.IValueAdapter;
import com.linheimx.app.library.charts.LineChart;
import com.linheimx.app.library.data.Entry;
import com.linheimx.app.library.data.Line;
import com.linheimx.app.library.data.Lines;
import com.linheimx.app.library.model.Axis;
import com.linheimx.app.library.model.HighLight;
import com.linheimx.app.library.model.WarnLine;
import com.linheimx.app.library.model.XAxis;
import com.linheimx.app.library.model.YAxis;
import com.linheimx.app.library.utils.RectD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血糖折线图
 */

public class LineFragment extends BaseFragment<BloodSugarPresenter> implements View.OnClickListener, IOnItemSelectListener, BloodSugarView, LineBloodView {
    ScrollView scroll_view;
    TextView tvSelect;
    LinearLayout llSelect;
    LineChart lineChart;
    View viewEmpty;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvTitle;
    LinePieView pieTotal;

    /**
     * Label shown in the period selector before the user picks anything.
     */
    private String mContent;
    /**
     * Chart points and their date labels are replaced together by each line-chart result; the
     * highlight's x adapter reads an x value as an index into mDates.
     */
    private List<Entry> mList;
    private List<String> mDates;
    private LinePresenter linePresenter;
    //选中条目的位置
    private int position;
    private String mStartTime, mEndTime;
    private Line mLine;
    private String mHospitalTime;
    /**
     * Null stands for all periods, the same type that the first popup entry carries; it is sent
     * unchanged with each request.
     */
    private String mCheckTimeType = null;
    private String mPatientId;
    private String mHospitalizedId;
    /**
     * Kept so that notifyData can install a new date label adapter each time data arrives.
     */
    private XAxis xAxis;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line;
    }


    /**
     * The argument keys must match the ones getBundle reads.
     */
    public static LineFragment newInstance(String patientId, String hospitalizedId,
                                           String hospitalTime) {
        LineFragment fragment = new LineFragment();
        Bundle args = new Bundle();
        args.putString("mPatientId", patientId);
        args.putString("mHospitalizedId", hospitalizedId);
        args.putString("mHospitalTime", hospitalTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments the three fields stay null.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId = bundle.getString("mPatientId");
        mHospitalizedId = bundle.getString("mHospitalizedId");
        mHospitalTime = bundle.getString("mHospitalTime");
    }

    @Override
    protected void initView(View view) {
        // The order matters: setDate needs mHospitalTime from getBundle, and netData needs the
        // presenters and needs mLine and xAxis built by initLineChart before any result can
        // arrive.
        getBundle();
        initWidth();
        initPresenter();
        initData();
        setDate();
        initLineChart(lineChart);
        initListener();
        netData();
    }

    /**
     * The pie is a square half the screen height on each side, and the chart is full width and 60%
     * of the height; for a screen 1920 px tall the pie is 960×960 and the chart 1152 px high.
     */
    private void initWidth() {
        int screenWidth = ZUiUtils.getScreenWidth();
        double screenHeight = ZUiUtils.getScreenHeight();
        double v = screenHeight * 0.5;
        int i = (int) v;
        ViewGroup.LayoutParams layoutParams = pieTotal.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i;
        ViewGroup.LayoutParams layoutParams1 = lineChart.getLayoutParams();
        layoutParams1.width = screenWidth;
        layoutParams1.height = (int) (screenHeight * 0.6);
    }

    /**
     * The time part of the admission time is dropped. If the conversion throws, the start falls
     * back to seven days ago. The end is always today.
     */
    private void setDate() {
        //默认时间区间为住院时间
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
     * Empty values are skipped, so the text views keep their previous text.
     */
    private void setTime() {
        if (!ZDataTool.isNullString(mStartTime)) {
            tvStartTime.setText(mStartTime);
        }
        if (!ZDataTool.isNullString(mEndTime)) {
            tvEndTime.setText(mEndTime);
        }
    }

    /**
     * The pie request filters by hospitalization only, while the line request also passes the
     * patient id.
     */
    private void netData() {
        linePresenter.getPieData(mStartTime, mEndTime, mCheckTimeType, mHospitalizedId);
        mPresenter.getBloodSugarLineChat(mStartTime, mEndTime, mCheckTimeType, mPatientId,
                mHospitalizedId);
    }

    private void initPresenter() {
        setPresenter(new BloodSugarPresenter(new BloodSugarModel(), this));
        linePresenter = new LinePresenter(new LineBloodModel(), this);
    }

    private void initListener() {
        llSelect.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        mContent = getString(R.string.all_shiduan);//当前类型
        if (!ZDataTool.isNullString(mContent)) {
            tvSelect.setText(mContent);
        }
        mList = new ArrayList<>();
        mDates = new ArrayList<>();
    }

    //绘制折线图
    private void initLineChart(LineChart lineChart) {

        // Only horizontal dragging is allowed and zoom is off, so long ranges are browsed by
        // dragging the viewport that notifyData sets.
        lineChart.get_MappingManager().setCurrent2Fat(false);
        lineChart.get_MappingManager().setFatFactor(1);
        lineChart.setCanX_drag(true);
        lineChart.setCanY_drag(false);
        lineChart.setCanX_zoom(false);
        lineChart.setCanY_zoom(false);
        lineChart.animateY();

        //hightlight
        HighLight highLight = lineChart.get_HighLight1();
        // The highlight is disabled, but its colour and value adapters are still set.
        highLight.setEnable(false);
        highLight.setHintColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        highLight.setxValueAdapter(new IValueAdapter() {
            @Override
            public String value2String(double value) {
                // Clamps the x value into mDates and floors it. With 5 dates, 3.7 gives index 3,
                // −2 gives index 0 and 9 gives index 4.
                double i = 0;
                i = value < i ? 0 : value;
                int size = mDates.size();
                i = i > size ? size - 1 : i;
                int index = (int) Math.floor(i);
                String s = mDates.get(index);
                return getString(R.string.date) + ":" + s;
            }
        });
        highLight.setyValueAdapter(new IValueAdapter() {
            @Override
            public String value2String(double value) {
                return getString(R.string.bld_suger_val) + value;
            }
        });

        xAxis = lineChart.get_XAxis();
        xAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
        xAxis.setLabelColor(ZUiUtils.getColor(R.color.color_999999));

        YAxis yAxis = lineChart.get_YAxis();
        yAxis.setLabelColor(ZUiUtils.getColor(R.color.color_999999));
        yAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
        yAxis.setCalWay(Axis.CalWay.perfect);


        // The two warning lines sit at 3.9 and 16.7, and their labels repeat those numbers as
        // text, so changing a threshold means editing both the value and the string.
        yAxis.set_ValueAdapter(new DefaultValueAdapter(1));
        List<WarnLine> listWarnLins = new ArrayList<>();
        WarnLine warnLine33 = new WarnLine(3.9, ZUiUtils.getColor(R.color.color_66C30303));
        warnLine33.setTxtSize(ZUiUtils.px2sp(10));
        warnLine33.setValue_str(getString(R.string.low_warning) + ":" + "3.9");
        warnLine33.setShowText(true);
        listWarnLins.add(warnLine33);
        WarnLine warnLine44 = new WarnLine(16.7, ZUiUtils.getColor(R.color.color_66C30303));
        warnLine44.setValue_str(getString(R.string.high_warning) + ":" + "16.7");
        warnLine44.setTxtSize(ZUiUtils.px2sp(10));
        warnLine44.setShowText(true);
        listWarnLins.add(warnLine44);
        yAxis.setListWarnLins(listWarnLins);

        mLine = new Line();
        mLine.setLineColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        mLine.setCircleR(ZUiUtils.dp2px(4));
        mLine.setCircleColors(new int[]{ZUiUtils.getColor(R.color.color_1ABC9C),
                ZUiUtils.getColor(R.color.color_ff6600),
                ZUiUtils.getColor(R.color.color_fd3b3b),
                ZUiUtils.getColor(R.color.color_C30303)});
        mLine.setDrawValue(true);
        mLine.setValueTextSize(ZUiUtils.sp2px(11));

        Lines lines = new Lines();
        lines.addLine(mLine);
        lineChart.setLines(lines);
        // The y range is fixed at 0 to 35 whatever the data holds.
        lineChart.setYMax_Min(0, 35);
    }

    //弹出下拉列表
    @Override
    public void onClick(View v) {
        // Each entry pairs a label with the type code sent as mCheckTimeType: null for all
        // periods, "1" to "8" for the meal types, "9" for random and "0" for the special pattern.
        // position lets the popup mark the current choice.
        List<NomPopupEntity> list = new ArrayList<>();
        list.add(new NomPopupEntity(getString(R.string.all_shiduan), null));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type1), "1"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type2), "2"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type3), "3"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type4), "4"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type5), "5"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type6), "6"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type7), "7"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type8), "8"));
        list.add(new NomPopupEntity(getString(R.string.random), "9"));
        list.add(new NomPopupEntity(getString(R.string.special_pattern), "0"));
        ZDialogTool.showNomListPopup(mActivity, tvSelect, 130, list, this, 0, position);
    }

    //选中下来列表内容进行数据重置
    @Override
    public void onSelect(String content, String type, int num, int position) {
        // Stores the choice so the next popup opens on it, then refetches both the pie and the
        // line data with the new type.
        this.position = position;
        this.mCheckTimeType = type;
        if (!ZDataTool.isNullString(content)) {
            tvSelect.setText(content);
        }
        //reset
        netData();
    }

    /**
     * This screen draws only the chart, so these list callbacks of BloodSugarView take no action.
     */
    @Override
    public void getBloodSugarDeleted(List<BldDeleteDataEntity.ListBean> deletedList, int totalNum) {

    }

    @Override
    public void getBloodSugarNom(List<BloodNomEntity> nomList, int totalNum) {

    }

    @Override
    public void getBloodSugarSpecial(List<BloodSectionSpecEntity> specialList, int totalNum) {

    }

    @Override
    public void getBloodSugarLineChart(ArrayList<Entry> list, List<String> dates) {
        // The fields are assigned before the empty check. A null or empty result hides the scroll
        // view and shows the empty view without updating the chart.
        mList = list;
        mDates = dates;
        if (mList == null || dates == null || mList.size() == 0 || mDates.size() == 0) {
            scroll_view.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            return;
        }
        scroll_view.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
        notifyData();
    }


    /**
     * Labels every x step from mDates and sets the x range one slot wider than the data on each
     * side; 10 dates give −1 to 11. With more than 7 dates, a posted task narrows the viewport to
     * −1..7 after the current layout pass, so the first points show and the rest are reached by
     * dragging.
     */
    private void notifyData() {
        DateValueAdapter dateValueAdapter = new DateValueAdapter(mDates);
        xAxis.setCalWay(Axis.CalWay.every);
        xAxis.set_ValueAdapter(dateValueAdapter);
        mLine.setEntries(mList);
        lineChart.setXAix_MaxMin(-1, mDates.size() + 1);
        if (mDates.size() > 7) {
            lineChart.post(new Runnable() {
                @Override
                public void run() {
                    RectD viewPort = lineChart.get_currentViewPort();
                    viewPort.left = -1;
                    viewPort.right = 7;
                    lineChart.set_currentViewPort(viewPort);
                    lineChart.postInvalidate();
                }
            });
        }
        lineChart.notifyDataChanged();
    }


    /**
     * Bound by the view binding to the two date rows. The picker writes into the text views, and
     * the new range is applied only when refreshData runs on Event.UpdateDate.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                //选择开始时间
                ZDialogTool.showTimeYMD(mActivity, tvStartTime, true, tvStartTime.getText().toString());
                break;

            case R.id.ll_end_time:
                //选择结束时间
                ZDialogTool.showTimeYMD(mActivity, tvEndTime, true, tvEndTime.getText().toString());
                break;
        }
    }

    /**
     * Runs on the main thread because refreshData reads the text views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(Event.UpdateDate updateDate) {
        refreshData();
    }

    /**
     * The range is read from the text views, not from the fields. Empty text aborts. Both fields
     * are updated before ZTimeTool.compare runs, so a range it rejects is still sent by a later
     * period selection.
     */
    private void refreshData() {
        //校验时间
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        if (ZDataTool.isNullString(start) || ZDataTool.isNullString(end)) {
            return;
        }
        mStartTime = start;
        mEndTime = end;
        if (ZTimeTool.compare(start, end)) {
            netData();
        } else {
            showMessage(getString(R.string.begin_cannot_than_end));
        }
    }

    @Override
    public void getPieData(BloodPieEntity entity) {
        //设置图表
        setPie(entity);
        setTitle(entity);
    }

    private void setTitle(BloodPieEntity entity) {
        BloodPieEntity.SumCountBean sumCount = entity.getSumCount();
        if (sumCount == null) {
            return;
        }
        // Uses full-width colons and shows the count followed by the max and min values in mmol/L.
        // If sumCount is null, the title keeps its old text.
        String format = String.format("%s：%s%s %s：%smmol/L %s：%smmol/L"
                , getString(R.string.check_sum), sumCount.getSumCount(), getString(R.string.ci)
                , getString(R.string.maximum), sumCount.getMaxVal()
                , getString(R.string.minimum), sumCount.getMinVal());
        tvTitle.setText(format);
    }

    private void setPie(BloodPieEntity pieEntity) {
        BloodPieEntity.TimeCountBean timeCount = pieEntity.getTimeCount();
        if (timeCount == null) {
            return;
        }
        // The pie values are ordered low, normal, high, with an empty tip for each. If timeCount
        // is null, the pie is left unchanged.
        int[] values = new int[]{timeCount.getOverviewLowTimes(), timeCount.getOverviewNormalTimes()
                , timeCount.getOverviewHighTimes()};
        String[] tipsStr = new String[]{"", "", ""};
        pieTotal.setData(values, tipsStr);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop once the bound views are
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
