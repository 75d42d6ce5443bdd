/*
 * Shows one outpatient's record with editable personal fields, and switches between a
 * blood-glucose history list, a blood-pressure history list and an info panel. initView reads
 * patientId from the launching Intent, installs the presenter and requests the patient record. The
 * presenter answers through the OutpatientInfoView callbacks, which fill the fields and feed the
 * paged list adapters. mType is the shared state that decides which panel is visible, which list
 * getAutoLoadMoreData requests, and what type is posted when adding a patient. Group choices come
 * from a per-doctor cache, and saving validates the form before sending an update through the
 * presenter.
 */
package com.quaridor.Doctor.ui.activity.outpatient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.PatientTypeEvent;
import com.quaridor.Doctor.model.OutpatientInfoModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBpListEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBsListEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.presenter.OutpatientInfoPresenter;
import com.quaridor.Doctor.ui.adapter.OutpatientPatientBpAdapter;
import com.quaridor.Doctor.ui.adapter.OutpatientPatientBsAdapter;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.dialog.RuleTypeDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.OutpatientInfoView;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutpatientDetailActivity extends BaseActivity<OutpatientInfoPresenter> implements OutpatientInfoView {
    RadioButton radio1;
    RadioButton radio2;

    EditText etName;
    EditText etHeight;
    EditText etWeight;
    EditText etPhone;
    TextView etIdCard;
    TextView tvAge;
    TextView tvSex;
    TextView tvDiagnosis;

    TextView tvTypeName;
    RecyclerView rvOutpatientList;
    LinearLayout llPatientBp;
    LinearLayout llPatientTitle;
    RecyclerView rvOutpatientBpList;
    LinearLayout llPatientBs;
    LinearLayout llPatientInfo;
    TextView tvPatientInfo;


    /*类型，血糖、血压 */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Set only in getOutpatientInfo; the save branch and both list callbacks dereference it, so
     * they depend on the patient record having arrived first.
     */
    private OutpatientInfoEntity mEntity;
    private OutpatientPatientBsAdapter mOutpatientPatientBsAdapter;
    private OutpatientPatientBpAdapter mOutpatientPatientBpAdapter;
    /**
     * Patient id from the "patientId" extra; stays null when the Intent or its extras are missing
     * and is still passed to the presenter as is.
     */
    private String id;


    /**
     * 1 = blood glucose list, 2 = blood pressure list, 3 = info panel; starts at 1 to match the
     * default radio1 selection and label.
     */
    private int mType = 1;
    private String mCategoryId;

    /**
     * Category id sent on save: seeded from the loaded record, then replaced by any group picked
     * in showGroup, so an untouched form keeps the existing group.
     */
    private String categoryId;

    /**
     * Null when no cache entry exists, in which case the group picker silently does nothing.
     */
    private List<PatientCategoryEntity> mCategoryList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outpatient_detail;
    }

    @Override
    protected void initView() {
        // Must run before the presenter request below, which needs id.
        getBundle();

        // Order matters: index 0 is glucose and index 1 is blood pressure, and both tvTypeName
        // updates and the type dialog rely on those indexes.
        list.add(getString(R.string.blood_glucose));
        list.add(getString(R.string.bp));
        /*默认血糖*/
        tvTypeName.setText(list.get(0));
        radio1.setChecked(true);


        // The presenter has to exist before getOutpatientInfo is called two lines later.
        setPresenter(new OutpatientInfoPresenter(new OutpatientInfoModel(), this));

        initRecyclerView();

        mPresenter.getOutpatientInfo(id);

        readCache();
    }

    private void initRecyclerView() {
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOutpatientList.setLayoutManager(layoutManager);
        // Adapters start with no data; rows arrive later through setLoadMoreData in the list
        // callbacks.
        mOutpatientPatientBsAdapter = new OutpatientPatientBsAdapter(null);
        rvOutpatientList.setAdapter(mOutpatientPatientBsAdapter);
        setEmptyView(mOutpatientPatientBsAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOutpatientBpList.setLayoutManager(layoutManager1);
        mOutpatientPatientBpAdapter = new OutpatientPatientBpAdapter(null);
        rvOutpatientBpList.setAdapter(mOutpatientPatientBpAdapter);
        setEmptyView(mOutpatientPatientBpAdapter);
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        id = bundle.getString("patientId");

    }

    /**
     * One handler for all clickable views, dispatched by view id. radio2 jumps straight to the
     * info panel (type 3) and leaves tvTypeName alone; the blood pressure list is reached only
     * through the type dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                /*添加患者*/
                EventBus.getDefault().post(new PatientTypeEvent(mType));
                finish();
                break;
            case R.id.iv_refresh:
                /*刷新*/
                mPresenter.getOutpatientInfo(id);
                break;
            case R.id.ll_diagnosis:
                /*选择分组*/
                showGroup(mCategoryList);
                break;
            case R.id.ll_show_type:
                /*选择测量方式*/
                showMenuDialog();
                break;
            case R.id.radio1:
                radio1.setChecked(true);
                tvTypeName.setText(list.get(0));
                switchLayout(1);
                break;
            case R.id.radio2:
                radio2.setChecked(true);
                switchLayout(3);
                break;
            case R.id.tv_save:
                /*保存*/
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ZToast.showToast(getString(R.string.pls_input_name));
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ZToast.showToast(getString(R.string.pls_input_phone));
                    return;
                }
                if (etPhone.getText().toString().trim().length()!=11){
                    ZToast.showToast(getString(R.string.pls_enter_real_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    ZToast.showToast(getString(R.string.pls_input_idcard));
                    return;
                }

                // Height and weight are sent trimmed and may be empty strings; the diagnosis text
                // is sent untrimmed. mEntity must already be loaded, or getId() fails.
                mPresenter.outpatientPatientUpdate(mEntity.getId(),
                                            etName.getText().toString().trim(),
                                            etPhone.getText().toString().trim(),
                                            etHeight.getText().toString().trim(),
                                            etWeight.getText().toString().trim(),
                                            categoryId,
                                            tvDiagnosis.getText().toString()
                );
                break;
        }
    }

    /**
     * Converts cached categories into dialog entries, skipping null entries, and passes the
     * current group text so the dialog can show it. A chosen entry updates both category ids and
     * the displayed name, and a null choice is ignored.
     */
    private void showGroup(List<PatientCategoryEntity> list) {
        if (list==null||list.size()==0){
            return;
        }
        ArrayList<NomListDialogEntity> temp = new ArrayList<>();
        for (PatientCategoryEntity bean : list) {
            if (bean != null) {
                NomListDialogEntity entity = new NomListDialogEntity();
                entity.setName(bean.getName());
                entity.setId(bean.getId());
                temp.add(entity);
            }
        }

        NomLandListDialog dialog = NomLandListDialog.newInstance(ZUiUtils.getString(R.string.group), temp, -1, tvDiagnosis.getText().toString());
        dialog.addIDataListener(t -> {
            if (t == null) return;
            mCategoryId = t.getId();
            categoryId = mCategoryId;
            tvDiagnosis.setText(t.getName());
        });
        dialog.show(this);
    }

    /**
     * The cache key is "childrenEntity" followed by the logged-in doctor's id, so each doctor sees
     * their own group list; this requires user info to be present in MainApplication.
     */
    private void readCache() {
        AddPatientCacheEntity addPatientCacheEntity = ZCacheUtil.get("childrenEntity" + MainApplication.getInstance().getUserInfo().getDoctorId(),
                AddPatientCacheEntity.class);
        if (addPatientCacheEntity != null) {
            mCategoryList = addPatientCacheEntity.getCategoryList();
        }
    }


    /**
     * The selected label is compared against the same string resources used to build list, so the
     * two stay in step even when the text is localized.
     */
    private void showMenuDialog() {
        RuleTypeDialog dialog = RuleTypeDialog.newInstance(list);

        dialog.show(this);
        dialog.addITypeListener(new RuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String type) {
                if (type.equals(ZUiUtils.getString(R.string.blood_glucose))) {
                    tvTypeName.setText(list.get(0));
                    switchLayout(1);
                } else if (type.equals(ZUiUtils.getString(R.string.bp))) {
                    switchLayout(2);
                    tvTypeName.setText(list.get(1));
                }
            }
        });
    }

    /**
     * Returns early when the type is unchanged, so picking the current type again does not reload.
     * Types 1 and 2 show the list title and call refresh(); type 3 shows only the info panel and
     * loads nothing. Any other value updates mType but changes no visibility.
     */
    private void switchLayout(int type) {
        if (mType == type) {
            return;
        } else {
            mType = type;
        }
        switch (mType) {
            case 1:
                //切换到血糖界面;

                llPatientBs.setVisibility(View.VISIBLE);
                llPatientTitle.setVisibility(View.VISIBLE);
                llPatientBp.setVisibility(View.GONE);
                llPatientInfo.setVisibility(View.GONE);
                refresh();

                break;
            case 2:
                //切换到血压界面
                llPatientBs.setVisibility(View.GONE);
                llPatientTitle.setVisibility(View.VISIBLE);
                llPatientBp.setVisibility(View.VISIBLE);
                llPatientInfo.setVisibility(View.GONE);
                refresh();
                break;
            case 3:
                //切换到信息界面
                llPatientBs.setVisibility(View.GONE);
                llPatientTitle.setVisibility(View.GONE);
                llPatientBp.setVisibility(View.GONE);
                llPatientInfo.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    protected void getAutoLoadMoreData(boolean isLoadMore) {
        super.getAutoLoadMoreData(isLoadMore);
        if (mType == 1){
            mPresenter.outpatientPatientBsList(id,mPageNum,100);
        }else if (mType == 2){
            mPresenter.outpatientPatientBpList(id,mPageNum,100);
        }
    }


    @Override
    public void getOutpatientInfo(OutpatientInfoEntity entity) {
        refresh();
        mEntity = entity;
        categoryId = entity.getCategoryId();
        etName.setText(entity.getName());
        etPhone.setText(entity.getMobile());
        etIdCard.setText(entity.getIdcard());
        tvAge.setText(entity.getAge());
        tvSex.setText(entity.getSex());
        tvDiagnosis.setText(entity.getCategoryName());
    }

    @Override
    public void outpatientPatientBsList(OutpatientPatientBsListEntity entity) {
        tvPatientInfo.setText(mEntity.getName()+getString(R.string.total_num_measure)+entity.getTotal()+getString(R.string.ci));
        setLoadMoreData(mOutpatientPatientBsAdapter, entity.getPages(), entity.getList(), false);
    }

    @Override
    public void outpatientPatientBpList(OutpatientPatientBpListEntity entity) {
        tvPatientInfo.setText(mEntity.getName()+getString(R.string.total_num_measure)+entity.getTotal()+getString(R.string.ci));
        setLoadMoreData(mOutpatientPatientBpAdapter, entity.getPages(), entity.getList(), false);

    }

    @Override
    public void outpatientPatientUpdate(BaseEntity baseEntity) {
        ZToast.showToast(getString(R.string.save_success));
    }


}
