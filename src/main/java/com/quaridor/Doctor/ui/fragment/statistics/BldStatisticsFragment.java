/*
 * Shows blood-sugar statistics: summary counts, a line chart over a date range and a per-sector
 * table. initView creates the presenter, sets a default seven-day range, configures the chart and
 * list, then asks the presenter for three data sets. The presenter answers through the
 * BsStatisticsView callbacks getBsStatistics, getBsStatisticsLineChart and getSectorBs, which fill
 * the views. The shared fields currentHospitalFlag, sectorType and sectorPosition decide which
 * request is sent and how the sector reply is shown, so they are set before each presenter call. A
 * date change arrives as an EventBus UpdateDate event, which re-requests only the chart.
 */
package com.quaridor.Doctor.ui.fragment.statistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BsStatisticsModel;
import com.quaridor.Doctor.model.entity.BsStatisticsEntity;
import com.quaridor.Doctor.model.entity.SectorBldEntity;
import com.quaridor.Doctor.presenter.BsStatisticsPresenter;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.ITypeListener;
import com.quaridor.Doctor.ui.adapter.SectorBldAdapter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.view.BsStatisticsView;
import com.quaridor.Doctor.ui.widget.CustomScrollView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.kyleduo.switchbutton.SwitchButton;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：血糖统计页面<br>
 */

public class BldStatisticsFragment extends BaseFragment<BsStatisticsPresenter> implements BsStatisticsView, IOnItemSelectListener {
    LinearLayout llShowMenuType;
    TextView tvDateStart;
    LinearLayout llDateStart;
    TextView tvDateEnd;
    LinearLayout llDateEnd;
    TextView tvKeshi;
    LinearLayout llKeshiSelect;
    TextView tvKeshi2;
    LinearLayout llKeshiSelect2;
    LinearLayout llKeshiSelectTitle;
    LinearLayout llKeshiSelectTitle2;
    RecyclerView rvList;
    RelativeLayout rlList;
    LineChart lineChart;
    SwitchButton sbtnType;
    TextView tvSumAll;
    TextView tvSumHospital;
    TextView tvSumToday;
    CustomScrollView scrollView;
    TextView tv_patient_today_checked;
    /**
     * Points of the single drawn line; each chart callback replaces this list.
     */
    private List<Entry> mList1;
    private List<Entry> mList2;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private XAxis xAxis;
    private Line mLine1;
    private String mStartTime;
    private String mEndTime;
    /**
     * Date labels for the x axis, passed to DateValueAdapter and read by index in the highlight
     * adapter.
     */
    private List<String> mDates;
    private boolean isScroll;
    private int type;
    private String str_type;
    /**
     * Hospital filter sent with the presenter requests: "0" when the switch is checked, "1"
     * otherwise, and "0" at start.
     */
    private String currentHospitalFlag = "0";
    /**
     * Read by getSectorBs to decide whether the reply replaces the sector list or is shown under
     * the chosen sector.
     */
    private int sectorType = 0;//0:总计；1：各科室
    /**
     * Index into sectorPatientEntities of the chosen sector, which is the dialog row minus one
     * because row 0 is the all-sectors entry.
     */
    private int sectorPosition;
    /**
     * Sector list from the last totals-mode reply; it supplies the dialog names and the org id for
     * area queries.
     */
    private List<SectorBldEntity> sectorPatientEntities;
    private SectorBldAdapter sectorBldtAdapter;

