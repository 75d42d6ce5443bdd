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
import com.quaridor.Doctor.model.AddBldSugarModel;
import com.quaridor.Doctor.model.BldCacheModel;
import com.quaridor.Doctor.model.CheckTimeModel;
import com.quaridor.Doctor.model.NotifyInsideModel;
import com.quaridor.Doctor.model.WorkbenchModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.presenter.AddBldSugarPresenter;
import com.quaridor.Doctor.presenter.BldCachePresenter;
import com.quaridor.Doctor.presenter.CheckTimePresenter;
import com.quaridor.Doctor.presenter.NotifyInsidePresenter;
import com.quaridor.Doctor.presenter.WorkbenchPresenter;
import com.quaridor.Doctor.ui.activity.BldCacheListActivity;
import com.quaridor.Doctor.ui.activity.BloodSugarTestActivity;
import com.quaridor.Doctor.ui.activity.LeaveHospitalActivity;
import com.quaridor.Doctor.ui.activity.QRCodeScanActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchGridAdapter;
import com.quaridor.Doctor.ui.adapter.WorkbenchListAdapter;
import com.quaridor.Doctor.ui.dialog.OthernoBloodDialog;
import com.quaridor.Doctor.ui.dialog.WorkbenchRuleTypeDialog;
import com.quaridor.Doctor.ui.dialog.WorkerOtherDialog;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.view.AddBldSugarView;
import com.quaridor.Doctor.ui.view.BldCacheView;
import com.quaridor.Doctor.ui.view.CheckTimeView;
import com.quaridor.Doctor.ui.view.NotifyInsideView;
import com.quaridor.Doctor.ui.view.WorkbenchView;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Patient workbench that shows the same ward either as a grid of beds or as a list. Grid and list
 * rows are kept in the same order, so one index names the same patient in both; that is why nearly
 * every handler sets mGridPosition and mListPosition together.
 */
public class WorkbenchBldFragment extends BaseFragment<WorkbenchPresenter> implements WorkbenchView, BldCacheView, CheckTimeView, AddBldSugarView, NotifyInsideView {

    RecyclerView rvGrid;
    RecyclerView rvList;
    ImageView ivScan;
    ImageView ivType;
    LinearLayout llListContainer;
    TextView tvCount;
    WorkerOtherDialog dialog;
    LinearLayout llBedInfo;
    LinearLayout llSearch;
    ImageView ivSearch;
    NoEmjEditText etInput;
    TextView tvCancel;
    TextView tvCacheCount;
    private WorkbenchListAdapter mListAdapter;
    private WorkbenchGridAdapter mGridAdapter;
    /**
     * Only 0 and -1 are used; any value other than 0 is treated as list mode by showType.
     */
    private int mTypeShow = 0;//0:显示九宫格  -1：显示列表
    private int mListPageNum = 1;
    /**
     * Page number stays at 1 and page size is Integer.MAX_VALUE, so each request asks for every
     * row in one page.
     */
    private int mListPageSize = Integer.MAX_VALUE;
    private int mGirdPageNum = 1;
    private int mGridPageSize = Integer.MAX_VALUE;
    private int mGridPosition;
    private int mListPosition;
    private WorkbenchGridEntity mGridBean;
    private BldCachePresenter bldCachePresenter;
    private CheckTimePresenter mTimePresenter;
    private String[] mTimeArr;
    private int mEmptyBedCount;
    private int mMeasureCount;
    private int mPatientCount;
    private String mListSearch;//列表搜索关键字
    private String mGridSearch;//九宫格搜索关键字
    private boolean isGridRefresh = false;
    private boolean isListRefresh = false;
    private AddBldSugarPresenter mAddBldSugarPresenter;
    private int mNoSubmitCount;
    private boolean isScan;
    private WorkbenchEntity mListBean;
    /**
     * Built at field init, unlike the other presenters, so getInfoData can use it before
     * initPresenter runs.
     */
    NotifyInsidePresenter notifyInsidePresenter = new NotifyInsidePresenter(new NotifyInsideModel(),this);

