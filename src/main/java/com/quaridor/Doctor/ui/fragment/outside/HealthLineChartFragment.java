/*
 * Draws a blood sugar line chart for one patient, with a type selector and a date range. The
 * arguments give the patient id, the selected label and the range. initView styles the chart once
 * and requests data with the current type id, range and patient. The presenter answers through
 * getBldSugarLeaveDataForCharLine, which stores the points and date labels and shows either the
 * chart or an empty view. The week and month buttons, onSelect and Event.UpdateDate all re-request
 * through getLineData, except that refreshData does so only when ZTimeTool.compare accepts the
 * range.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.HealthLineChartModel;
import com.quaridor.Doctor.model.entity.BsStaticsEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.HealthLineChartPresenter;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.view.HealthLineChartView;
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
public class HealthLineChartFragment extends BaseFragment<HealthLineChartPresenter> implements IOnItemSelectListener,HealthLineChartView {

    LineChart lineChart;
    TextView tvSelect;
    TextView tvStartTime;
    TextView tvEndTime;
    ImageView ivMonth;
    ImageView ivWeek;
    LinearLayout llBldTip;
    LinearLayout llStartTime;
    LinearLayout llEndTime;
    View viewEmpty;

    private Line mLine;
    private XAxis xAxis;
    /**
     * Date labels, one per point, read by both the x-axis adapter and the highlight x adapter. The
     * list is null until the first response.
     */
    private List<String> mDates;
    private List<Entry> mList;
    /**
     * This type id is sent with every request. "-1" matches the id of the first popup entry, so
     * the initial fetch uses the same id as that option.
     */
    private String mId = "-1";
    /**
     * Set on each getLineData call and read when the response arrives, so closeRefresh is posted
     * only for fetches started with isPost true. A later call made before the answer arrives
     * replaces the value.
     */
    private boolean isEnablePost;

    private String mPatientId;
    private String mContent;//选项的内容
    private String mStartTime;//开始时间
    private String mEndTime;//结束时间

    public static HealthLineChartFragment newInstance(String patientId,String content,String startTime,String endTime) {
        HealthLineChartFragment fragment = new HealthLineChartFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in getBundle.
        bundle.putString("mPatientId",patientId);
        bundle.putString("content",content);
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId=bundle.getString("mPatientId");
        mContent=bundle.getString("content");
        mStartTime=bundle.getString("startTime");
        mEndTime=bundle.getString("endTime");
    }

    @Override protected void initView(View view) {
        getBundle();
        initPresenter();
        initLineChart(lineChart);
        initData();
        getLineData(false);
        // Asks the parent not to intercept touch events, so horizontal drags reach the chart.
        lineChart.getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void initPresenter() {
        setPresenter(new HealthLineChartPresenter(new HealthLineChartModel(), this));
    }

    /**
     * 初始化图表
     */
    private void initLineChart(final LineChart chart) {
        chart.get_MappingManager().setCurrent2Fat(false);
        chart.get_MappingManager().setFatFactor(1f);

        // Only horizontal dragging is allowed and zoom is off, so the viewport width set in
        // notifyData stays fixed while the user scrolls through the dates.
        chart.setCanX_drag(true);
        chart.setCanY_drag(false);
        chart.setCanX_zoom(false);
        chart.setCanY_zoom(false);
        chart.animateX(300);
        HighLight highLight = chart.get_HighLight1();
        {
            // 是否可用高亮
            highLight.setEnable(false);

            // Highlight is disabled above, so these colour and value adapters take effect only if
            // it is enabled again.
            highLight.setHintColor(ZUiUtils.getColor(R.color.color_1ABC9C));
            highLight.setxValueAdapter(new IValueAdapter() {
                @Override public String value2String(double v) {
                    // Negative x values are raised to 0 before flooring to an index into mDates,
                    // e.g. -0.4 gives index 0.
                    if (v < 0) {
                        v = 0;
                    }
                    if (v > mDates.size()) {
                        v = mDates.size() - 1;
                    }

                    return getString(R.string.date)+ ":" + mDates.get((int)Math.floor(v));
                }
            });

            highLight.setyValueAdapter(new IValueAdapter() {
                @Override public String value2String(double v) {
                    return String.format("%s:%s", getString(R.string.bld_suger_val),v);
                }
            });
        }
        {
            //X轴
            xAxis = chart.get_XAxis();
            xAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
            xAxis.setLabelColor(ZUiUtils.getColor(R.color.color_999999));
            // 每个坐标都显示
            xAxis.setCalWay(Axis.CalWay.every);
        }
        {
            //Y轴
            YAxis yAxis = chart.get_YAxis();
            yAxis.setLabelColor(ZUiUtils.getColor(R.color.color_999999));
            yAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
            yAxis.setCalWay(Axis.CalWay.perfect);

            // 设置值为1位小数
            yAxis.set_ValueAdapter(new DefaultValueAdapter(1));
        }
        {
            //线
            mLine = new Line();
            mLine.setLineColor(ZUiUtils.getColor(R.color.color_1ABC9C));
            mLine.setCircleR(ZUiUtils.dp2px(4f));
            mLine.setCircleColors(new int[]{
                ZUiUtils.getColor(R.color.color_1ABC9C),
                ZUiUtils.getColor(R.color.color_ff6600),
                ZUiUtils.getColor(R.color.color_fd3b3b),
            });
            mLine.setDrawValue(true);
            mLine.setValueTextSize(ZUiUtils.sp2px(11f));

            Lines lines = new Lines();
            lines.addLine(mLine);

            chart.setLines(lines);
        }

        chart.setYMax_Min(0,35);
    }

    /**
     * Public so a host can reload with isPost true. The request always uses the current
     * mPatientId, mStartTime, mEndTime and mId, so callers must update those fields first.
     */
    public void getLineData(boolean isPost){
        this.isEnablePost=isPost;
        mPresenter.getBldSugarLeaveDataForCharLine(mPatientId,mStartTime,mEndTime,mId);
    }

    /**
     * Shows the range and label from the arguments. Values that ZDataTool.isNullString rejects
     * leave the layout's text in place.
     */
    private void initData(){
        setTime();
        if (!ZDataTool.isNullString(mContent)){
            tvSelect.setText(mContent);
        }
    }

    private void setTime() {
        if (!ZDataTool.isNullString(mStartTime)){
            tvStartTime.setText(mStartTime);
        }
        if (!ZDataTool.isNullString(mEndTime)){
            tvEndTime.setText(mEndTime);
        }
    }

    private void refreshData(){
        // The range is read from the text views rather than the fields, because the date dialogs
        // are handed tvStartTime and tvEndTime.
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (ZDataTool.isNullString(startTime)){
            return;
        }
        if (ZDataTool.isNullString(endTime)){
            return;
        }
        // Both fields are stored before the order check, so a rejected range still replaces the
        // previous one for the next fetch.
        this.mStartTime=startTime;
        this.mEndTime=endTime;
        // Fetches only when ZTimeTool.compare accepts start against end. Otherwise it shows the
        // begin_cannot_than_end message and leaves the chart unchanged.
        if (ZTimeTool.compare(startTime,endTime)){
            getLineData(false);
        }else{
            showMessage(getString(R.string.begin_cannot_than_end));
        }
    }

    /**
     * Delivered on the main thread because refreshData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLineChart(Event.UpdateDate updateDate){
        refreshData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The type options are built on each click. The chosen id comes back through onSelect
            // and is stored in mId.
            case R.id.tv_select:
                List<NomPopupEntity> nomPopupEntities=new ArrayList<>();
                nomPopupEntities.add(new NomPopupEntity(getString(R.string.all_suger), "-1"));
                nomPopupEntities.add(new NomPopupEntity(getString(R.string.before_meal_suger), "10"));
                nomPopupEntities.add(new NomPopupEntity(getString(R.string.after_meal_suger), "11"));
                nomPopupEntities.add(new NomPopupEntity(getString(R.string.before_sleep_suger), "12"));
                nomPopupEntities.add(new NomPopupEntity(getString(R.string.wee_suger), "13"));
                nomPopupEntities.add(new NomPopupEntity(getString(R.string.spe_suger), "14"));
                ZDialogTool.showNomListPopup(mActivity,tvSelect, 84,nomPopupEntities,this,0);
                break;
            case R.id.iv_month:
                // The month and week buttons set a range ending today and write it into the text
                // views through setTime, so a later refreshData sees the same range. Then they
                // fetch.
                mStartTime=ZTimeTool.getBeforeDays(31);
                mEndTime=ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
                setTime();
                getLineData(false);
                break;
            case R.id.iv_week:
                mStartTime=ZTimeTool.getBefore7Day();
                mEndTime=ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
                setTime();
                getLineData(false);
                break;
            case R.id.ll_start_time:
                // Only opens a date dialog seeded with the current text; no fetch is made here.
                ZDialogTool.showTimeYMD(mActivity,tvStartTime,true,tvStartTime.getText().toString());
                break;
            case R.id.ll_end_time:
                ZDialogTool.showTimeYMD(mActivity,tvEndTime,true,tvEndTime.getText().toString());
                break;
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops posted events from reaching views that are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    //选中option
    @Override public void onSelect(String content, String id, int position, int groupId) {
        // Stores the new type id and label, then refetches with the current range.
        this.mId=id;
        this.mContent=content;
        if (!ZDataTool.isNullString(content)){
            tvSelect.setText(mContent);
        }
        getLineData(false);
    }

    @Override
    public void getBldSugarLeaveDataForCharLine(ArrayList<Entry> list, List<String> strings) {
        if (isEnablePost){
            EventBus.getDefault().post(new Event.closeRefresh());
        }
        this.mList=list;
        this.mDates=strings;
        // Null or empty points or labels hide the chart and tip and show viewEmpty. The null
        // values are still stored, and notifyData is reached only when both lists are non-empty.
        if (list==null || strings==null || list.size()==0 || mDates.size()==0){
            lineChart.setVisibility(View.GONE);
            llBldTip.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
        }else{
            lineChart.setVisibility(View.VISIBLE);
            llBldTip.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
            notifyData();
        }
    }

    @Override
    public void getBsStaticd(BsStaticsEntity entity) {

    }

    private void notifyData() {
        DateValueAdapter dateValueAdapter = new DateValueAdapter(mDates);
        xAxis.set_ValueAdapter(dateValueAdapter);

        mLine.setEntries(mList);

        // Pads the x range by one unit on each side, e.g. 10 dates give -1 to 11 around indexes 0
        // to 9.
        lineChart.setXAix_MaxMin(-1, mDates.size() + 1);

        // With more than seven dates the viewport is narrowed to -1..7, showing indexes 0 to 6,
        // and the rest are reached by dragging. The change is posted so it runs after the
        // notifyDataChanged call below.
        if (mDates.size()>7){
            lineChart.post(new Runnable() {
                @Override public void run() {
                    RectD currentViewPort = lineChart.get_currentViewPort();
                    currentViewPort.left = -1;
                    currentViewPort.right = 7;
                    lineChart.set_currentViewPort(currentViewPort);
                    lineChart.postInvalidate();
                }
            });
        }
        lineChart.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_line_chart;
    }
}
