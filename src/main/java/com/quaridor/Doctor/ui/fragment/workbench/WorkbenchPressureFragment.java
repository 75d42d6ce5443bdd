/*
 * Drives a ward workbench screen for blood-pressure work, showing the same patients either as a
 * grid of cards or as a list and letting staff search, scan, follow, measure, view details or
 * discharge a patient. Data arrives through presenter callbacks (grid, list, counts, cache count,
 * time) that fill two adapters. Those adapters are then written back to the cache through the
 * presenter after each change. The grid and list are addressed by one shared index, so
 * mGridPosition and mListPosition are always set together before any per-patient action. The count
 * line and the unsubmitted-cache label are kept in step by hand as patients are added, removed or
 * measured.
 */
package com.quaridor.Doctor.ui.fragment.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.BldCacheModel;
import com.quaridor.Doctor.model.CheckTimeModel;
import com.quaridor.Doctor.model.WorkbenchPressureModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.presenter.BldCachePresenter;
import com.quaridor.Doctor.presenter.CheckTimePresenter;
import com.quaridor.Doctor.presenter.WorkbenchPressurePresenter;
import com.quaridor.Doctor.ui.activity.BldCacheListActivity;
import com.quaridor.Doctor.ui.activity.LeaveHospitalActivity;
import com.quaridor.Doctor.ui.activity.QRCodeScanActivity;
import com.quaridor.Doctor.ui.activity.pressure.BldPressureMeasureActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchPressureGridAdapter;
import com.quaridor.Doctor.ui.adapter.WorkbenchPressureListAdapter;
import com.quaridor.Doctor.ui.dialog.WorkbenchRuleTypeDialog;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.view.BldCacheView;
import com.quaridor.Doctor.ui.view.CheckTimeView;
import com.quaridor.Doctor.ui.view.WorkbenchPressureView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the view for three presenters at once: the main workbench presenter held by the base
 * class, a cache presenter for unsubmitted measurements, and a time presenter used when the
 * long-press dialog opens.
 */
public class WorkbenchPressureFragment extends BaseFragment<WorkbenchPressurePresenter> implements CheckTimeView, WorkbenchPressureView, BldCacheView {

