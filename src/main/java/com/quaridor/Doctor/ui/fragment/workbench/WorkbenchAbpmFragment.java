/*
 * Shows a grid of patient entries and lets the user filter it by ward, by doctor and by a search
 * string, with a tap opening a chart, a long press opening a detail menu and a heart icon toggling
 * follow. initView creates the presenter, builds the grid, attaches listeners and asks for the
 * ward and doctor lists; onStart, the filter dialogs, the search controls and an
 * UpdateWorkbenchAbpm event all reload the grid through getGridData. The presenter answers through
 * the view callbacks: getWorkbenchGridBp fills the grid, getChildrenOrgs and getOrgDirect fill the
 * ward and doctor filters, and attention confirms a follow change. mGridPosition and mGridBean
 * carry the item that was touched from the click handler to the later callback or detail screen.
 */
package com.quaridor.Doctor.ui.fragment.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.event.UpdateWorkbenchAbpm;
import com.quaridor.Doctor.model.WorkbenchABPMModel;
import com.quaridor.Doctor.model.entity.ChildrenEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.WorkbenchAbpmEntiey;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.presenter.WorkbenchABPMPresenter;
import com.quaridor.Doctor.ui.activity.QRCodeScanActivity;
import com.quaridor.Doctor.ui.activity.abpm.AbpmChartActivity;
import com.quaridor.Doctor.ui.activity.abpm.SelectPatientActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchABPMGridAdapter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.WorkbenchRuleTypeDialog;
import com.quaridor.Doctor.ui.view.WorkbenchABPMView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkbenchAbpmFragment extends BaseFragment<WorkbenchABPMPresenter> implements WorkbenchABPMView {

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_input)
    NoEmjEditText etSearchInput;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_type_bingqu)
    LinearLayout llTypeBingqu;
    @BindView(R.id.ll_type_doctor)
    LinearLayout llTypeDoctor;
    @BindView(R.id.tv_bingqu_name)
    TextView tvBingquName;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.ll_bed_info)
    LinearLayout llBedInfo;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    //床位编码
    private String mGridSearch = "";
    //医生/医疗组
    private String doctorId = "";
    //病房列表得到的病区id
    private String patientAreaId = "";
    /**
     * Adapter position of the item last tapped, long-pressed or followed; skipDetail and
     * updateGridFollow both read it.
     */
    private int mGridPosition;
    /**
     * Item whose follow request is waiting for the attention callback; null when none is pending.
     */
    private WorkbenchAbpmEntiey mGridBean;
    private WorkbenchABPMGridAdapter mGridAdapter;
    /**
     * Ward labels shown in the dialog: index 0 is the "all" entry and index i above 0 matches
     * childrenEntities at i-1.
     */
    private ArrayList<String> bingquList;
    /**
     * Doctor labels built the same way, index i above 0 matching orgDirectEntities at i-1.
     */
    private ArrayList<String> doctorList;
    private List<OrgDirectEntity> orgDirectEntities;
    private List<ChildrenEntity> childrenEntities;

    public static WorkbenchAbpmFragment newInstance() {
        return new WorkbenchAbpmFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench_abpm;
    }

    @Override
    protected void initView(View view) {
        ivScan.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);

        ZSPTool.putInt("currentShow",1);

        // The presenter has to be set first because getOrgData calls mPresenter straight away.
        initPresenter();
        initGrid();
        initListener();
        getOrgData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, keeping the current ward, doctor and search
        // filters.
        getGridData(false);
    }

    private void getOrgData() {
        // Any exception while building the requests is only printed, so the filter lists stay
        // empty until a callback fills them.
        try {
            mPresenter.getChildrenOrgs("", MainApplication.getInstance().getUserInfo().getBizOrgId());
            mPresenter.getOrgDirect(MainApplication.getInstance().getUserInfo().getBizOrgId(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //宫格增加占位
    private void addGridAdd() {
        //占位
        WorkbenchAbpmEntiey gridAdd = new WorkbenchAbpmEntiey(1);
        mGridAdapter.addData(gridAdd);
    }

    private void initPresenter(){
        setPresenter(new WorkbenchABPMPresenter(new WorkbenchABPMModel(),this));

        // Starts both lists empty so a filter dialog has a list even before the org callbacks
        // arrive.
        bingquList = new ArrayList<>();
        doctorList = new ArrayList<>();
    }

    private void initListener() {
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label doubles as state: cancelSearch reads it to decide whether to
                // close the search or to run it.
                if (ZDataTool.isNullString(etSearchInput.getText().toString())) {
                    tvCancel.setText(getString(R.string.cancel));
                } else {
                    tvCancel.setText(getString(R.string.sure));
                }
            }
        });

        //条目点击事件
        rvGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkbenchAbpmEntiey gridItem = (WorkbenchAbpmEntiey) mGridAdapter.getData().get(position);
                if (gridItem.getItemType() == 0) {
                    // Only the first "|"-separated field of measureInfo is used; for "2|..." the
                    // chart opens with monitorStatus 2.
                    int i = Integer.valueOf(gridItem.getMeasureInfo().split("\\|")[0]);
                    mGridPosition = position;
                    Bundle bundle = new Bundle();
                    bundle.putString("hospitalizedId", mGridAdapter.getData().get(position).getHospitalizedId());
                    bundle.putInt("monitorStatus", i);
                    ZActivityTool.skipActivity(getContext(), AbpmChartActivity.class, bundle);
                }
            }
        });
        //条目长按事件
        rvGrid.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                WorkbenchAbpmEntiey gridItem = (WorkbenchAbpmEntiey) mGridAdapter.getData().get(position);
                if (gridItem.getItemType() == 0) {
                    mGridPosition = position;
                    showDialog();

                }
            }
        });
        //子控件点击事件
        rvGrid.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorkbenchAbpmEntiey gridItem = (WorkbenchAbpmEntiey) mGridAdapter.getData().get(position);
                // For patient items only the heart icon is handled; for the placeholder, a click
                // on any child opens patient selection.
                if (gridItem.getItemType() == 0) {
                    int i = view.getId();
                    if (i == R.id.iv_love) {
                        mGridPosition = position;
                        mGridBean = mGridAdapter.getData().get(position);
                        if (mGridBean != null) {
                            // The item is kept in mGridBean so the attention callback can flip its
                            // follow flag without reloading the grid.
                            mPresenter.attention (true,mGridBean.getHospitalizedId(), mGridBean.getPatientId());
                        }
                    }
                } else {
                    ZActivityTool.skipActivity(getContext(), SelectPatientActivity.class);
                }
            }
        });
    }

    private void initGrid() {
        int width = MainApplication.getInstance().getWidth();
        int height = MainApplication.getInstance().getHeight();
        // The larger screen side is used, so the column count is the same in portrait and
        // landscape.
        width = width > height ? width : height;

        int dip = ZUiUtils.px2dip(width);

        // Columns are that width in dp divided by 160 with integer division; 1280 dp gives 8
        // columns and 1000 dp gives 6.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), dip / 160, GridLayoutManager.VERTICAL, false);
        rvGrid.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data and is told the width and span count, which it can use
        // to size its cells.
        mGridAdapter = new WorkbenchABPMGridAdapter(null, width, gridLayoutManager.getSpanCount());
        rvGrid.setAdapter(mGridAdapter);
        setLoadMoreView(mGridAdapter);
        setEmptyView(mGridAdapter);
    }

    @OnClick({R.id.iv_scan, R.id.iv_clear, R.id.ll_type_bingqu, R.id.ll_type_doctor, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
                intent.putExtra("scanType","scanWandai");
                // Started from the hosting activity, so the scan result with request code 727 goes
                // to the activity's onActivityResult rather than to this fragment.
                mActivity.startActivityForResult(intent,727);
                break;
            case R.id.iv_clear:
                etSearchInput.setText("");
                break;
            case R.id.ll_type_bingqu:
                showbingquDialog();
                break;
            case R.id.ll_type_doctor:
                showDoctorDialog();
                break;
            case R.id.tv_cancel:
                cancelSearch();
                break;
            default:
                break;
        }
    }

    //按关键字搜索
    public void search(String bedInfo) {
        etSearchInput.setText(bedInfo);
        mGridSearch = bedInfo;
        refreshAllList(true);
    }

    //关闭搜索页或按输入内容搜索
    private void cancelSearch() {
        // An empty label makes the method return with nothing reloaded.
        String trim = tvCancel.getText().toString();
        if (ZDataTool.isNullString(trim)){
            return;
        }

        // A label other than "cancel" means there is input, which becomes the search string;
        // "cancel" clears the search and brings the bed info bar back in place of the search bar.
        if (!trim.equals(getString(R.string.cancel))) {
            mGridSearch = etSearchInput.getText().toString();
        } else {
            mGridSearch = "";
            llBedInfo.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
        }

        getGridData(true);
    }

    private void getGridData(boolean focus) {
        // Sends the three current filters; the result comes back through getWorkbenchGridBp.
        mPresenter.getWorkbenchGridABPM(doctorId, patientAreaId, mGridSearch, focus);
    }

    public void showSearch() {
        etSearchInput.setHint(R.string.hint_benno_patientname);
        llBedInfo.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
    }

    private void showbingquDialog() {
        BloodTypeDialog mBloodTypeDialog = BloodTypeDialog.newInstance(bingquList);
        mBloodTypeDialog.show(mActivity);
        // Index 0 clears the ward filter, and any other index p selects childrenEntities at p-1,
        // so choosing 2 filters by childrenEntities at 1.
        mBloodTypeDialog.addITypeListener(position-> {
                tvBingquName.setText(bingquList.get(position));
                if (position>0){
                    patientAreaId = childrenEntities.get(position-1).getId();
                }else {
                    patientAreaId="";
                }

                getGridData(true);
            });
    }

    private void showDoctorDialog() {
        BloodTypeDialog mBloodTypeDialog = BloodTypeDialog.newInstance(doctorList);
        mBloodTypeDialog.show(mActivity);
        // Same index mapping as the ward dialog: 0 clears the doctor filter and p above 0 uses
        // orgDirectEntities at p-1.
        mBloodTypeDialog.addITypeListener(position-> {
                tvDoctorName.setText(doctorList.get(position));
                if (position>0){
                    doctorId = orgDirectEntities.get(position-1).getId();
                }else {
                    doctorId="";
                }
                getGridData(true);
            });
    }

    private void showDialog() {
        ArrayList<WorkbenchRuleTypeEntity> workbenchRuleTypeEntities = new ArrayList<>();
        // The menu has one entry, and the listener below matches the chosen text against that same
        // string.
        workbenchRuleTypeEntities.add(new WorkbenchRuleTypeEntity(getString(R.string.patient_detail), R.drawable.ic_patient_info));

        WorkbenchRuleTypeDialog mWorkbenchRuleTypeDialog = WorkbenchRuleTypeDialog.newInstance(workbenchRuleTypeEntities);
        mWorkbenchRuleTypeDialog.show(this);
        mWorkbenchRuleTypeDialog.addITypeListener(new WorkbenchRuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String ontType) {
                if (ontType.equals(ZUiUtils.getString(R.string.patient_detail))) {
                    skipDetail();
                }
            }
        });
    }

    public void refreshAllList(boolean focus) {
        // Exceptions from starting the request are printed instead of reaching the caller.
        try {
            getGridData(focus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //刷新宫格数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWorkbenchAbpm(UpdateWorkbenchAbpm event) {
        getGridData(false);
    }

    private void skipDetail() {
        if (mPresenter != null) {
            mPresenter.skipDetail(mActivity, mGridAdapter, mGridPosition);
        }
    }

    @Override
    public void getWorkbenchGridBp(List<WorkbenchAbpmEntiey> data) {
        hideLoading();

        // With no rows the grid holds just the placeholder, and saveGrid passes that adapter to
        // the presenter; otherwise the rows are set and the placeholder is appended, so the
        // placeholder is always the last cell.
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            data.add(new WorkbenchAbpmEntiey(1));
            mGridAdapter.setNewData(data);
            saveGrid();
        } else {
            mGridAdapter.setNewData(data);
            addGridAdd();
        }
    }

    @Override
    public void loadGridDataCache(List<WorkbenchAbpmEntiey> data) {

    }

    public void saveGrid() {
        if (mPresenter != null) {
            mPresenter.saveGrid(mGridAdapter);
        }
    }

    @Override
    public void attention(BaseEntity baseEntity) {
        // The flag is flipped locally from its old value and the stored item is then dropped, so
        // repeated callbacks do not flip it again.
        if (mGridBean != null) {
            updateGridFollow(mGridBean.getIsFollow());
            mGridBean = null;
        }
    }

    @Override
    public void getInfo(NotifyCountEntity entity) {

    }

    private void updateGridFollow(int follow) {
        // 0 becomes 1, and any other value becomes 0.
        if (follow == 0) {
            mGridBean.setIsFollow(1);
        } else {
            mGridBean.setIsFollow(0);
        }
        // Redraws only the cell at mGridPosition instead of rebinding the whole grid.
        mGridAdapter.notifyItemChanged(mGridPosition);
    }

    @Override
    public void getOrgDirect(List<OrgDirectEntity> orgDirectEntities, int type) {
        this.orgDirectEntities = orgDirectEntities;
        // The list is rebuilt with "all doctors" at index 0, so the dialog indices keep matching
        // orgDirectEntities shifted by one.
        doctorList = new ArrayList<>();
        doctorList.add(getString(R.string.All_doctors));
        if (orgDirectEntities != null && orgDirectEntities.size() > 0) {
            for (OrgDirectEntity entity : orgDirectEntities) {
                doctorList.add(entity.getName());
            }
        }
        tvDoctorName.setText(doctorList.get(0));
        // The doctor selector is shown only when at least one doctor came back.
        if (doctorList.size()>1){
            llTypeDoctor.setVisibility(View.VISIBLE);
        }else {
            llTypeDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    public void getChildrenOrgs(ChildrenOrgEntity childrenOrgEntity) {
        // Kept so a ward picked at dialog index p can be looked up at p-1; the labels below come
        // from the same children list in the same order.
        childrenEntities = childrenOrgEntity.getChilrenOrg().getChildren();
        bingquList = new ArrayList<>();
        bingquList.add(getString(R.string.all_inpatient_area));
        for (ChildrenEntity e: childrenOrgEntity.getChilrenOrg().getChildren()) {
            bingquList.add(e.getText());
        }
        tvBingquName.setText(bingquList.get(0));
        if (bingquList.size()>1){
            llTypeBingqu.setVisibility(View.VISIBLE);
        }else {
            llTypeBingqu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears every sticky event on the default bus, not only events meant for this fragment.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Does nothing without params; otherwise hands the params, hospital id and patient id to the
     * presenter to save.
     */
    public void addSinglePatient(AddPatientEvent addPatientEvent) {
        String recordId = addPatientEvent.getHospitalId();
        String patientId = addPatientEvent.getPatientId();
        AddPatientParams params = addPatientEvent.getAddPatientParams();
        if (params == null) {
            return;
        }
        mPresenter.saveAddPatient(params,recordId,patientId);
    }
}
