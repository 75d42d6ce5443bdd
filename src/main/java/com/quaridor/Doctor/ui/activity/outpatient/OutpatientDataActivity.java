/*
 * Lets a user browse outpatient records in one of three modes (blood glucose, blood pressure,
 * patient management), filtered by date range, department, doctor and a committed search text, and
 * returns a chosen patient to the caller through setResult. initView wires the presenter, dates,
 * listeners and lists, then asks the presenter for sub-departments and doctors of the user's
 * organisation. Its getChildrenOrgs and getOrgDirect callbacks fill the filter state, and
 * getOrgDirect resets the doctor choice and calls refresh. getAutoLoadMoreData picks the presenter
 * list call by mType and passes the current filter fields, and the three list callbacks feed the
 * matching adapter. EventBus events deliver date changes, doctor picks from the list dialog and
 * the patient type chosen after opening a detail screen.
 */
package com.quaridor.Doctor.ui.activity.outpatient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.PatientTypeEvent;
import com.quaridor.Doctor.model.OutpatientDataModel;
import com.quaridor.Doctor.model.entity.ChildrenEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutPatientPatientEntity;
import com.quaridor.Doctor.model.entity.OutpatientBpEntity;
import com.quaridor.Doctor.model.entity.OutpatientBsEntity;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.quaridor.Doctor.presenter.OutpatientDataPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.OutpatientBpAdapter;
import com.quaridor.Doctor.ui.adapter.OutpatientBsAdapter;
import com.quaridor.Doctor.ui.adapter.OutpatientPatientAdapter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.dialog.SelectDepartmentDialog;
import com.quaridor.Doctor.ui.dialog.WorkbenchRuleTypeDialog;
import com.quaridor.Doctor.ui.view.OutpatientDataView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class OutpatientDataActivity extends BaseActivity<OutpatientDataPresenter> implements OutpatientDataView, IDataListener<MemEntity> {

    /**
     * Current mode: 1 blood glucose, 2 blood pressure, 3 patient management; it picks the search
     * hint and the presenter list call in getAutoLoadMoreData, which sends every value other than
     * 1 and 2 to the patient list.
     */
    private int mType = 1;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.tv_department)
    TextView tvDepartment;

    @BindView(R.id.rv_outpatient_data)
    RecyclerView rvOutpatientData;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_input)
    NoEmjEditText etInput;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_bld_g)
    LinearLayout llBldG;
    @BindView(R.id.ll_bld_p)
    LinearLayout llBldP;
    @BindView(R.id.rv_outpatient_data_bp)
    RecyclerView rvOutpatientDataBp;
    @BindView(R.id.rv_outpatient_patient)
    RecyclerView rvOutpatientPatient;
    @BindView(R.id.ll_outpatient_patient)
    LinearLayout llOutpatientPatient;

    private OutpatientBsAdapter mOutpatientBsAdapter;
    private OutpatientPatientAdapter mOutpatientPatientAdapter;
    private OutpatientBpAdapter mOutpatientBpAdapter;

    private SelectDepartmentDialog mSelectPermissionsDialog;

    /**
     * Built by getOrgDirect with the all-doctors label at index 0 followed by doctor names;
     * showDoctorOrNurse reads only that first entry, as the leading option of the doctor dialog.
     */
    private ArrayList<String> doctor_list;
    /**
     * Department labels in the same order as childrenEntities, so one dialog position indexes both
     * lists.
     */
    private ArrayList<String> bingqu_list;
    /**
     * Passed as the type to getOrgDirect; plus 10 it becomes the dialog request type 12 that
     * onDialogSelect matches.
     */
    private final int DOCTOR = 2;
    private String mEndTime;
    private String mStartTime;
    /**
     * Empty string means all doctors; set to a doctor's id by onDialogSelect and reset to empty by
     * getOrgDirect and showbingquDialog.
     */
    private String mDoctorID;

    private List<ChildrenEntity> childrenEntities;

    private boolean isScroll;
    /**
     * True only when getChildrenOrgs found child departments; when false, queries send an empty
     * department id and the doctor picker does not require a department choice.
     */
    private boolean showDepartment;
    /**
     * Department sent with list queries; getChildrenOrgs defaults it to the first child, while
     * mDepartmentNetID is only set by an explicit choice (getData or showbingquDialog), so the
     * doctor picker stays blocked until the user picks a department.
     */
    private String mDepartmentID;
    private List<OrgDirectEntity> mDoctors;
    private String mDepartmentNetID;

    /**
     * Committed search text sent with queries; text in etInput only counts once cancelSearch
     * copies it here.
     */
    private String searchVal = "";
    /**
     * Row of the patient-management list last tapped; onPatientType uses it to look up the patient
     * id to return.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outpatient_data;
    }

    @Override
    protected void initView() {
        // The presenter must exist before getOrgData, which calls mPresenter directly.
        setPresenter(new OutpatientDataPresenter(new OutpatientDataModel(), this));
        MainApplication.getInstance().getUserInfo();

        // Dates are set and the adapters created before the organisation requests go out, so the
        // refresh triggered from getOrgDirect queries with a date range and has adapters to fill.
        setDate();
        initListener();
        initRecyclerView();

        getOrgData();
    }

    private void initListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field labels the button cancel and any text labels it sure;
                // cancelSearch compares this label to decide whether to close the search or apply
                // the text.
                if (ZDataTool.isNullString(etInput.getText().toString())) {
                    tvCancel.setText(R.string.cancel);
                } else {
                    tvCancel.setText(R.string.sure);
                }
            }
        });
    }

    private void showSearch() {
        // Modes 1 and 2 search by name or phone, mode 3 also by ID card; any other mode keeps the
        // previous hint.
        switch (mType) {
            case 1:
            case 2:
                etInput.setHint(R.string.pls_input_name_phone);
                break;
            case 3:
                etInput.setHint(R.string.pls_input_name_phone_idcard);
                break;
        }

        try {
            llSearch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOrgData() {
        // Both requests use the user's business organisation id; an exception thrown by the first
        // call is only printed and also skips the doctor request.
        try {
            //获取子科室
            mPresenter.getChildrenOrgs(MainApplication.getInstance().getUserInfo().getBizOrgId());
            //获取科室下的所有医生
            mPresenter.getOrgDirect(MainApplication.getInstance().getUserInfo().getBizOrgId(), DOCTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glucose and pressure rows return the tapped patient's id straight to the caller, with type 1
     * or 2, and close; patient-management rows open OutpatientDetailActivity instead and wait for
     * a PatientTypeEvent.
     */
    private void initRecyclerView() {
        //血糖患者
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOutpatientData.setLayoutManager(linearLayoutManager);
        mOutpatientBsAdapter = new OutpatientBsAdapter(null);
        rvOutpatientData.setAdapter(mOutpatientBsAdapter);
        setEmptyView(mOutpatientBsAdapter);
        rvOutpatientData.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("patientId",mOutpatientBsAdapter.getData().get(position).getOtPatientId());
                // The type extra tells the caller which list produced the patient id.
                intent.putExtra("type",1);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        //血压患者
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOutpatientDataBp.setLayoutManager(linearLayoutManager2);
        mOutpatientBpAdapter = new OutpatientBpAdapter(null);
        rvOutpatientDataBp.setAdapter(mOutpatientBpAdapter);
        setEmptyView(mOutpatientBpAdapter);
        rvOutpatientDataBp.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("patientId",mOutpatientBpAdapter.getData().get(position).getOtPatientId());
                intent.putExtra("type",2);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        //患者管理
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOutpatientPatient.setLayoutManager(linearLayoutManager3);
        mOutpatientPatientAdapter = new OutpatientPatientAdapter(null);
        rvOutpatientPatient.setAdapter(mOutpatientPatientAdapter);
        setEmptyView(mOutpatientPatientAdapter);
        rvOutpatientPatient.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so onPatientType can return this row's patient once the type is
                // chosen.
                OutpatientDataActivity.this.position = position;
                Bundle bundle = new Bundle();
                bundle.putString("patientId", mOutpatientPatientAdapter.getData().get(position).getId());
                ZActivityTool.skipActivity(OutpatientDataActivity.this, OutpatientDetailActivity.class,bundle);
            }
        });
    }

    /**
     * 设置日期范围：最近7天到今天
     */
    private void setDate() {
        // End date is today as yyyy-MM-dd; both strings are shown in the date labels by setTime.
        mStartTime =ZTimeTool.getBefore7Day();
        mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
        setTime();
    }

    private void setTime() {
        // A null or empty value leaves the matching label unchanged.
        if (!ZDataTool.isNullString(mStartTime)) {
            tvDateStart.setText(mStartTime);
        }
        if (!ZDataTool.isNullString(mEndTime)) {
            tvDateEnd.setText(mEndTime);
        }
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_title, R.id.toolbar_iv, R.id.tv_cancel, R.id.ll_date_start, R.id.ll_date_end, R.id.ll_department, R.id.ll_doctor, R.id.iv_title_search, R.id.iv_refresh, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_title:
            case R.id.toolbar_iv:
                switchWorkBenchDialog();
                break;
            case R.id.tv_cancel:
                cancelSearch();
                break;
            case R.id.ll_date_start:
                // The date pickers write only into the TextViews; mStartTime and mEndTime pick up
                // the new values in updateData.
                ZDialogTool.showTimeYMD(this, tvDateStart, true, tvDateStart.getText().toString());
                break;
            case R.id.ll_date_end:
                ZDialogTool.showTimeYMD(this, tvDateEnd, true, tvDateEnd.getText().toString());
                break;
            case R.id.ll_department:
                showbingquDialog();
                break;
            case R.id.ll_doctor:
                if (showDepartment) {
                    // With departments shown, the doctor picker needs mDepartmentNetID. getData
                    // and the department dialog set it.
                    if (mDepartmentNetID == null) {
                        showMessage(getString(R.string.pls_select_keshi));
                        return;
                    }
                }

                // Null until getOrgDirect or a department choice delivers a doctor list;
                // showbingquDialog assigns the department's doctor list as is.
                if (mDoctors == null) {
                    showMessage(getString(R.string.no_doctor));
                    return;
                }

                showDoctorOrNurse(DOCTOR);
                break;
            case R.id.iv_title_search:
                showSearch();
                break;
            case R.id.iv_refresh:
                refresh();
                break;
            case R.id.iv_clear:
                etInput.setText("");
                break;
        }
    }

    /**
     * 热词搜索
     *
     * @param key
     */
    public void search(String key) {
        // Stores the key as the committed search and puts it in the field, which relabels the
        // button through the TextWatcher; no reload is started here.
        searchVal = key;
        etInput.setText(key);
    }

    private void cancelSearch() {
        // Example: the user types "Li", the label becomes sure, and a tap sets searchVal to "Li";
        // with an empty field the label is cancel, so searchVal is cleared and the panel hidden.
        // Both paths then call refresh.
        String sure = tvCancel.getText().toString();
        if (ZDataTool.isNullString(sure)) {
            return;
        }

        if (sure.equals(getString(R.string.cancel))) {
            searchVal = "";
            closeSearch();
        } else {
            searchVal = etInput.getText().toString();
        }
        refresh();
    }

    private void closeSearch() {
        llSearch.setVisibility(View.GONE);
    }

    private void showDoctorOrNurse(int type) {

        // Dialog options: the all-doctors label with an empty id first, then each non-null
        // doctor's name and id, so picking the first option clears the doctor filter.
        ArrayList<NomListDialogEntity> managers = new ArrayList<>();

        List<OrgDirectEntity> list = mDoctors;
        String content = tvDoctor.getText().toString();


        managers.add(new NomListDialogEntity(doctor_list.get(0), ""));
        if (list != null && list.size() > 0) {
            for (OrgDirectEntity userEntity : list) {
                if(userEntity==null){
                    continue;
                }
                NomListDialogEntity nomListDialogEntity = new NomListDialogEntity(userEntity.getName(), userEntity.getId());
                managers.add(nomListDialogEntity);
            }
        }
        // Request type is type + 10 (12 for DOCTOR), and the current doctor label is passed as the
        // selected content; the pick comes back as a NomListDialogEvent handled by onDialogSelect.
        NomLandListDialog.newInstance(getString(R.string.primary_care_doctor), managers, type + 10, content).show(this);
    }

    private void switchDialog() {
        ArrayList<String> mlist = new ArrayList<>();
        mlist.add(getString(R.string.blood_glucose_manage));
        mlist.add(getString(R.string.blood_pressure_manage));
        mlist.add(getString(R.string.patient_manage));
        BloodTypeDialog dialog = BloodTypeDialog.newInstance(mlist);
        dialog.show(this);
        dialog.addITypeListener(position -> {
            if (mType == position + 1) {
                return;
            }
            switch (position) {
                case 0:
                    toolbarTitle.setText(getString(R.string.blood_glucose_manage));
                    mType = 1;
                    llBldG.setVisibility(View.VISIBLE);
                    llBldP.setVisibility(View.GONE);
                    llOutpatientPatient.setVisibility(View.GONE);
                    break;
                case 1:
                    toolbarTitle.setText(getString(R.string.blood_pressure_manage));
                    mType = 2;
                    llBldG.setVisibility(View.GONE);
                    llBldP.setVisibility(View.VISIBLE);
                    llOutpatientPatient.setVisibility(View.GONE);
                    break;
                case 2:
                    toolbarTitle.setText(getString(R.string.patient_manage));
                    mType = 3;
                    llOutpatientPatient.setVisibility(View.VISIBLE);
                    llBldG.setVisibility(View.GONE);
                    llBldP.setVisibility(View.GONE);
                    break;
            }

            refresh();
        });
    }

    private void switchWorkBenchDialog() {
        // The third option is labelled outpatient_patient, while the title set for mode 3 uses
        // patient_manage.
        ArrayList<WorkbenchRuleTypeEntity> rules = new ArrayList<>();
        rules.add(new WorkbenchRuleTypeEntity(getString(R.string.blood_glucose_manage), R.drawable.ic_type_bgm));
        rules.add(new WorkbenchRuleTypeEntity(getString(R.string.blood_pressure_manage), R.drawable.ic_type_bp));
        rules.add(new WorkbenchRuleTypeEntity(getString(R.string.outpatient_patient), R.drawable.ic_patient_manage));

        WorkbenchRuleTypeDialog dialog = WorkbenchRuleTypeDialog.newInstance(rules);
        dialog.show(this);

        dialog.addITypeListener(type -> {
            int position = 0;

            // The chosen label is matched against the three resource strings to give mode 1, 2 or
            // 3; choosing the current mode returns without touching the views or reloading.
            if (type.equals(ZUiUtils.getString(R.string.blood_glucose_manage))) {
                position = 1;
            } else if (type.equals(ZUiUtils.getString(R.string.blood_pressure_manage))) {
                position = 2;
            } else if (type.equals(ZUiUtils.getString(R.string.outpatient_patient))) {
                position = 3;
            }

            if (mType == position) {
                return;
            }

            // Assigned before the views switch, so the refresh below already requests the new
            // mode's list.
            mType = position;

            switch (position) {
                case 1:
                    toolbarTitle.setText(getString(R.string.blood_glucose_manage));
                    llBldG.setVisibility(View.VISIBLE);
                    llBldP.setVisibility(View.GONE);
                    llOutpatientPatient.setVisibility(View.GONE);
                    break;
                case 2:
                    toolbarTitle.setText(getString(R.string.blood_pressure_manage));
                    llBldG.setVisibility(View.GONE);
                    llBldP.setVisibility(View.VISIBLE);
                    llOutpatientPatient.setVisibility(View.GONE);
                    break;
                case 3:
                    toolbarTitle.setText(getString(R.string.patient_manage));
                    llOutpatientPatient.setVisibility(View.VISIBLE);
                    llBldG.setVisibility(View.GONE);
                    llBldP.setVisibility(View.GONE);
                    break;
            }

            refresh();
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(Event.UpdateDate update) {
        mStartTime = tvDateStart.getText().toString();
        mEndTime = tvDateEnd.getText().toString();
        refresh();
    }

    @Override
    protected void getAutoLoadMoreData(boolean isLoadMore) {
        // Each request passes the doctor id (empty for all), the department id only when
        // showDepartment is true, the date range, searchVal, the page number and a page size of
        // 1000.
        super.getAutoLoadMoreData(isLoadMore);
        if (mType == 1) {
            mPresenter.outpatientBsList(mDoctorID, showDepartment ? mDepartmentID : "",
                    mStartTime, mEndTime, searchVal, mPageNum, 1000);
        } else if (mType == 2) {
            mPresenter.outpatientBpList(mDoctorID, showDepartment ? mDepartmentID : "",
                    mStartTime, mEndTime, searchVal, mPageNum, 1000);
        } else {
            mPresenter.outpatientPatientList(mDoctorID, showDepartment ? mDepartmentID : "",
                    mStartTime, mEndTime, searchVal, mPageNum, 1000);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded because EventBus throws if the same subscriber registers twice;
        // unregistering in onDestroy stops events reaching a destroyed activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void outpatientBsList(OutpatientBsEntity outpatientBsEntity) {
        // Page count and rows go to the base class's setLoadMoreData with the glucose adapter; the
        // other two callbacks do the same for their own adapters.
        setLoadMoreData(mOutpatientBsAdapter, outpatientBsEntity.getPages(), outpatientBsEntity.getList(), false);
    }

    @Override
    public void outpatientPatientList(OutPatientPatientEntity outPatientPatientEntity) {
        setLoadMoreData(mOutpatientPatientAdapter, outPatientPatientEntity.getPages(), outPatientPatientEntity.getList(), false);
    }

    @Override
    public void outpatientBpList(OutpatientBpEntity outpatientBpEntity) {
        setLoadMoreData(mOutpatientBpAdapter, outpatientBpEntity.getPages(), outpatientBpEntity.getList(), false);
    }

    @Override
    public void getOrgDirect(List<OrgDirectEntity> list, int type) {
        mDoctors = list;
        doctor_list = new ArrayList<>();
        doctor_list.add(ZUiUtils.getString(R.string.all_doctor));

        if (list != null && list.size() > 0) {
            for (OrgDirectEntity org : list) {
                doctor_list.add(org.getName());
            }
        }
        tvDoctor.setText(doctor_list.get(0));
        mDoctorID = "";
        refresh();

        // Example: three doctors give a list size of 4, so the doctor row shows; an empty or null
        // list leaves only the all-doctors label, size 1, and hides it.
        if (doctor_list.size() > 1) {
            llDoctor.setVisibility(View.VISIBLE);
        } else {
            llDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    public void getChildrenOrgs(ChildrenOrgEntity childrenOrgEntity) {
        // Only the child departments of the returned organisation are used; this callback does not
        // reload, since the reload comes from getOrgDirect.
        childrenEntities = childrenOrgEntity.getChilrenOrg().getChildren();

        if (childrenEntities != null && childrenEntities.size() > 0) {
            llDepartment.setVisibility(View.VISIBLE);
            showDepartment = true;

            bingqu_list = new ArrayList<>();
            for (ChildrenEntity children : childrenOrgEntity.getChilrenOrg().getChildren()) {
                bingqu_list.add(children.getText());
            }
            // Defaults the filter to the first child department, matching the first entry of
            // bingqu_list.
            tvDepartment.setText(bingqu_list.get(0));
            mDepartmentID = childrenEntities.get(0).getId();
        } else {
            showDepartment = false;
            llDepartment.setVisibility(View.GONE);
        }

    }

    @Override
    public void getData(MemEntity object) {
        if (object == null)
            return;

        mDepartmentNetID = object.getId();
        mDepartmentID = object.getId();
        tvDepartment.setText(object.getName());
        mPresenter.getOrgDirect(mDepartmentNetID, DOCTOR);
    }

    @Override
    public void getMemInfo(List<MemEntity> list) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogSelect(Event.NomListDialogEvent event) {
        // Only request type 12 is handled here; other types are ignored.
        int type = event.type;
        // doctor selection dialog is opened with request type DOCTOR + 10
        if (type == 12) {
            String name = event.content;
            // An empty name keeps the old label, but the id is still replaced and the list
            // reloaded.
            if (!ZDataTool.isNullString(name)) {
                tvDoctor.setText(name);
            }
            mDoctorID = event.id;
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientType(PatientTypeEvent event){
        // Returns the patient at the last tapped patient-management row, with the type carried by
        // the event, to the caller and closes.
        Intent intent = new Intent();
        intent.putExtra("patientId", mOutpatientPatientAdapter.getData().get(position).getId());
        intent.putExtra("type", event.type);
        setResult(RESULT_OK,intent);
        finish();
    }


    /**
     * The dialog position indexes bingqu_list and childrenEntities together, which holds because
     * both were filled from the same children in getChildrenOrgs.
     */
    private void showbingquDialog() {
        BloodTypeDialog dialog = BloodTypeDialog.newInstance(bingqu_list);
        dialog.show(this);
        dialog.addITypeListener(position -> {
            tvDepartment.setText(bingqu_list.get(position));
            mDepartmentID = childrenEntities.get(position).getId();
            // Setting mDepartmentNetID here counts as an explicit choice, which lifts the
            // department check in the doctor click handler.
            mDepartmentNetID = mDepartmentID;
            // This swaps the doctors offered by the doctor dialog, resets the chosen doctor to
            // all doctors and reloads the list.
            mDoctors = childrenEntities.get(position).getDoctorList();
            tvDoctor.setText(ZUiUtils.getString(R.string.all_doctor));
            mDoctorID = "";
            refresh();
        });
    }
}