    public static WorkbenchBldFragment newInstance() {
        return new WorkbenchBldFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView(View view) {
        ivScan.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
        // Records -1 under "currentShow" each time the view is built.
        ZSPTool.putInt("currentShow", -1);
        // Presenters must exist before the first netGridData and netListData, which do nothing
        // while mPresenter is null.
        initPresenter();
        initGrid();
        initList();
        getInfoData();
        showType();
        initListener();
        // Grid is requested with loadNet true and list with false, so the two first loads can take
        // different paths.
        netGridData(true, mGridSearch);
        netListData(false, mListSearch);
        selectBldCacheCount();
    }

    private void initPresenter() {
        setPresenter(new WorkbenchPresenter(new WorkbenchModel(), this));
        bldCachePresenter = new BldCachePresenter(new BldCacheModel(), this);
        mTimePresenter = new CheckTimePresenter(new CheckTimeModel(), this);
        mAddBldSugarPresenter = new AddBldSugarPresenter(new AddBldSugarModel(), this);
    }

    private void netGridData(boolean loadNet, String search) {
        if (mPresenter != null) {
            mPresenter.getWorkbenchGrid(loadNet, String.valueOf(mGirdPageNum), String.valueOf(mGridPageSize), search);
        }
    }

    private void netListData(boolean loadNet, String search) {
        if (mPresenter != null) {
            mPresenter.getWorkbenchList(loadNet, String.valueOf(mListPageNum), String.valueOf(mListPageSize), search);
        }
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mListPosition = position;
                mGridPosition = position;
                skipListBloodTest(mListPosition);
            }
        });
        // Long press on either view opens the same action menu for the row at that index.
        rvGrid.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mGridPosition = position;
                mListPosition = position;
                showDialog();
            }
        });
        rvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mListPosition = position;
                mGridPosition = position;
                showDialog();
            }
        });
        // Grid taps arrive as child clicks: ll_item opens the measurement screen and iv_love
        // toggles follow.
        rvGrid.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        mGridPosition = position;
                        mListPosition = position;
                        skipBloodTest(mGridPosition);
                        break;
                    case R.id.iv_love:
                        mGridPosition = position;
                        mListPosition = position;
                        mGridBean = mGridAdapter.getItem(position);
                        if (mGridBean != null) {
                            mPresenter.attention(true, mGridBean.getHospitalizedId(), mGridBean.getPatientId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tvCancel's text doubles as search state, "cancel" for an empty box and "sure"
                // otherwise; cancelSearch branches on it.
                if (ZDataTool.isNullString(etInput.getText().toString())) {
                    tvCancel.setText(R.string.cancel);
                } else {
                    tvCancel.setText(R.string.sure);
                }
            }
        });
    }

    private void skipBloodTest(int position) {
        if (mPresenter != null) {
            mPresenter.skipBloodTest(mActivity, mGridAdapter, position);
        }
    }

    /**
     * Returns without navigating when the list has no item at this position. Sex and age come from
     * the grid row at mGridPosition, which the click handler has just set to the same index.
     */
    private void skipListBloodTest(int position) {
        WorkbenchEntity item = mListAdapter.getItem(position);
        if (item==null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", item.getHospitalizedId());
        bundle.putString("patientId", item.getPatientId());
        bundle.putString("bedNo", item.getBedName());
        bundle.putString("realName", item.getName());
        if (item.getModel()==2){
            bundle.putBoolean("isSpec",true);
        }else{
            bundle.putBoolean("isSpec",false);
        }
        bundle.putInt("cacheStatus", item.getCacheStatus());
        WorkbenchGridEntity gridItem = mGridAdapter.getItem(mGridPosition);
        if (gridItem != null) {
            bundle.putString("sex", gridItem.getSex());
            bundle.putString("age", gridItem.getAge() + "");
        }
        // Request code 666 identifies this measurement launch when its result comes back.
        ZActivityTool.skipActivityForResult(mActivity, BloodSugarTestActivity.class, bundle, 666);
    }

    private void showDialog() {
        // getTime fills mTimeArr asynchronously, so rejection and other read whatever has arrived
        // by then and see null before the callback.
        mTimeArr = null;
        mTimePresenter.getTime();
        ArrayList<WorkbenchRuleTypeEntity> typeList = new ArrayList<>();
        typeList.add(new WorkbenchRuleTypeEntity(getString(R.string.patient_detail), R.drawable.ic_patient_info));
        // The leave, refuse and other actions are offered only when the host activity reports
        // isHospital; getActivity must be a MainInsideActivity or the cast throws.
        if (((MainInsideActivity) Objects.requireNonNull(getActivity())).isHospital()) {
            typeList.add(new WorkbenchRuleTypeEntity(getString(R.string.leave_hospital), R.drawable.ic_leave_hospital));
            typeList.add(new WorkbenchRuleTypeEntity(getString(R.string.refuse_test), R.drawable.ic_refuse));
            typeList.add(new WorkbenchRuleTypeEntity(getString(R.string.other), R.drawable.ic_other));
        }
        WorkbenchRuleTypeDialog dialog = WorkbenchRuleTypeDialog.newInstance(typeList);
        dialog.show(this);
        dialog.addITypeListener(new WorkbenchRuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String type) {
                // The menu reports its choice as display text, so matching relies on getString and
                // ZUiUtils.getString returning the same localized string.
                if (type.equals(ZUiUtils.getString(R.string.patient_detail))) {
                    skipDetail();
                } else if (type.equals(ZUiUtils.getString(R.string.leave_hospital))) {
                    skipOut();
                } else if (type.equals(ZUiUtils.getString(R.string.refuse_test))) {
                    rejection();
                } else if (type.equals(ZUiUtils.getString(R.string.other))) {
                    other();
                }
            }
        });
    }

    private void other() {
        OthernoBloodDialog dialog = OthernoBloodDialog.newInstance();
        dialog.addIWorkerListener(new OthernoBloodDialog.IReasonListener() {
            @Override
            public void onTypeClick(final String reason) {
                // 延迟100毫秒后在主线程提交拒测原因
                Flowable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (mPresenter != null) {
                                    mPresenter.rejection(rvGrid, mGridAdapter, mListAdapter, mGridPosition, mListPosition, mTimeArr, mAddBldSugarPresenter, "0", reason);
                                }
                            }
                        });
            }
        });
        try {
            dialog.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rejection() {
        if (mPresenter != null) {
            // Refuse with no reason text; other() sends the same "0" with the typed reason.
            mPresenter.rejection(rvGrid, mGridAdapter, mListAdapter, mGridPosition, mListPosition, mTimeArr, mAddBldSugarPresenter, "0", "");
        }
    }


    @Override
    public void getTime(String[] timeArr) {
        mTimeArr = timeArr;
        // Also persisted under "fileKey"/"timeArr" alongside the in-memory copy.
        ZSPTool.saveObj("fileKey", "timeArr", timeArr);
    }

    @Override
    public void getTimeError() {
    }

    private void skipOut() {
        Bundle bundle = new Bundle();
        // getData().get throws when mGridPosition is out of range, where getItem would return
        // null.
        WorkbenchGridEntity gridEntity = mGridAdapter.getData().get(mGridPosition);
        bundle.putString("realName", gridEntity.getName());
        bundle.putString("sex", gridEntity.getSex());
        bundle.putString("age", gridEntity.getAge() + "");
        bundle.putString("idCard", gridEntity.getIdCard());
        bundle.putString("mobile", gridEntity.getMobile());
        bundle.putString("hospitalDate", gridEntity.getHospitalTime());
        bundle.putString("bedNo", gridEntity.getBedName());
        bundle.putString("hospitalizedId", gridEntity.getHospitalizedId());
        bundle.putString("patientId", gridEntity.getPatientId());
        // Grid position is passed on so the leave screen can point back at this row.
        bundle.putInt("position", mGridPosition);
        ZActivityTool.skipActivity(mActivity, LeaveHospitalActivity.class, bundle);
    }

    private void skipDetail() {
        if (mPresenter != null) {
            mPresenter.skipDetail(mActivity, mTypeShow, mGridAdapter, mListAdapter, mGridPosition, mListPosition);
        }
    }


    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        mListAdapter = new WorkbenchListAdapter(null);
        rvList.setAdapter(mListAdapter);
        setEmptyView(mListAdapter);
    }

    private void initGrid() {
        int width = MainApplication.getInstance().getWidth();
        int height = MainApplication.getInstance().getHeight();
        if (width <= height) width = height;
        // Uses the longer screen edge so the column count does not change with orientation.
        // Example: a long edge of 1280 dp gives 1280 / 160 = 8 columns. GridLayoutManager rejects
        // a span count below 1, so the long edge must be at least 160 dp.
        int columnWidth = ZUiUtils.px2dip(width) / 160;//列数：屏幕长边dp值除以160
        GridLayoutManager gvLayoutManager = new GridLayoutManager(getActivity(), columnWidth, GridLayoutManager.VERTICAL, false);
        rvGrid.setLayoutManager(gvLayoutManager);
        // The adapter gets the long-edge width and the final span count.
        mGridAdapter = new WorkbenchGridAdapter(null, width, gvLayoutManager.getSpanCount());
        mGridAdapter.showCare(((MainInsideActivity) Objects.requireNonNull(getActivity())).isHospital());
        rvGrid.setAdapter(mGridAdapter);
        setLoadMoreView(mGridAdapter);
        setEmptyView(mGridAdapter);
    }

    private void showType() {
        if (mTypeShow == 0) {
            rvGrid.setVisibility(View.VISIBLE);
            llListContainer.setVisibility(View.GONE);
            try {
                ivType.setImageResource(R.drawable.worker_swich_list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rvGrid.setVisibility(View.GONE);
            llListContainer.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.worker_swich_grid);
        }
    }

    @Override
    public void finishThisActivity() {

    }

    public void refreshList(boolean autoRefresh) {
        // Sets the shared AppConfig.CONNECTTIMEOUT to 10 before the request. This also applies in
        // refreshAllList and cancelSearch.
        AppConfig.CONNECTTIMEOUT = 10;
        // Only the visible mode is reloaded; the search is cleared and paging restarts.
        if (mTypeShow == 0) {
            mGridSearch = "";
            mGirdPageNum = 1;
            isGridRefresh = true;
            netGridData(autoRefresh, "");
        } else {
            mListSearch = "";
            mListPageNum = 1;
            isListRefresh = true;
            netListData(autoRefresh, "");
        }
    }

    public void updatePosition(int position) {
        mGridPosition = position;
        mListPosition = position;
    }

    /**
     * Despite the parameter name, rows are matched on getName. The same index is removed from both
     * adapters, and nothing changes when no row matches.
     */
    public void removeSingleItem(String patientId) {
        int index = getPositionFromPatientId(patientId);
        if (index >= 0) {
            mGridAdapter.remove(index);
            mListAdapter.remove(index);
            saveGrid();
            saveList();
            //减去一个人数
            mPatientCount -= 1;
            saveInfo();
        }
    }

    public void removeSingleItem() {
        mGridAdapter.remove(mGridPosition);
        mListAdapter.remove(mListPosition);
        saveGrid();
        saveList();
        //减去一个人数
        mPatientCount -= 1;
        saveInfo();
    }

    /**
     * No break, so with duplicate names the last match wins. A null name throws inside the loop;
     * that is logged, and the index found so far is returned, or -1.
     */
    private int getPositionFromPatientId(String name) {
        List<WorkbenchGridEntity> dataList = mGridAdapter.getData();
        int index = -1;
        try {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                WorkbenchGridEntity entity = dataList.get(i);
                if (entity.getName().equals(name)) {
                    index = i;
                }
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
        return index;
    }

    public void refreshAllList(boolean autoRefresh) {
        AppConfig.CONNECTTIMEOUT = 10;
        mGridSearch = "";
        mGirdPageNum = 1;
        isGridRefresh = true;
        netGridData(autoRefresh, "");

        mListSearch = "";
        mListPageNum = 1;
        isListRefresh = true;
        // List reload always uses loadNet false, whatever autoRefresh is.
        netListData(false, "");
    }

    public void addSinglePatient(AddPatientEvent event) {
        if (mPresenter != null) {
            mPresenter.addSinglePatient(event, mGridAdapter);
        }
    }

    @Override
    public void addSinglePatientSuccess(int nullPosition, AddPatientEvent event, String hospitalizedId, String patientId, WorkbenchGridEntity bedDetailEntity) {
        ZLog.e("zdw", "addData===" + nullPosition);
        mGridPosition = nullPosition;
        mListPosition = nullPosition;
        // Inserted at the same index in both adapters to keep them aligned.
        mGridAdapter.addData(nullPosition, bedDetailEntity);
        rvGrid.smoothScrollToPosition(nullPosition);
        WorkbenchEntity singleEntity = new WorkbenchEntity(WorkbenchEntity.TYPE_DATA);
        // A new patient starts with cacheStatus 1 in the list row.
        singleEntity.setCacheStatus(1);
        singleEntity.setBedName(event.getBedNo());
        singleEntity.setName(event.getName());
        singleEntity.setHospitalizedId(hospitalizedId);
        singleEntity.setPatientId(patientId);
        mListAdapter.addData(nullPosition, singleEntity);

        savePatient(event, hospitalizedId, patientId);
        saveGrid();
        saveList();

        //减去一个空床位，人数加一
        mPatientCount += 1;
        mEmptyBedCount -= 1;
        saveInfo();
        // Incremented locally, not re-queried, so tvCacheCount counts up at once. The next
        // getBldCacheCount overwrites it.
        mNoSubmitCount++;
        tvCacheCount.setText(String.format("%s\t%s", mNoSubmitCount, getString(R.string.no_upload)));
    }

    private void savePatient(AddPatientEvent event, String hospitalizedId, String patientId) {
        AddPatientParams addPatientParams = event.getAddPatientParams();
        // Only patients carrying AddPatientParams are saved to the local cache.
        if (addPatientParams == null) return;
        bldCachePresenter.saveAddPatient(addPatientParams, hospitalizedId, patientId);
    }

    @Override
    public void addPatientSuccess() {

    }

    public void selectBldCacheCount() {
        if (bldCachePresenter != null) {
            bldCachePresenter.getBldCacheCount();
        }
    }

    public void updateItem(String hospitalizedId, String bloodSugarValue, String aberrant, String mealType, int cacheStatus) {
        // When no grid row has this hospitalizedId, both positions keep their previous values and
        // nothing is updated.
        getGridPosition(hospitalizedId);
        try {
            WorkbenchGridEntity mGridItem = mGridAdapter.getItem(mGridPosition);
            if (mGridItem == null || !Objects.equals(hospitalizedId, mGridItem.getHospitalizedId())) return;
            rvGrid.smoothScrollToPosition(mGridPosition);
            rvList.smoothScrollToPosition(mListPosition);
            String bloodSugarLevelScope = mGridItem.getBloodSugarLevelScope();
            String bsWarnRule = mGridItem.getBsWarnRule();
            notifySingleGrid(bloodSugarValue, aberrant, mealType, cacheStatus, mGridItem, bloodSugarLevelScope, bsWarnRule);
            notifySingleList(bloodSugarValue, aberrant, mealType, cacheStatus, bloodSugarLevelScope, bsWarnRule);
            // Every successful update counts as one more measurement today. Any exception is
            // logged and the counters and caches are left untouched.
            mMeasureCount += 1;
            saveInfo();
            saveGrid();
            saveList();
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    private void getGridPosition(String hospitalizedId) {
        List<WorkbenchGridEntity> dataList = mGridAdapter.getData();
        // First match wins; unlike getPositionFromPatientId, it matches on hospitalizedId.
        for (int i = 0, size = dataList.size(); i < size; i++) {
            WorkbenchGridEntity entity = dataList.get(i);
            if (entity.getHospitalizedId().equals(hospitalizedId)) {
                mGridPosition = i;
                mListPosition = i;
                break;
            }
        }
    }


    private void notifySingleGrid(String bloodSugarValue, String aberrant, String mealType, int cacheStatus, WorkbenchGridEntity mGridItem, String bloodSugarLevelScope, String bsWarnRule) {
        if (mPresenter != null) {
            // The list row is read at mGridPosition, relying on the two adapters sharing indexes.
            mPresenter.notifySingleGrid(mGridAdapter, mGridPosition, bloodSugarValue, aberrant, mealType, cacheStatus, mGridItem, bloodSugarLevelScope, bsWarnRule, mListAdapter.getItem(mGridPosition));
        }
    }


    private void notifySingleList(String bloodSugarValue, String aberrant, String mealType, int cacheStatus, String bloodSugarLevelScope, String bsWarnRule) {
        if (mPresenter != null) {
            mPresenter.notifySingleList(mListAdapter, mListPosition, bloodSugarValue, aberrant, mealType, cacheStatus, bloodSugarLevelScope, bsWarnRule);
        }
    }

    private void saveInfo() {
        try {
            // Guarded because the text view may not be bound yet; the counts are still cached
            // below. This format has no spaces around the numbers, unlike setInfo's.
            tvCount.setText(String.format("%s：%s%s %s%s%s %s：%s%s", getString(R.string.patient), mPatientCount,
                    getString(R.string.ren), getString(R.string.today_measure), mMeasureCount, getString(R.string.ci),
                    getString(R.string.empty_bed), mEmptyBedCount, getString(R.string.zhang)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotifyCountEntity entity = new NotifyCountEntity();
        entity.setEmptyBedCount(mEmptyBedCount);
        entity.setMeasureCount(mMeasureCount);
        entity.setPatientCount(mPatientCount);
        // Keyed per doctor, so each doctor's counters are cached separately.
        ZCacheUtil.put("worker_count" + MainApplication.getInstance().getDoctorId(), entity);
    }

    @Override
    public void addBloodSugar(BaseEntity entity) {

    }

    private void updateGridFollow(int isFollow) {
        // Flips follow state: 0 becomes 1, and any other value becomes 0.
        if (isFollow == 0) {
            mGridBean.setIsFollow(1);
        } else {
            mGridBean.setIsFollow(0);
        }
        mGridAdapter.notifyItemChanged(mGridPosition);
    }

    /**
     * 切换到搜索框
     */
    public void showSearch() {
        try {
            etInput.setHint(R.string.hint_benno_patientname);
            llBedInfo.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到床位信息
     */
    public void closeSearch() {
        llBedInfo.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
    }

    public void onSearchClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelSearch();
                break;
            case R.id.iv_clear:
                etInput.setText("");
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_type:
                // Toggles between grid (0) and list (-1).
                if (mTypeShow == 0) mTypeShow = -1;
                else {
                    mTypeShow = 0;
                }
                showType();
                break;
            case R.id.iv_scan:
                // Marks the next grid result as a scan result; see getGridData.
                isScan = true;
                Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
                intent.putExtra("scanType", "scanWandai");
                // Started from the activity with code 727, so the result goes to the activity, not
                // to this fragment.
                mActivity.startActivityForResult(intent, 727);
                break;
            case R.id.tv_cache_count:
                ZActivityTool.skipActivity(mActivity, BldCacheListActivity.class);
                break;
            default:
                break;
        }
    }

    public void search(String result) {
        etInput.setText(result);
        // Grid search goes with loadNet true and list with false, the same split as initView.
        netGridData(true, result);
        netListData(false, result);
    }

    private void cancelSearch() {
        String cancel = tvCancel.getText().toString();
        // With no button text, nothing happens.
        if (ZDataTool.isNullString(cancel)) return;
        // "sure" applies the typed text as the search. "cancel" clears both keywords and returns
        // to the bed info bar.
        if (!cancel.equals(getString(R.string.cancel))) {
            mListSearch = etInput.getText().toString();
            mGridSearch = etInput.getText().toString();
        } else {
            mListSearch = "";
            mGridSearch = "";
            closeSearch();
        }
        AppConfig.CONNECTTIMEOUT = 10;
        if (mTypeShow == 0) {
            mGirdPageNum = 1;
            isGridRefresh = true;
            netGridData(true, mGridSearch);
        } else {
            mListPageNum = 1;
            isListRefresh = true;
            netListData(true, mListSearch);
        }
    }

    @Override
    public void getGridData(List<WorkbenchGridEntity> bedDetailEntity) {
        // A null result keeps the current grid.
        if (bedDetailEntity == null) return;
        mGridAdapter.setNewData(bedDetailEntity);
        // A scan with exactly one match opens that patient's measurement directly. Scan results
        // are not saved, so the filtered grid never replaces the cached full grid. isScan is
        // cleared whatever the count.
        if (isScan) {
            if (bedDetailEntity.size() == 1) {
                mGridPosition = 0;
                skipBloodTest(0);
            }
            isScan = false;
        } else {
            saveGrid();
        }
    }

    public void setInfo(int emptyBedCount, int patientCount, int measureCount) {
        // Before the view is bound, the counts are dropped too, not just the text.
        if (tvCount == null) return;
        mMeasureCount = measureCount;
        mEmptyBedCount = emptyBedCount;
        mPatientCount = patientCount;
        tvCount.setText(String.format("%s：%s %s %s %s %s %s：%s %s", getString(R.string.patient), patientCount,
                getString(R.string.ren), getString(R.string.today_measure), measureCount, getString(R.string.ci),
                getString(R.string.empty_bed), emptyBedCount, getString(R.string.zhang)));
    }

    @Override
    public void loadGridDataCache(List<WorkbenchGridEntity> list) {
        if (list == null) return;
        mGridAdapter.setNewData(list);
        // Cached data is the full set, so load-more is closed at once.
        mGridAdapter.loadMoreEnd();
    }

    @Override
    public void getListData(WorkbenchContainerEntity data) {
        // data itself is assumed non-null; only a null list is skipped.
        if (data.getList() == null) return;
        mListAdapter.setNewData(data.getList());
        saveList();
    }

    @Override
    public void loadListDataCache(List<WorkbenchEntity> list) {
        mListAdapter.setNewData(list);
    }

    @Override
    public void attention(BaseEntity baseEntity) {
        // Follow state is updated only in grid mode. mGridBean is cleared so a repeated callback
        // cannot toggle the row back.
        if (mTypeShow == 0) {
            if (mGridBean != null) {
                updateGridFollow(mGridBean.getIsFollow());
                mGridBean = null;
            }
        }
    }

    @Override
    public void getBldCacheList(List<BldMeasureTab> list) {

    }

    @Override
    public void getBldCacheCount(int count) {
        mNoSubmitCount = count;
        try {
            tvCacheCount.setText(String.format("%s\t%s", count, getString(R.string.no_upload)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitCacheSuccess() {
    }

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

    /**
     * Frees the bed of the current grid row in the per-doctor cached bed list. The cache entry and
     * its sector list must exist.
     */
    public void deletebedNo() {
        WorkbenchGridEntity item = mGridAdapter.getItem(mGridPosition);
        if (item==null) return;
        String bedName = item.getBedName();
        AddPatientCacheEntity cacheEntity = ZCacheUtil.get("childrenEntity" + MainApplication.getInstance().getDoctorId(), AddPatientCacheEntity.class);
        List<BedEntity> bedList = cacheEntity.getSectorList().getBedList();
        int index = -1;
        // No break, so with duplicate bed names the last match is used.
        for (int i = 0; i < bedList.size(); i++) {
            BedEntity entitys = bedList.get(i);
            String name = entitys.getName();
            if (bedName.equals(name)) {
                index = i;
            }
        }
        if (index==-1) return;
        BedEntity entity = bedList.get(index);
        // Removed before getPosition runs, so the bed is not compared with itself.
        bedList.remove(index);

        int position = getPosition(entity.getName(), bedList);
        entity.setSelect(false);
        // isOccupy 2 is the state getPosition looks for when placing the bed.
        entity.setIsOccupy(2);
        entity.setPatientName("");
        bedList.add(position, entity);

        ZCacheUtil.put("childrenEntity" + MainApplication.getInstance().getDoctorId(), cacheEntity);
    }

    /**
     * Returns the index after the first isOccupy-2 bed with a smaller number whose next bed either
     * is not isOccupy 2 or has a larger number. Example: with isOccupy-2 beds 3 and 7 in a row,
     * bed 5 goes just after 3. A non-numeric item, or no such bed, gives 0.
     */
    private int getPosition(String item, List<BedEntity> bedList) {
        int position = 0;
        for (int i = 0; i < bedList.size(); i++) {
            BedEntity entity = bedList.get(i);
            String bedInfo = entity.getName();
            int isOccupy = entity.getIsOccupy();
            if (isOccupy == 2) {
                int bedItem;
                if (ZDataTool.isNumber(item)) {
                    bedItem = Integer.parseInt(item);
                } else {
                    continue;
                }
                // Names of isOccupy-2 beds must parse as integers, or parseInt throws.
                int bedPosition = Integer.parseInt(bedInfo);
                if (bedItem > bedPosition) {
                    if (i + 1 == bedList.size()) {
                        position = i + 1;
                        break;
                    }
                    BedEntity nextBed = bedList.get(i + 1);
                    if (nextBed.getIsOccupy() == 2) {
                        if (Integer.parseInt(nextBed.getName()) > bedItem) {
                            position = i + 1;
                            break;
                        }
                    } else {
                        position = i + 1;
                        break;
                    }
                }
            }
        }
        return position;
    }

    //获取最新看板数据
    private void getInfoData() {
        notifyInsidePresenter.notViewCount();
    }

    @Override
    public void getInsideNotViewCount(NotifyCountEntity entity) {
        if (entity==null){
            return;
        }
        // Counts from the server replace the local ones through setInfo.
        setInfo(entity.getEmptyBedCount(),entity.getPatientCount(),entity.getMeasureCount());
    }

    @Override
    public void deleteNotify() {

    }

    @Override
    public void getInsideNotifyList(NotificationInsideContainerEntity entity) {

    }

    @Override
    public void getInsideNotifyDetail(NotifyInsideDetail detail) {

    }
}
