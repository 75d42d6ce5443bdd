/*
 * Shows patient totals, a two-line chart over a date range and a per-sector patient list, all
 * filtered by a hospital flag. initView creates the presenter, reads the arguments, sets a default
 * date range, configures the chart and list, then getAllData asks the presenter for all three data
 * sets. The presenter answers through getPatientStatistics, getPatientStatisticsLineChart and
 * getSectorPatient. sectorType and sectorPosition, set before a sector request, tell
 * getSectorPatient how to read the list it receives. A floating copy of the sector title bar
 * follows scrolling, and an Event.UpdateDate from EventBus reloads only the chart with the dates
 * currently shown.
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
import com.quaridor.Doctor.model.PatientStatisticsModel;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.model.entity.PatientStatisticsEntity;
import com.quaridor.Doctor.model.entity.SectorPatientEntity;
import com.quaridor.Doctor.presenter.PatientStatisticsPresenter;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.ITypeListener;
import com.quaridor.Doctor.ui.adapter.SectorPetientAdapter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.view.PatientStatisticsView;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 患者统计
 */

public class PatientStatisticsFragment extends BaseFragment<PatientStatisticsPresenter> implements PatientStatisticsView, IOnItemSelectListener {

    @BindView(R.id.tv_patient_all)
    TextView tvPatientAll;
    @BindView(R.id.tv_patient_hospital_in)
    TextView tv_patient_hospital_in;
    TextView tvHospitalIn;
    @BindView(R.id.tv_patient_today_new)
    TextView tvPatientTodayNew;
    @BindView(R.id.tv_patient_today_out)
    TextView tvPatientTodayOut;
    @BindView(R.id.ll_date_start)
    LinearLayout llDateStart;
    @BindView(R.id.ll_date_end)
    LinearLayout llDateEnd;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.line_chart_view)
    LineChart lineChart;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.ll_keshi_title)
    LinearLayout llKeshiTitle;
    @BindView(R.id.tv_keshi)
    TextView tvKeshi;
    @BindView(R.id.ll_keshi_select)
    LinearLayout llKeshiSelect;
    @BindView(R.id.ll_keshi_title2)
    LinearLayout llKeshiTitle2;
    @BindView(R.id.tv_keshi2)
    TextView tvKeshi2;
    @BindView(R.id.ll_keshi_select2)
    LinearLayout llKeshiSelect2;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_show_menu_type)
    LinearLayout llShowMenuType;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.sbtn_type)
    SwitchButton sbtnType;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    private SectorPetientAdapter sectorPetientAdapter;
    /**
     * Range sent with every chart request, in the form shown in tvDateStart and tvDateEnd;
     * updateData refreshes both from those TextViews.
     */
    private String mStartTime, mEndTime;
    /**
     * Set from getPatientStatisticsLineChart: mList1 holds the newPatients entries and mList2 the
     * outPatients entries.
     */
    private List<Entry> mList1, mList2;
    /**
     * X-axis labels; entry x positions index into this list, both for the axis adapter and for the
     * highlight text.
     */
    private List<String> mDates;
    /**
     * notifyData gives mLine1 the entries of mList2 and mLine2 those of mList1.
     */
    private Line mLine1, mLine2;
    private XAxis xAxis;
    private int type;
    private String str_type;
    /**
     * Kept in a field so the anonymous listener can remove itself after its first call.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Full sector list from the last response with sectorType 0; every selection index from the
     * dialog or popup is resolved against it.
     */
    private List<SectorPatientEntity> sectorPatientEntities;
    /**
     * "0" when the switch is checked and "1" when it is not; passed to every presenter call except
     * getAreaPatient.
     */
    private String currentHospitalFlag = "0";
    private int sectorType = 0;//0:代表科室，1：代表病区；默认为0；
    /**
     * Index into sectorPatientEntities of the chosen sector, which is the list position minus one
     * for the leading "all" entry.
     */
    private int sectorPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_statistics;
    }

    public static PatientStatisticsFragment newInstance(int type, String str_type) {
        PatientStatisticsFragment fragment = new PatientStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("str_type", str_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The presenter has to exist before getAllData below uses mPresenter.
        setPresenter(new PatientStatisticsPresenter(new PatientStatisticsModel(), this));

        getBundle();
        initData();
        setDate();

        // Chart and adapter are set up before getAllData, so xAxis, mLine1, mLine2 and
        // sectorPetientAdapter exist when a response reaches notifyData or getSectorPatient.
        initLineChart(lineChart);
        initRecyclerView();
        getAllData();

        // Runs once, after layout gives llKeshiTitle a real top. It places the floating title over
        // the original and then makes it visible.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llKeshiTitle2.setTranslationY(llKeshiTitle.getTop());
                llKeshiTitle2.setVisibility(View.VISIBLE);
                // Removing the listener stops later layouts from resetting the translation that
                // the scroll callback manages.
                rlList.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        rlList.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                // 科室标题栏滚动到顶部后保持悬停
                int m = Math.max(top, llKeshiTitle.getTop());
                // Example: with the title's top at 600, a scroll offset of 200 keeps the copy at
                // 600 and an offset of 800 moves it to 800.
                llKeshiTitle2.setTranslationY(m);
            }
        });
    }

    private void getAllData() {
        // Reset to 0 so the sector response replaces sectorPatientEntities instead of being shown
        // as the wards of an older selection.
        sectorType = 0;
        mPresenter.getPatientStatistics(currentHospitalFlag);
        mPresenter.getPatientStatisticsLineChart(mStartTime, mEndTime, currentHospitalFlag);
        mPresenter.getSectorPatient(currentHospitalFlag);
    }

    private void initRecyclerView() {
        // Lets the list scroll with the outer CustomScrollView instead of scrolling on its own.
        rvList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(mActivity, manager.getOrientation()));
        // Starts with no rows; getSectorPatient fills it.
        sectorPetientAdapter = new SectorPetientAdapter(null);
        rvList.setAdapter(sectorPetientAdapter);
    }

    private void initData() {
        tvKeshi.setText(R.string.keshi_select);
        tvKeshi2.setText(R.string.keshi_select);
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        mDates = new ArrayList<>();
    }

    private void setDate() {
        // Default range runs from seven days back to today, in yyyy-MM-dd form.
        mStartTime = ZTimeTool.getBefore7Day();
        mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
        setTime();
    }

    private void setTime() {
        // A value that ZDataTool.isNullString flags leaves the TextView text unchanged.
        if (!ZDataTool.isNullString(mStartTime)) {
            tvDateStart.setText(mStartTime);
        }
        if (!ZDataTool.isNullString(mEndTime)) {
            tvDateEnd.setText(mEndTime);
        }
    }

    private void getBundle() {
        Bundle arguments = getArguments();
        // With no arguments, type stays 0 and str_type stays null.
        if (arguments != null) {
            type = arguments.getInt("type");
            str_type = arguments.getString("str_type");
        }
    }

    private void initLineChart(LineChart lineChart) {
        // The chart can be dragged horizontally only, with zoom off. Drag is how the dates beyond
        // the first window set in notifyData come into view.
        lineChart.get_MappingManager().setCurrent2Fat(false);
        lineChart.get_MappingManager().setFatFactor(1f);

        lineChart.setCanX_drag(true);
        lineChart.setCanY_drag(false);
        lineChart.setCanX_zoom(false);
        lineChart.setCanY_zoom(false);

        lineChart.animateY();

        HighLight highLight = lineChart.get_HighLight1();
        highLight.setEnable(false);
        highLight.setHintColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        highLight.setxValueAdapter(new IValueAdapter() {
            @Override
            public String value2String(double x) {
                // Clamps x into the date list before indexing. Example with seven dates: -0.4
                // becomes 0 and shows the first date, 9 becomes 6, and 3.7 is floored to index 3.
                if (x < 0)
                    x = 0;

                int size = mDates.size();
                if (x > size)
                    x = size - 1;

                int index = (int) Math.floor(x);
                return getString(R.string.date) + ":" + mDates.get(index);
            }
        });

        highLight.setyValueAdapter(new IValueAdapter() {
            @Override
            public String value2String(double y) {
                // The raw double is appended as is, for example 12.0.
                return getString(R.string.bld_suger_val) + y;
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

        DefaultValueAdapter adapter = new DefaultValueAdapter(0);
        yAxis.set_ValueAdapter(adapter);

        // line1
        mLine1 = new Line();
        mLine1.setLineColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        mLine1.setLineWidth(ZUiUtils.dp2px(1));
        mLine1.setCircleR(ZUiUtils.dp2px(4));
        mLine1.setCircleColors(new int[]{ZUiUtils.getColor(R.color.color_1ABC9C), ZUiUtils.getColor(R.color.color_1ABC9C), ZUiUtils.getColor(R.color.color_1ABC9C)});
        mLine1.setDrawValue(true);
        mLine1.setValueTextSize(ZUiUtils.sp2px(11));

        mLine2 = new Line();
        mLine2.setLineColor(ZUiUtils.getColor(R.color.color_FF6666));
        mLine2.setLineWidth(ZUiUtils.dp2px(1));
        mLine2.setCircleR(ZUiUtils.dp2px(4));
        mLine2.setCircleColors(new int[]{ZUiUtils.getColor(R.color.color_FF6666), ZUiUtils.getColor(R.color.color_FF6666), ZUiUtils.getColor(R.color.color_FF6666)});
        mLine2.setDrawValue(true);
        mLine2.setValueTextSize(ZUiUtils.sp2px(11));

        // Both lines share one Lines set, mLine1 added first.
        Lines lines = new Lines();
        lines.addLine(mLine1);
        lines.addLine(mLine2);
        lineChart.setLines(lines);

        // Starting y range only; notifyData replaces it when data arrives.
        lineChart.setYMax_Min(0, 35);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册
        boolean registered = EventBus.getDefault().isRegistered(this);
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    private boolean isScroll;

    @OnClick({R.id.ll_date_start, R.id.ll_date_end, R.id.ll_keshi_select, R.id.ll_keshi_select2, R.id.sbtn_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date_start:
                // The picker writes into the TextView itself. The chart picks up the new date only
                // when updateData reads that text back.
                ZDialogTool.showTimeYMD(mActivity, tvDateStart, true, tvDateStart.getText().toString());
                break;
            case R.id.ll_date_end:
                ZDialogTool.showTimeYMD(mActivity, tvDateEnd, true, tvDateEnd.getText().toString());
                break;
            case R.id.ll_keshi_select:
                showDialog();
                break;
            case R.id.ll_keshi_select2:
                showDialog();
                break;
            case R.id.sbtn_type:
                // Flipping the switch reloads totals, chart and sector list with the new flag.
                currentHospitalFlag = sbtnType.isChecked() ? "0" : "1";
                getAllData();
                break;
            default:
                break;
        }
    }

    private void showKeshiSelect() {
        // Popup ids are the sector indices as strings, after an "all" entry with id "-1". onSelect
        // maps realPos 0 to "all" and realPos n to index n-1. Needs sectorPatientEntities already
        // loaded.
        List<NomPopupEntity> list = new ArrayList<>();
        list.add(new NomPopupEntity(getString(R.string.all_keshi), "-1"));
        for (int i = 0; i < sectorPatientEntities.size(); i++) {
            list.add(new NomPopupEntity(sectorPatientEntities.get(i).getName(), "" + i));
        }
        ZDialogTool.showNomListPopup(mActivity, llKeshiSelect, list, this, 0);
    }


    private void showDialog() {
        // Entry 0 is always "all sectors"; entry n stands for sectorPatientEntities[n-1]. With no
        // list loaded yet, only the "all" entry appears.
        ArrayList<String> datas = new ArrayList<>();
        datas.add(getString(R.string.all_keshi));

        if (sectorPatientEntities != null) {
            for (int i = 0; i < sectorPatientEntities.size(); i++) {
                datas.add(sectorPatientEntities.get(i).getName());
            }
        }
        BloodTypeDialog dialog = BloodTypeDialog.newInstance(datas);
        dialog.show(mActivity);
        dialog.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int position) {
                // "All" reloads the full sector list. Any other choice records the sector and
                // requests its wards by sector org id. Example: position 3 gives sectorPosition 2.
                if (position == 0) {
                    sectorType = 0;
                    sectorPosition = 0;
                    mPresenter.getSectorPatient(currentHospitalFlag);
                } else {
                    sectorType = 1;
                    sectorPosition = position - 1;
                    mPresenter.getAreaPatient(sectorPatientEntities.get(sectorPosition).getSectorOrgId());
                }
            }
        });

    }

    @Override
    public void getPatientStatistics(PatientStatisticsEntity entity) {
        // Each count is shown as plain decimal text.
        tvPatientAll.setText(String.valueOf(entity.getSumCount()));
        tv_patient_hospital_in.setText(String.valueOf(entity.getHospitalizedCount()));

        tvPatientTodayNew.setText(String.valueOf(entity.getTodayAddPatientCount()));
        tvPatientTodayOut.setText(String.valueOf(entity.getTodayLeavePatientCount()));

    }

    @Override
    public void getPatientStatisticsLineChart(ArrayList<Entry> newPatients,
                                              ArrayList<Entry> outPatients, List<String> dates,
                                              int newPatientCount) {
        mList1 = newPatients;
        mList2 = outPatients;
        mDates = dates;
        // With null or empty data the chart is emptied.
        if (mList1 != null && mDates != null && mList1.size() != 0 && mDates.size() != 0) {
            notifyData(newPatientCount);
        } else {
            mList1 = new ArrayList<>();
            mList2 = new ArrayList<>();
            mDates = new ArrayList<>();
            notifyData(0);
        }

    }

    @Override
    public void getSectorPatient(List<SectorPatientEntity> list) {
        // Logging calls list.toArray, so list must be non-null.
        ZLog.e("sectorType=" + sectorType + ";list:" + Arrays.toString(list.toArray()));
        // Type 0 keeps a copy of the full list for later selections. Type 1 shows the chosen
        // sector as the first row, followed by its wards. Example: a sector with three wards
        // yields four rows.
        if (sectorType == 0) {
            sectorPatientEntities = new ArrayList<>();
            sectorPatientEntities.addAll(list);
            sectorPetientAdapter.setNewData(list);
        } else {
            List<SectorPatientEntity> sectorPatientEntitys = new ArrayList<>();
            sectorPatientEntitys.add(sectorPatientEntities.get(sectorPosition));
            sectorPatientEntitys.addAll(list);
            sectorPetientAdapter.setNewData(sectorPatientEntitys);
        }
    }

    private void notifyData(int max) {
        // Integer division gives a fifth of max as headroom. Examples: 23 gives 4, so the y range
        // is 0 to 27; any max below 5 gives 0, so max becomes 5 and the range is 0 to 5.
        int fiveThSegment = max / 5;
        if (fiveThSegment == 0) {
            max = 5;
        }
        float yMax = max + fiveThSegment;
        float yMin = 0;
        lineChart.setYMax_Min(yMin, yMax);
        // One unit of x padding on each side, so ten dates give an x range of -1 to 11.
        float padding = 1;
        // Axis labels come from mDates, with a label at every position.
        IValueAdapter xValueAdapter = new DateValueAdapter(mDates);
        xAxis.setCalWay(Axis.CalWay.every);
        xAxis.set_ValueAdapter(xValueAdapter);
        mLine1.setEntries(mList2);
        mLine2.setEntries(mList1);
        lineChart.setXAix_MaxMin(-padding, mDates.size() + padding);
        // With more than seven dates, the window opens on -1 to 7 and dragging reveals the rest.
        // The change is posted, so it runs after this method, including notifyDataChanged, has
        // finished.
        if (mDates.size() > 7) {
            lineChart.post(new Runnable() {
                @Override
                public void run() {
                    RectD viewPort = lineChart.get_currentViewPort();
                    viewPort.left = -padding;
                    viewPort.right = 7;
                    lineChart.set_currentViewPort(viewPort);
                    lineChart.postInvalidate();
                }
            });
        }
        lineChart.notifyDataChanged();
    }

    @Override
    public void onSelect(String name, String id, int position, int realPos) {
        if (realPos == 0) {
            sectorType = 0;
            sectorPosition = 0;
            mPresenter.getSectorPatient(currentHospitalFlag);
        } else {
            sectorType = 1;
            sectorPosition = realPos - 1;
            mPresenter.getAreaPatient(sectorPatientEntities.get(sectorPosition).getSectorOrgId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(Event.UpdateDate data) {
        mStartTime = tvDateStart.getText().toString();
        mEndTime = tvDateEnd.getText().toString();
        mPresenter.getPatientStatisticsLineChart(mStartTime, mEndTime, currentHospitalFlag);
    }
}