    @BindView(R.id.et_search_input)
    NoEmjEditText etSearchInput;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_list_container)
    LinearLayout llListContainer;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_bed_info)
    LinearLayout llBedInfo;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Which view is visible, GRIDTYPE or LISTTYPE; cancelSearch reloads only the visible one.
     */
    private int mCurrentType = 0;
    private final int GRIDTYPE = 0;
    private final int LISTTYPE = 1;
    /**
     * 0 while the grid shows and -1 while the list shows, flipped together with mCurrentType;
     * attention only updates the card while it is 0, and it is passed to skipDetail.
     */
    private int mTypeShow = 0;
    private WorkbenchPressureGridAdapter mGridAdapter;
    private WorkbenchPressureListAdapter mListAdapter;
    /**
     * Search filters sent with each fetch; they start null and become an empty string when a
     * search is cancelled.
     */
    private String mGridSearch;
    private String mListSearch;
    /**
     * Counters shown in tvCount and cached by saveInfo; they are loaded by getInfo and then
     * adjusted locally rather than refetched.
     */
    private int mMeasureCount;
    private int mEmptyBedCount;
    private int mPatientCount;
    /**
     * Selected row, kept equal to mListPosition because both adapters are expected to hold the
     * same patients in the same order.
     */
    private int mGridPosition;
    private int mListPosition;
    /**
     * Card whose follow icon was tapped, held until the attention callback flips its flag and
     * clears it.
     */
    private WorkbenchPressureEntity mGridBean;
    private BldCachePresenter bldCachePresenter;
    /**
     * Number of unsubmitted cached records shown in tvCacheCount, set by getBldCacheCount and
     * raised by one per patient added here.
     */
    private int mNoSubmitCount;
    private CheckTimePresenter mTimePresenter;
    private String[] mTimeArr;
    /**
     * Set by the scan button and consumed by the next grid result.
     */
    private boolean isScan;

    public WorkbenchPressureFragment() {
    }


    public static WorkbenchPressureFragment newInstance() {
        return new WorkbenchPressureFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench_pressure;
    }

    @Override
    protected void initView(View view) {
        // Steps run in a fixed order: adapters are built before the presenters, and the presenters
        // before any fetch, because the fetch callbacks write straight into mGridAdapter and
        // mListAdapter.
        ivScan.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
        // Resets the stored currentShow value to 0 each time the view is built.
        ZSPTool.putInt("currentShow", 0);

        initList();
        initGrid();
        initListener();
        initPresenter();
        getInfoData();
        getGridData(true);
        getListData(true);
        selectBldCacheCount();
    }


    private void initListener() {

        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only the button label changes here: empty input shows cancel, any text shows
            // confirm, and cancelSearch reads that label back to decide whether to search or
            // close.
            @Override
            public void afterTextChanged(Editable s) {
                String input = etSearchInput.getText().toString();
                if (ZDataTool.isNullString(input)) {
                    //设置为取消
                    tvCancel.setText(getString(R.string.cancel));
                } else {
                    //设置为确认
                    tvCancel.setText(getString(R.string.sure));
                }
            }
        });

        // A tap in either view sets both positions to the tapped index and opens measurement with
        // request code 665, reading the patient from the adapter of the view that was tapped.
        rvGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mListPosition = position;
                mGridPosition = position;
                //跳转至测量
                skipMeasure(position);
            }
        });

        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mListPosition = position;
                mGridPosition = position;
                //跳转至测量
                skipMeasureFromList(position);
            }
        });

        // A long press stores the index in both positions before the dialog opens, since the
        // dialog's actions read those fields later.
        rvGrid.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //弹窗
                mGridPosition = position;
                mListPosition = position;
                showDialog();
            }
        });

        rvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //弹窗
                mListPosition = position;
                mGridPosition = position;
                showDialog();
            }
        });

        // Only the follow icon is handled; the tapped card is kept in mGridBean so the attention
        // callback can toggle its follow flag once the request returns.
        rvGrid.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_love:
                        mGridPosition = position;
                        mListPosition = position;
                        //爱心状态关注
                        mGridBean = mGridAdapter.getItem(position);
                        if (mGridBean == null) {
                            return;
                        }

                        mPresenter.attention(true, mGridBean.getHospitalizedId(), mGridBean.getPatientId());
                        break;
                }
            }
        });
    }


    /**
     * Reads the patient from the grid adapter; a null item (for example an index past the data)
     * ends here without starting the activity.
     */
    private void skipMeasure(int position) {
        WorkbenchPressureEntity measureItem = mGridAdapter.getItem(position);
        if (measureItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", measureItem.getHospitalizedId());
        bundle.putString("patientId", measureItem.getPatientId());
        bundle.putString("realName", measureItem.getName());
        bundle.putString("sex", measureItem.getSex());
        bundle.putString("age", measureItem.getAge());
        bundle.putString("bedNo", measureItem.getBedName());
        ZActivityTool.skipActivityForResult(mActivity, BldPressureMeasureActivity.class, bundle, 665);
    }

    /**
     * Same bundle as skipMeasure, but read from the list adapter.
     */
    private void skipMeasureFromList(int position) {
        WorkbenchPressureEntity measureItem = mListAdapter.getItem(position);
        if (measureItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", measureItem.getHospitalizedId());
        bundle.putString("patientId", measureItem.getPatientId());
        bundle.putString("realName", measureItem.getName());
        bundle.putString("sex", measureItem.getSex());
        bundle.putString("age", measureItem.getAge());
        bundle.putString("bedNo", measureItem.getBedName());
        ZActivityTool.skipActivityForResult(mActivity, BldPressureMeasureActivity.class, bundle, 665);
    }

    private void getInfoData() {
        getPresenter().getWorkBenchBPCount();
    }

    /**
     * Fetches with the current filter; the result arrives in getWorkbenchGridBp or, from cache, in
     * loadGridDataCache.
     */
    private void getGridData(boolean isShowDialog) {
        getPresenter().getWorkbenchGridBp(mGridSearch, isShowDialog);
    }


    private void getListData(boolean isShowDialog) {
        getPresenter().getWorkbenchListBp(mListSearch, isShowDialog);
    }


    private void initPresenter() {
        setPresenter(new WorkbenchPressurePresenter(new WorkbenchPressureModel(), this));
        bldCachePresenter = new BldCachePresenter(new BldCacheModel(), this);
        mTimePresenter = new CheckTimePresenter(new CheckTimeModel(), this);
    }


    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        mListAdapter = new WorkbenchPressureListAdapter(null);
        rvList.setAdapter(mListAdapter);
        setLoadMoreView(mListAdapter);
        setEmptyView(mListAdapter);
    }

    private void initGrid() {
        // Uses the longer screen side, so the column count is the same in portrait and landscape.
        int width = MainApplication.getInstance().getWidth();
        int height = MainApplication.getInstance().getHeight();
        int hadChoseHeight = width > height ? width : height;//选择得到较高值为高

        int dp = (int) ZUiUtils.px2dip(hadChoseHeight);
        //Item大小为160dp
        int itemWidth = 160;
        // Each card takes 160 dp, so the span count is the longer side in dp divided by 160; if
        // the conversion gives 960 dp, 960 / 160 = 6 columns.
        int tempNumber = dp / itemWidth;
        //设置每行显示的item个数
        //设置布局管理器

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), tempNumber, GridLayoutManager.VERTICAL, false);
        rvGrid.setLayoutManager(layoutManager);

        mGridAdapter = new WorkbenchPressureGridAdapter(null, hadChoseHeight, layoutManager.getSpanCount());
        rvGrid.setAdapter(mGridAdapter);
        setLoadMoreView(mGridAdapter);
        setEmptyView(mGridAdapter);
    }

    /**
     * Sets the shared AppConfig.CONNECTTIMEOUT to 10 before fetching. The grid always loads with a
     * dialog, and only the list follows isShowDialog.
     */
    public void refreshAllList(boolean isShowDialog) {
        AppConfig.CONNECTTIMEOUT = 10;
        try {
            getGridData(true);
            getListData(isShowDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSearch() {
        //显示搜索布局
        etSearchInput.setHint(R.string.hint_benno_patientname);
        llBedInfo.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
    }

    public void closeSearch() {
        //还原床位信息布局
        llBedInfo.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_clear, R.id.tv_cache_count, R.id.tv_cancel})
    public void onSearchClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etSearchInput.setText("");
                break;
            case R.id.tv_cache_count:
                ZActivityTool.skipActivity(mActivity, BldCacheListActivity.class);
                break;
            case R.id.tv_cancel:
                cancelSearch();
                break;
        }
    }

    /**
     * Applies the same filter to both views and reloads both, unlike cancelSearch, which reloads
     * only the visible one.
     */
    public void search(String input) {
        etSearchInput.setText(input);
        mGridSearch = input;
        mListSearch = input;
        refreshAllList(true);
    }

    /**
     * 取消并还原
     */
    private void cancelSearch() {
        // The label set by the TextWatcher acts as state: confirm means search with the typed
        // text, cancel means clear both filters and go back to the bed info bar.
        String tvCancelStr = tvCancel.getText().toString();
        if (ZDataTool.isNullString(tvCancelStr)) {
            return;
        }
        if (!tvCancelStr.equals(getString(R.string.cancel))) {
            mListSearch = etSearchInput.getText().toString();
            mGridSearch = etSearchInput.getText().toString();
        } else {
            mListSearch = "";
            mGridSearch = "";
            closeSearch();
        }


        if (mCurrentType == GRIDTYPE) {
            getGridData(true);
        } else {
            getListData(true);
        }
    }


    @OnClick({R.id.iv_scan, R.id.iv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Marks the next grid result as a scan result; the scanner is started from the
                // host activity with request code 727, so that activity receives the result.
                isScan = true;
                Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
                intent.putExtra("scanType", "scanWandai");
                mActivity.startActivityForResult(intent, 727);
                break;
            case R.id.iv_type:
                // Both toggles flip together, so mTypeShow is 0 exactly when the grid is shown.
                if (mTypeShow == 0) {
                    mTypeShow = -1;
                } else {
                    mTypeShow = 0;
                }

                if (mCurrentType == GRIDTYPE) {
                    mCurrentType = LISTTYPE;
                    rvGrid.setVisibility(View.GONE);
                    llListContainer.setVisibility(View.VISIBLE);
                    try {
                        ivType.setImageResource(R.drawable.worker_swich_grid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mCurrentType = GRIDTYPE;
                    rvGrid.setVisibility(View.VISIBLE);
                    llListContainer.setVisibility(View.GONE);
                    try {
                        ivType.setImageResource(R.drawable.worker_swich_list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }



    @Override
    public void getWorkbenchGridBp(List<WorkbenchPressureEntity> list) {
        // A null result leaves the current cards unchanged.
        if (list == null) {
            return;
        }
        mGridAdapter.setNewData(list);
        // After a scan, exactly one match opens measurement for it at once; zero or several
        // matches just show the cards. Either way isScan is cleared, and saveGrid is skipped, so
        // the scan's filtered result does not replace the cached grid.
        if (isScan) {
            if (list.size() == 1) {
                mGridPosition = 0;
                skipMeasure(0);
            }
            isScan = false;
        } else {
            saveGrid();
        }

    }

    @Override
    public void loadGridDataCache(List<WorkbenchPressureEntity> list) {
        if (list == null) {
            return;
        }
        mGridAdapter.setNewData(list);
        // Cached data is shown as complete, so no further page is loaded.
        mGridAdapter.loadMoreEnd();
    }


    /**
     * Both save methods do nothing before initPresenter has set the main presenter.
     */
    public void saveGrid() {
        if (mPresenter != null) {
            mPresenter.saveGrid(mGridAdapter);
        }
    }

    private void saveList() {
        if (mPresenter != null) {
            mPresenter.saveList(mListAdapter);
        }
    }

    @Override
    public void getWorkbenchListBp(List<WorkbenchPressureEntity> list) {
        mListAdapter.setNewData(list);
        saveList();
    }

    @Override
    public void loadListDataCache(List<WorkbenchPressureEntity> list) {
        mListAdapter.setNewData(list);
    }

    @Override
    public void attention(BaseEntity baseEntity) {
        // Runs only while the grid is shown and a card was captured from the follow icon.
        if (mTypeShow == 0) {
            if (mGridBean != null) {
                updateGridFollow(mGridBean.getIsFollow());
                mGridBean = null;
            }
        }
    }


    /**
     * Flips the flag of the captured card: 0 becomes 1, and any other value becomes 0. Then only
     * that card is redrawn, at mGridPosition.
     */
    private void updateGridFollow(int isFollow) {
        if (isFollow == 0) {
            mGridBean.setIsFollow(1);
        } else {
            mGridBean.setIsFollow(0);
        }
        mGridAdapter.notifyItemChanged(mGridPosition);
    }

    /**
     * Finds the patient by hospitalizedId, refreshes its row in both views, counts one more
     * measurement for today, and stores the counts, the grid and the list. If the id is not found,
     * nothing is updated. A missing grid item stops before the count changes, and any exception
     * is only logged.
     */
    public void updateItem(String hospitalizedId, String measureTime, String sBP, String dBP, String ppg) {
        // If no card matches, both positions keep their previous values, so the id check below is
        // what stops an update to the wrong patient.
        getGridPosition(hospitalizedId);
        try {
            rvGrid.smoothScrollToPosition(mGridPosition);
            rvList.smoothScrollToPosition(mListPosition);

            WorkbenchPressureEntity gridItem = mGridAdapter.getItem(mGridPosition);
            WorkbenchPressureEntity listItem = mListAdapter.getItem(mListPosition);
            // Only the grid item is checked; the list item is taken at the same index and trusted
            // to be the same patient.
            if (gridItem == null || !Objects.equals(hospitalizedId, gridItem.getHospitalizedId())) {
                return;
            }
            notifySingleGrid(measureTime, sBP, dBP, ppg, gridItem);
            notifySingleList(measureTime, sBP, dBP, ppg, listItem);


            // One more measurement today, then counts, grid and list are all written back to the
            // cache.
            mMeasureCount++;
            saveInfo();
            saveGrid();
            saveList();

        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }

    }

    /**
     * Stops at the first matching card and gives the list the same index.
     */
    private void getGridPosition(String hospitalizedId) {
        List<WorkbenchPressureEntity> data = mGridAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            WorkbenchPressureEntity item = data.get(i);
            String gridHospitalizedId = item.getHospitalizedId();
            if (gridHospitalizedId.equals(hospitalizedId)) {
                mGridPosition = i;
                mListPosition = i;
                break;
            }
        }
    }

    private void saveInfo() {
        // Formats the count line, e.g. 12 patients, 5 measurements and 3 empty beds as patient
        // label, 12, person unit, today label, 5, times unit, empty bed label, 3, bed unit. The
        // same counts are then cached under worker_count plus the doctor id.
        tvCount.setText(String.format("%s：%s%s %s%s%s %s：%s%s", getString(R.string.patient), mPatientCount, getString(R.string.ren), getString(R.string.today_measure), mMeasureCount, getString(R.string.ci), getString(R.string.empty_bed), mEmptyBedCount, getString(R.string.zhang)));
        NotifyCountEntity countEntity = new NotifyCountEntity();
        countEntity.setEmptyBedCount(mEmptyBedCount);
        countEntity.setMeasureCount(mMeasureCount);
        countEntity.setPatientCount(mPatientCount);
        ZCacheUtil.put("worker_count" + MainApplication.getInstance().getDoctorId(), countEntity);
    }

    private void notifySingleGrid(String measureTime, String sBP, String dBP, String ppg, WorkbenchPressureEntity entity) {
        if (mPresenter != null) {
            // The list item at the grid index is also passed, relying on both adapters sharing the
            // same order.
            mPresenter.notifySingleGrid(mGridAdapter, mGridPosition, measureTime, sBP, dBP, ppg, entity, mListAdapter.getItem(mGridPosition));
        }
    }

    private void notifySingleList(String measureTime, String sBP, String dBP, String ppg, WorkbenchPressureEntity entity) {
        if (mPresenter != null) {
            mPresenter.notifySingleList(mListAdapter, mListPosition, measureTime, sBP, dBP, ppg, entity);
        }
    }

    /**
     * Lets other screens set the selected row; both positions get the same value.
     */
    public void updatePosition(int mGridPosition) {
        this.mGridPosition = mGridPosition;
        this.mListPosition = mGridPosition;
    }

    @Override
    public void getInfo(NotifyCountEntity countEntity) {
        // These server counts replace the local ones and become the base for later increments.
        mMeasureCount = countEntity.getMeasureCount();
        mEmptyBedCount = countEntity.getEmptyBedCount();
        mPatientCount = countEntity.getPatientCount();


        tvCount.setText(String.format("%s：%s%s %s%s%s %s：%s%s", getString(R.string.patient), mPatientCount, getString(R.string.ren), getString(R.string.today_measure), mMeasureCount, getString(R.string.ci), getString(R.string.empty_bed), mEmptyBedCount, getString(R.string.zhang)));
    }

    @Override
    public void addSinglePatientSuccess(int status, AddPatientEvent event, String hospitalizedId, String patientId, WorkbenchPressureEntity entity) {
        //1、添加卡片
        ZLog.e("zdw", "addData===" + status);
        // status is used as the insert index in both adapters, so the new patient appears at the
        // same position in grid and list.
        mGridPosition = status;
        mListPosition = status;

        mGridAdapter.addData(status, entity);
        rvGrid.smoothScrollToPosition(status);
        //2、添加列表
        WorkbenchPressureEntity listEntity = new WorkbenchPressureEntity();
        listEntity.setBedName(event.getBedNo());
        listEntity.setName(event.getName());


        listEntity.setHospitalizedId(hospitalizedId);
        listEntity.setPatientId(patientId);

        mListAdapter.addData(status, listEntity);
        savePatient(event, hospitalizedId, patientId);
        //3、数据存储
        //4、统计相关数量

        saveGrid();
        saveList();

        // One more patient means one fewer empty bed, and the new record counts as unsubmitted
        // until the cache list is uploaded.
        mPatientCount += 1;
        mEmptyBedCount -= 1;
        saveInfo();
        mNoSubmitCount += 1;
        tvCacheCount.setText(String.format("%s\t%s", mNoSubmitCount, getString(R.string.no_upload)));
    }

    private void savePatient(AddPatientEvent event, String hospitalizedId, String patientId) {
        AddPatientParams addPatientParams = event.getAddPatientParams();
        // Without parameters nothing is written to the local cache, although the counts below are
        // still changed.
        if (addPatientParams == null) {
            return;
        }

        bldCachePresenter.saveAddPatient(addPatientParams, hospitalizedId, patientId);
    }

    @Override
    public void submitCacheSuccess() {
    }

    @Override
    public void addPatientSuccess() {
    }

    @Override
    public void getBldCacheList(List<BldMeasureTab> list) {
    }

    private void showDialog() {
        // Clears the previous time and requests a new one; getTime stores it when it arrives.
        mTimeArr = null;
        mTimePresenter.getTime();
        List<WorkbenchRuleTypeEntity> typeLists = new ArrayList<>();
        typeLists.add(new WorkbenchRuleTypeEntity(getString(R.string.patient_detail), R.drawable.ic_patient_info));
        // Patient detail is always offered, and leave hospital only when the host activity reports
        // isHospital; the cast requires the host to be MainInsideActivity.
        if (((MainInsideActivity) Objects.requireNonNull(getActivity())).isHospital()) {
            typeLists.add(new WorkbenchRuleTypeEntity(getString(R.string.leave_hospital), R.drawable.ic_leave_hospital));
        }
        WorkbenchRuleTypeDialog ruleTypeDialog = WorkbenchRuleTypeDialog.newInstance(typeLists);
        ruleTypeDialog.show(this);
        ruleTypeDialog.addITypeListener(new WorkbenchRuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String type) {
                // Choices are matched by their displayed label text, so the labels here must match
                // those added above.
                if (type.equals(ZUiUtils.getString(R.string.patient_detail))) {
                    skipDetail();
                } else if (type.equals(ZUiUtils.getString(R.string.leave_hospital))) {
                    skipOut();
                }
            }
        });
    }

    private void skipDetail() {
        if (mPresenter != null) {
            mPresenter.skipDetail(mActivity, mTypeShow, mGridAdapter, mListAdapter, mGridPosition, mListPosition);
        }
    }

    private void skipOut() {
        Bundle bundle = new Bundle();

        // Reads the patient at mGridPosition from the grid even when the list was long-pressed,
        // which depends on the two adapters sharing order.
        WorkbenchPressureEntity item = (WorkbenchPressureEntity) mGridAdapter.getData().get(mGridPosition);
        bundle.putString("realName", item.getName());
        bundle.putString("sex", item.getSex());
        bundle.putString("age", item.getAge() + "");
        bundle.putString("idCard", item.getIdcard());
        bundle.putString("bedNo", item.getBedName());
        bundle.putString("hospitalizedId", item.getHospitalizedId());
        bundle.putString("patientId", item.getPatientId());
        bundle.putInt("position", mGridPosition);
        ZActivityTool.skipActivity(mActivity, LeaveHospitalActivity.class, bundle);
    }


    @Override
    public void getTime(String[] timeArr) {
        this.mTimeArr = timeArr;
    }

    public void selectBldCacheCount() {
        if (bldCachePresenter != null) {
            bldCachePresenter.getBldCacheCount();
        }
    }

    @Override
    public void getBldCacheCount(int count) {
        // The count is stored even if setting the label fails.
        mNoSubmitCount = count;
        try {
            tvCacheCount.setText(String.format("%s\t%s", count, getString(R.string.no_upload)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTimeError() {

    }


    /**
     * Frees the selected patient's bed in the cached bed list stored under childrenEntity plus the
     * doctor id, then writes the list back.
     */
    public void deletebedNo() {
        WorkbenchPressureEntity item = mGridAdapter.getItem(mGridPosition);
        if (item == null) {
            return;
        }
        String bedName = item.getBedName();
        String key = "childrenEntity" + MainApplication.getInstance().getDoctorId();
        AddPatientCacheEntity childrenEntity = ZCacheUtil.get(key, AddPatientCacheEntity.class);
        List<BedEntity> bedlist = childrenEntity.getSectorList().getBedList();
        int position = 0;

        // The loop does not break, so the last bed with that name wins; if none matches, position
        // stays 0 and the first bed is the one moved.
        for (int i = 0; i < bedlist.size(); i++) {
            BedEntity bedEntity = bedlist.get(i);
            String bedNo = bedEntity.getName();
            if (bedName.equals(bedNo)) {
                position = i;
            }
        }

        BedEntity removeItem = bedlist.get(position);
        // The bed is removed before getPosition runs so it is not compared with itself.
        bedlist.remove(position);

        int bedNoPosition = getPosition(removeItem.getName(), bedlist);
        //设为可用
        removeItem.setSelect(false);
        // A freed bed gets isOccupy 2, the same value getPosition looks for when placing it among
        // the other free beds.
        removeItem.setIsOccupy(2);
        removeItem.setPatientName("");
        bedlist.add(bedNoPosition, removeItem);

        ZCacheUtil.put(key, childrenEntity);
    }

    /**
     * 查找空闲床位按床号排序时的插入位置
     */
    private int getPosition(String removeItem, List<BedEntity> bedlist) {

        // Finds where a freed bed goes among beds with isOccupy 2, by numeric bed name. With free
        // beds 3, 5, 8 and bed 6: at 3 the next bed 5 is not above 6, so it continues; at 5 the
        // next bed 8 is above 6, giving 2, so the order is 3, 5, 6, 8.
        int position = 0;
        for (int i = 0; i < bedlist.size(); i++) {

            BedEntity item = bedlist.get(i);
            String itemBedName = item.getName();
            int isOccupy = item.getIsOccupy();

            if (isOccupy == 2) {
                // Non-numeric names are skipped; if nothing qualifies, for example bed 1 or a
                // named bed, the result stays 0 and the bed goes first.
                if (ZDataTool.isNumber(removeItem) && ZDataTool.isNumber(itemBedName)) {
                    int remove = Integer.parseInt(removeItem);
                    int bedNo = Integer.parseInt(itemBedName);

                    if (remove > bedNo) {
                        int ii = i + 1;
                        // When the smaller free bed is the last entry, the result is the list
                        // size, so the bed is appended.
                        if (ii >= bedlist.size()) {
                            position = ii;
                            break;
                        }
                        BedEntity nextItem = bedlist.get(ii);
                        int nextIsOccupy = nextItem.getIsOccupy();
                        if (nextIsOccupy == 2 && ZDataTool.isNumber(nextItem.getName())) {
                            int nextItemBedName = Integer.parseInt(nextItem.getName());
                            if (nextItemBedName <= remove) {
                                continue;
                            } else {
                                position = ii;
                                break;
                            }
                        } else {
                            position = ii;
                            break;
                        }
                    }
                }
            }
        }
        return position;
    }

    public void removeSingleItem() {
        // Removes the same index from both views, saves both, and lowers only the patient count.
        mGridAdapter.remove(mGridPosition);
        mListAdapter.remove(mListPosition);
        saveGrid();
        saveList();
        mPatientCount -= 1;
        saveInfo();
    }

    public void addSinglePatient(AddPatientEvent event) {
        if (mPresenter != null) {
            // The presenter chooses the insert index and reports back through
            // addSinglePatientSuccess.
            mPresenter.addSinglePatient(event, mGridAdapter);
        }
    }


}