    /**
     * Arguments go into a Bundle so they survive re-creation of the fragment; getBundle reads them
     * back in initView.
     */
    public static BldStatisticsFragment newInstance(int type, String str_type) {
        BldStatisticsFragment fragment = new BldStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("str_type", str_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bld_statistics2;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created before getAllData at the end of this method sends its requests.
        setPresenter(new BsStatisticsPresenter(new BsStatisticsModel(), this));
        getBundle();
        //设置今天为截至日期，七天前为开始日期
        initData();
        // setDate fills mStartTime and mEndTime, which getAllData needs for the chart request.
        setDate();

        initLineChart(lineChart);
        initRecyclerView();
        getAllData();
        // Runs after rlList is laid out, when llKeshiSelectTitle has a real top, so the floating
        // copy can be placed over it and shown. The listener then removes itself so later layouts
        // do not reset the position.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llKeshiSelectTitle2.setTranslationY(llKeshiSelectTitle.getTop());
                llKeshiSelectTitle2.setVisibility(View.VISIBLE);
                rlList.getViewTreeObserver().removeOnGlobalLayoutListener(listener);

            }
        };
        rlList.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the scroll view still receives and handles the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            /**
             * 顶部title使用
             */
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // With the inline title at top 600, a scroll offset of 200 gives 600, so the copy
                // sits on the inline title. An offset of 800 gives 800, so the copy moves with the
                // scroll once the title would pass the top.
                int want = Math.max(t, llKeshiSelectTitle.getTop());
                llKeshiSelectTitle2.setTranslationY(want);
            }
        });
    }

    /**
     * Reloads all three data sets for the current hospital flag. Resetting sectorType to 0 makes
     * the sector reply rebuild the full sector list rather than one sector's breakdown.
     */
    private void getAllData() {
        sectorType = 0;
        mPresenter.getBsStatistics(currentHospitalFlag);// 血糖统计
        mPresenter.getBsStatisticsLineChart(mStartTime, mEndTime, currentHospitalFlag); //血糖折线图
        mPresenter.getSectorBs(currentHospitalFlag);  //血糖分区间查询
    }

    private void initRecyclerView() {
        // Nested scrolling is off so the list moves with the outer CustomScrollView instead of
        // scrolling on its own.
        rvList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(mActivity, manager.getOrientation()));
        // Starts with no rows; getSectorBs supplies them through setNewData.
        sectorBldtAdapter = new SectorBldAdapter(null);
        rvList.setAdapter(sectorBldtAdapter);
    }

    private void initData() {
        tvKeshi.setText(R.string.keshi_select);
        tvKeshi2.setText(R.string.keshi_select);
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();

        mDates = new ArrayList<>();
    }

    private void setDate() {
        mStartTime = ZTimeTool.getBefore7Day();
        mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
        setTime();

    }

    private void setTime() {
        // A blank value leaves the previous text in place.
        if (!ZDataTool.isNullString(mStartTime)) {
            tvDateStart.setText(mStartTime);
        }
        if (!ZDataTool.isNullString(mEndTime)) {
            tvDateEnd.setText(mEndTime);
        }
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
            str_type = bundle.getString("str_type");
        }
    }

    private void initLineChart(LineChart lineChart) {

        lineChart.get_MappingManager().setCurrent2Fat(false);
        lineChart.get_MappingManager().setFatFactor(1f);
        // Only horizontal dragging is allowed and zoom is off on both axes, so a long date range
        // is browsed by panning the window that notifyData sets.
        lineChart.setCanX_drag(true);
        lineChart.setCanY_drag(false);
        lineChart.setCanX_zoom(false);
        lineChart.setCanY_zoom(false);
        lineChart.animateY();


        HighLight highLight = lineChart.get_HighLight1();
        // The highlight is disabled; the adapters below only format its hint text if it is
        // enabled.
        highLight.setEnable(false);
        highLight.setHintColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        highLight.setxValueAdapter(new IValueAdapter() {
            @Override
            public String value2String(double v) {
                // Clamps x into the date list and floors it, so x = 2.6 shows the date at index 2
                // and a negative x shows index 0.
                if (v < 0) v = 0;
                if (v > mDates.size()) v = mDates.size() - 1;

                int index = (int) Math.floor(v);
                return getString(R.string.date) + ":" + mDates.get(index);
            }
        });
        highLight.setyValueAdapter(new IValueAdapter() {
            @Override
            public String value2String(double v) {

                return getString(R.string.bld_suger_val) + v;
            }
        });

        xAxis = lineChart.get_XAxis();
        xAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
        xAxis.setLabelColor(ZUiUtils.getColor(R.color.color_999999));
        xAxis.setLabelTextSize(ZUiUtils.dp2px(12));
        xAxis.setAxisWidth(ZUiUtils.dp2px(1));

        YAxis yAxis = lineChart.get_YAxis();
        yAxis.setLabelTextSize(ZUiUtils.dp2px(12));
        yAxis.setLabelColor(ZUiUtils.getColor(R.color.color_999999));
        yAxis.setAxisWidth(ZUiUtils.dp2px(1));
        yAxis.offsetLeft(0, 10);
        yAxis.setAxisColor(ZUiUtils.getColor(R.color.color_cccccc));
        yAxis.setCalWay(Axis.CalWay.perfect);
        yAxis.set_ValueAdapter(new DefaultValueAdapter(0));


        mLine1 = new Line();
        mLine1.setLineColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        mLine1.setLineWidth(ZUiUtils.dp2px(1));

        mLine1.setCircleR(ZUiUtils.dp2px(4));
        mLine1.setCircleColors(new int[]{ZUiUtils.getColor(R.color.color_1ABC9C), ZUiUtils.getColor(R.color.color_1ABC9C), ZUiUtils.getColor(R.color.color_1ABC9C)});


        mLine1.setDrawValue(true);
        mLine1.setValueTextSize(ZUiUtils.sp2px(11));
        Lines lines = new Lines();
        lines.addLine(mLine1);
        lineChart.setLines(lines);

        // Initial y range of 0 to 35, kept until notifyData sets one from the data.
        lineChart.setYMax_Min(0, 35);
    }

    /**
     * Click handler that BldStatisticsFragment_ViewBinding attaches to the two date rows, both
     * sector selectors and the switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date_start:
                // mStartTime and mEndTime are not changed here; updateData reads them back from
                // the date TextViews when an UpdateDate event arrives.
                ZDialogTool.showTimeYMD(mActivity, tvDateStart, true, tvDateStart.getText().toString());
                break;
            case R.id.ll_date_end:
                ZDialogTool.showTimeYMD(mActivity, tvDateEnd, true, tvDateEnd.getText().toString());

                break;
            case R.id.ll_keshi_select:
                showKeshiSelect();
                break;
            case R.id.ll_keshi_select2:
                showKeshiSelect();
                break;
            case R.id.sbtn_type:
                // Checked means "0" and unchecked means "1". getAllData then reloads everything
                // with the new flag and resets the sector table to totals.
                currentHospitalFlag = sbtnType.isChecked() ? "0" : "1";
                getAllData();
                break;
        }
    }

    /**
     * Needs sectorPatientEntities from an earlier totals-mode getSectorBs reply. Dialog row 0 is
     * all sectors and row n maps to sector n-1.
     */
    private void showKeshiSelect() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.all_keshi));
        for (int i = 0; i < sectorPatientEntities.size(); i++) {
            arrayList.add(sectorPatientEntities.get(i).getName());
        }
        BloodTypeDialog bloodTypeDialog = BloodTypeDialog.newInstance(arrayList);
        bloodTypeDialog.show(mActivity);
        bloodTypeDialog.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int type) {
                // Example: with sectors A and B, picking row 2 sets sectorPosition to 1 and
                // requests B's area breakdown by B's org id.
                if (type == 0) {
                    sectorType = 0;
                    sectorPosition = 0;
                    mPresenter.getSectorBs(currentHospitalFlag);
                } else {
                    sectorType = 1;
                    sectorPosition = type - 1;
                    mPresenter.getAreaBs(sectorPatientEntities.get(sectorPosition).getSectorOrgId());
                }
            }
        });
    }

    /**
     * The argument is the data maximum from the presenter, not a count. For example, 23 gives a
     * step of 4 and a y range of 0 to 27, while 3 gives a step of 0, so the upper bound is the
     * fixed 5.
     */
    private void notifyData(int size) {
        int step = size / 5;
        // 数据较小时纵轴上限固定为5
        int max = step == 0 ? 5 : size;

        lineChart.setYMax_Min(0, max + step);
        DateValueAdapter dateValueAdapter = new DateValueAdapter(mDates);
        xAxis.setCalWay(Axis.CalWay.every);
        xAxis.set_ValueAdapter(dateValueAdapter);

        mLine1.setEntries(mList1);
        // Leaves one empty slot on each side so the first and last points are not drawn on the
        // chart edge.
        lineChart.setXAix_MaxMin(-1, mDates.size() + 1);
        // With more than seven dates, the visible window is narrowed to x from -1 to 7 and the
        // rest is reached by dragging. Posting runs this later on the UI thread, after
        // notifyDataChanged below.
        if (mDates.size() > 7) {
            lineChart.post(new Runnable() {
                @Override
                public void run() {
                    RectD current = lineChart.get_currentViewPort();
                    current.left = -1;
                    current.right = 7;
                    lineChart.set_currentViewPort(current);
                    lineChart.postInvalidate();
                }
            });
        }
        lineChart.notifyDataChanged();
    }

    @Override
    public void onSelect(String name, String code, int id, int position) {
        if (position == 0) { //总计
            sectorType = 0;
            sectorPosition = 0;
            mPresenter.getSectorBs(currentHospitalFlag);
        } else {
            sectorType = 1;
            sectorPosition = position - 1;
            mPresenter.getAreaBs(sectorPatientEntities.get(sectorPosition).getSectorOrgId());
        }
    }

    //处理分发来的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(Event.UpdateDate date) {
        // Dates come from the TextViews the pickers edit. Only the chart is reloaded; the counts
        // and the sector table stay as they are.
        mStartTime = tvDateStart.getText().toString();
        mEndTime = tvDateEnd.getText().toString();
        mPresenter.getBsStatisticsLineChart(mStartTime, mEndTime, currentHospitalFlag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //添加订阅者，切记!!!
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑，切记!!!
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getBsStatistics(BsStatisticsEntity bsStatisticsEntity) {
        tvSumAll.setText(bsStatisticsEntity.getSumCount());
        tvSumToday.setText(bsStatisticsEntity.getTodayPatientBsCount());
        // Today's checked cell shows the measured and not-measured counts as one pair, for example
        // 12/30.
        tv_patient_today_checked.setText(bsStatisticsEntity.getTodayMeasurePatientCount()+"/"+bsStatisticsEntity.getTodayNotMeasurePatientCount());
        tvSumHospital.setText(bsStatisticsEntity.getHospitalizedBsCount());
    }

    @Override
    public void getBsStatisticsLineChart(ArrayList<Entry> list1, List<String> dates, int max) {
        mList1 = list1;
        mDates = dates;
        // Draws only when both lists are non-empty. Otherwise both become empty lists and
        // notifyData(0) leaves an empty chart with a y range of 0 to 5.
        if (null != mList1 && null != mDates && mList1.size() != 0 && mDates.size() != 0) {
            notifyData(max);
        } else {
            mList1 = new ArrayList<>();
            mDates = new ArrayList<>();
            notifyData(0);
        }
    }

    @Override
    public void getSectorBs(List<SectorBldEntity> list) {
        ZLog.e("sectorType=" + sectorType + ";list:" + Arrays.toString(list.toArray()));
        // In totals mode the reply becomes the new sector list, held in its own ArrayList for the
        // dialog, and is shown as it is.
        if (sectorType == 0) {
            sectorPatientEntities = new ArrayList<>();
            sectorPatientEntities.addAll(list);
            sectorBldtAdapter.setNewData(list);
        } else {
            // In sector mode the chosen sector's totals row is shown first, followed by the rows
            // of this reply.
            List<SectorBldEntity> newList = new ArrayList<>();
            newList.add(sectorPatientEntities.get(sectorPosition));
            newList.addAll(list);
            sectorBldtAdapter.setNewData(newList);
        }

    }
}
