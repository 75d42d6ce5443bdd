/*
 * Runs one patient screen with three tabs: check plans, blood sugar management levels and drug
 * plans, each with a list panel and an add form. initView reads the fragment arguments, builds the
 * three adapters with a header row each, and sends three list requests through mPresenter. The
 * presenter answers through the DoctorAdviceView callbacks, which rebuild the rows and set the
 * three empty flags. Tab clicks read those flags to choose between list and form, and record in
 * mSelectItem which form showAddType opens next. The dialogs store their choices in fields that
 * the submit methods validate and send; each success callback reloads its list and shows it again.
 */
package com.quaridor.Doctor.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.DoctorAdviceModel;
import com.quaridor.Doctor.model.entity.DoctorAdviceEntity;
import com.quaridor.Doctor.model.entity.DoctorAdviceLevelEntity;
import com.quaridor.Doctor.model.entity.DrugPlanEntity;
import com.quaridor.Doctor.model.entity.DrugsEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.model.requestParms.AddBloodSugarLevelParams;
import com.quaridor.Doctor.presenter.DoctorAdvicePresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.Interface.ITypeListener;
import com.quaridor.Doctor.ui.adapter.DoctorAdviceAdapter;
import com.quaridor.Doctor.ui.adapter.DoctorAdviceLevelAdapter;
import com.quaridor.Doctor.ui.adapter.DrugsPlanAdapter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.DetectionModeDialog;
import com.quaridor.Doctor.ui.dialog.DetectionTypeDialog;
import com.quaridor.Doctor.ui.dialog.DrugNameDialog;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.view.DoctorAdviceView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DoctorAdviceFragment extends BaseFragment<DoctorAdvicePresenter> implements DoctorAdviceView {
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.ll_check_plan)
    LinearLayout llCheckPlan;
    @BindView(R.id.tv_check_plan)
    TextView tvCheckPlan;
    @BindView(R.id.iv_check_plan)
    ImageView ivCheckPlan;
    @BindView(R.id.ll_management_level)
    LinearLayout llManagementLevel;
    @BindView(R.id.tv_management_level)
    TextView tvManagementLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_add_check_mode)
    LinearLayout llAddCheckMode;
    @BindView(R.id.tv_add_check_mode)
    TextView tvAddCheckMode;
    @BindView(R.id.ll_add_check_type)
    LinearLayout llAddCheckType;
    @BindView(R.id.tv_add_check_type)
    TextView tvAddCheckType;
    @BindView(R.id.ll_add_start_time)
    LinearLayout llAddStartTime;
    @BindView(R.id.tv_add_start_time)
    TextView tvAddStartTime;
    @BindView(R.id.ll_add_advice_container)
    LinearLayout llAddAdviceContainer;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    Unbinder unbinder;
    @BindView(R.id.ll_drugs)
    LinearLayout llDrugs;
    @BindView(R.id.tv_drugs)
    TextView tvDrugs;
    @BindView(R.id.iv_drugs)
    ImageView ivDrugs;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_level_start_time)
    LinearLayout llLevelStartTime;
    @BindView(R.id.tv_level_start_time)
    TextView tvLevelStartTime;
    @BindView(R.id.et_before_meals_low)
    EditText etBeforeMealsLow;
    @BindView(R.id.et_before_meals_high)
    EditText etBeforeMealsHigh;
    @BindView(R.id.et_early_morning_low)
    EditText etEarlyMorningLow;
    @BindView(R.id.ll_level_container)
    LinearLayout llLevelContainer;
    @BindView(R.id.et_early_morning_high)
    EditText etEarlyMorningHigh;
    @BindView(R.id.et_after_dinner_low)
    EditText etAfterDinnerLow;
    @BindView(R.id.et_after_dinner_high)
    EditText etAfterDinnerHigh;
    @BindView(R.id.et_before_sleep_low)
    EditText etBeforeSleepLow;
    @BindView(R.id.et_before_sleep_high)
    EditText etBeforeSleepHigh;
    @BindView(R.id.et_random_low)
    EditText etRandomLow;
    @BindView(R.id.et_random_high)
    EditText etRandomHigh;
    @BindView(R.id.tv_add_save)
    TextView tvAddSave;
    @BindView(R.id.tv_add_level_save)
    TextView tvAddLevelSave;
    @BindView(R.id.scroll_level_container)
    ScrollView scrollLevelContainer;
    @BindView(R.id.ll_drug_start_time)
    LinearLayout llDrugStartTime;
    @BindView(R.id.tv_drug_start_time)
    TextView tvDrugStartTime;
    @BindView(R.id.ll_drug_type)
    LinearLayout llDrugType;
    @BindView(R.id.tv_drug_type)
    TextView tvDrugType;
    @BindView(R.id.ll_drug_name)
    LinearLayout llDrugName;
    @BindView(R.id.tv_drug_name)
    TextView tvDrugName;
    @BindView(R.id.ll_drug_cycle)
    LinearLayout llDrugCycle;
    @BindView(R.id.tv_drug_cycle)
    TextView tvDrugCycle;
    @BindView(R.id.ll_each_dose)
    LinearLayout llEachDose;
    @BindView(R.id.tv_each_dose)
    TextView tvEachDose;
    @BindView(R.id.ll_drug_time)
    LinearLayout llDrugTime;
    @BindView(R.id.tv_drug_time)
    TextView tvDrugTime;
    @BindView(R.id.rv_drug_plan)
    RecyclerView rvDrugPlan;
    @BindView(R.id.tv_add_drug_plan_save)
    TextView tvAddDrugPlanSave;
    @BindView(R.id.scrol_drugs_container)
    ScrollView scrolDrugsContainer;
    @BindView(R.id.et_drug_name)
    EditText etDrugName;
    @BindView(R.id.iv_drug_name_arrow)
    ImageView ivDrugNameArrow;

    /**
     * The patient info text from the arguments, shown in tvUserInfo when it is not empty.
     */
    private String mInfo;
    private DoctorAdviceAdapter mAdapter;
    private DoctorAdviceLevelAdapter mLevelAdapter;

    /**
     * Panel codes that showType switches on and that mSelectItem holds. Each code makes exactly
     * one of the six containers visible.
     */
    public final int PLANTYPE = 0;
    public final int MANAGEMENTTYPE = 1;
    public final int ADDCHECKTYPE = 2;
    public final int ADDLEVELTYPE = 3;
    public final int ADDDRUGPLANTYPE = 4;
    public final int DRUGPLANLISTTYPE = 5;
    /**
     * Set by the list callbacks when a list comes back with zero rows. When the flag is set, a tab
     * click opens the add form instead of the list.
     */
    private boolean isCheckPlanNull;
    private boolean isManageLevelNull;
    private boolean isDrugsPlanNull;
    /**
     * The add form that showAddType opens next. It starts at 2 (ADDCHECKTYPE), and every tab click
     * overwrites it.
     */
    private int mSelectItem = 2;
    private String mPatientId;
    /**
     * Check mode id chosen in showCheckDialog. A value of "2" makes the check type row open the
     * per-day count dialog; any other value opens the detection type dialog.
     */
    private String mCheckModeID = "1";
    /**
     * Check type id sent with addCheckPlan. It is either the default comma list restored by
     * initCheckTypeValue or a single id picked from a dialog.
     */
    private String mCheckTypeID = "1,2,3,4,5,6,7,8";
    /**
     * Management level id sent in AddBloodSugarLevelParams. "4" is the custom level, which leaves
     * all limit fields empty for manual entry.
     */
    private String mLevelID = "4";
    private String mHospitalizedId;
    private DrugsPlanAdapter mDrugsPlanAdapter;
    private boolean isFirst = true;

    /**
     * The three argument keys must match the ones getBundle reads back. Passing null values is
     * allowed; the fields then stay null.
     */
    public static BaseFragment newInstance(String info, String patientId, String hospitalizedId) {
        BaseFragment fragment = new DoctorAdviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        bundle.putString("patientId", patientId);
        bundle.putString("hospitalizedId", hospitalizedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments bundle, mInfo, mPatientId and mHospitalizedId all stay null and the
     * requests are sent with null ids.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mInfo = bundle.getString("info");
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doctor_advice;
    }

    /**
     * Arguments are read first because the requests below use the patient and hospitalization ids.
     * The presenter is created before the requests, which go through mPresenter. The adapters are
     * also built before the requests, so the callbacks have adapters to fill.
     */
    @Override
    protected void initView(View view) {
        getBundle();
        initPresenter();
        initList();
        initLevel();
        initDrugPlan();

        if (!ZDataTool.isNullString(mInfo)) {
            tvUserInfo.setText(mInfo);
        }

        // All three lists are requested at startup. Only the check plan callback switches the
        // visible panel, by replaying a click on its tab.
        netCheckList();
        netManageLevelList();
        netDrugPlanList();

        // throttleFirst passes the first tap and drops any further taps for three seconds, so a
        // fast double tap sends one addCheckPlan request, not two.
        RxView.clicks(tvAddSave).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitCheckMode();
            }
        });

        // The drug plan save button gets the same three-second throttle before submitDrugPlan
        // runs.
        RxView.clicks(tvAddDrugPlanSave).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitDrugPlan();
            }
        });
    }

    private void initPresenter() {
        setPresenter(new DoctorAdvicePresenter(new DoctorAdviceModel(), this));
    }

    private void netCheckList() {
        mPresenter.getCheckPlanList(mPatientId, mHospitalizedId);
    }

    private void netManageLevelList() {
        mPresenter.getManageLevelList(mPatientId, mHospitalizedId);
    }

    private void netDrugPlanList() {
        mPresenter.drugPlanList(mHospitalizedId);
    }

    /**
     * Sets up the level list the same way as initList: a linear layout, an adapter with no data,
     * and a pinned-header decoration. The header row is then added as the first item.
     */
    private void initLevel() {
        rvLevel.setLayoutManager(new LinearLayoutManager(mActivity));
        mLevelAdapter = new DoctorAdviceLevelAdapter(null);
        rvLevel.setAdapter(mLevelAdapter);
        // Builder(1) takes the same item type value, 1, that addLevelHead passes to the header
        // entity.
        PinnedHeaderItemDecoration pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration
                .Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvLevel.addItemDecoration(pinnedHeaderItemDecoration);
        addLevelHead();
    }

    private void initDrugPlan() {
        rvDrugPlan.setLayoutManager(new LinearLayoutManager(mActivity));
        mDrugsPlanAdapter = new DrugsPlanAdapter(null);
        rvDrugPlan.setAdapter(mDrugsPlanAdapter);
        PinnedHeaderItemDecoration pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration
                .Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvDrugPlan.addItemDecoration(pinnedHeaderItemDecoration);
        addDrugPlanHead();

        // A long press on a drug plan row whose status equals the executing string opens the stop
        // confirmation. Rows with an empty status are ignored. Any exception, such as a cast
        // failure on the row, is printed and the press does nothing.
        rvDrugPlan.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (TextUtils.isEmpty(((DrugPlanEntity) mDrugsPlanAdapter.getItem(position)).getStatus())) {
                        return;
                    }
                    if (((DrugPlanEntity) mDrugsPlanAdapter.getItem(position)).getStatus().equals(getString(R.string.executing))) {
                        // The row id is captured here. The stop request is only sent if the user
                        // confirms in showDrugPlanHintDialog.
                        showDrugPlanHintDialog(((DrugPlanEntity) mDrugsPlanAdapter.getItem(position)).getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The check plan list uses the same pinned-header setup. Its header row is added last, after
     * the long-press listener is attached.
     */
    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DoctorAdviceAdapter(null);
        rvList.setAdapter(mAdapter);
        PinnedHeaderItemDecoration pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration
                .Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvList.addItemDecoration(pinnedHeaderItemDecoration);

        // Long press works the same way as on the drug plan list. Only rows in the executing state
        // lead to the delete dialog, and exceptions are printed and swallowed.
        rvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (TextUtils.isEmpty(((DoctorAdviceEntity) mAdapter.getItem(position)).getStatus())) {
                        return;
                    }
                    if (((DoctorAdviceEntity) mAdapter.getItem(position)).getStatus().equals(getString(R.string.executing))) {
                        showHintDialog(((DoctorAdviceEntity) mAdapter.getItem(position)).getCheckPlanId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addCheckHead();
    }

    /**
     * Only the right (confirm) button sends deleteCheckPlan. The left button has no listener set
     * here. The deleteCheckPlan callback later reloads the list.
     */
    private void showHintDialog(String checkPlanId) {
        new CommonDialog(getContext())
                .title(R.string.tip)
                .message(getString(R.string.hint_stop_plan))
                .leftText(getString(R.string.cancel))
                .rightText(getString(R.string.sure))
                .setRightOnClickListener(v -> {
                    mPresenter.deleteCheckPlan(checkPlanId);
                }).builder().show();
    }

    /**
     * On confirm, sends stopDrugPlan for the given id. The stopDrugPlan callback reloads the drug
     * plan list and shows it.
     */
    private void showDrugPlanHintDialog(String drugPlanId) {
        new CommonDialog(getContext())
                .title(R.string.tip)
                .message(getString(R.string.hint_stop_drug_plan))
                .leftText(getString(R.string.cancel))
                .rightText(getString(R.string.sure))
                .setRightOnClickListener(v -> {
                    mPresenter.stopDrugPlan(drugPlanId);
                }).builder().show();
    }

    /**
     * Each header entity is built with type 1 so the pinned decoration treats it as the sticky
     * header. The list callbacks call these helpers again after clearing the adapter, so the
     * header stays at index 0.
     */
    private void addCheckHead() {
        DoctorAdviceEntity headerEntity = new DoctorAdviceEntity(1);
        mAdapter.addData(headerEntity);
    }

    private void addLevelHead() {
        DoctorAdviceLevelEntity headerEntity = new DoctorAdviceLevelEntity(1);
        mLevelAdapter.addData(headerEntity);
    }

    private void addDrugPlanHead() {
        DrugPlanEntity headerEntity = new DrugPlanEntity(1);
        mDrugsPlanAdapter.addData(headerEntity);
    }

    /**
     * Every branch sets exactly one of the six containers visible and highlights the matching tab.
     * The three add branches also reset their forms to defaults. Any other viewType value changes
     * nothing.
     */
    private void showType(int viewType) {
        try {
            // The current time fills the start time of whichever add form opens. If the formatter
            // returns an empty string, the previous text is kept.
            String currentDateTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
            if (viewType == PLANTYPE) {
                rvList.setVisibility(View.VISIBLE);
                rvLevel.setVisibility(View.GONE);
                rvDrugPlan.setVisibility(View.GONE);
                llAddAdviceContainer.setVisibility(View.GONE);
                scrolDrugsContainer.setVisibility(View.GONE);
                scrollLevelContainer.setVisibility(View.GONE);
                selectPlan();
            } else if (viewType == ADDCHECKTYPE) {
                if (!ZDataTool.isNullString(currentDateTime)) {
                    tvAddStartTime.setText(currentDateTime);
                }
                rvList.setVisibility(View.GONE);
                rvLevel.setVisibility(View.GONE);
                rvDrugPlan.setVisibility(View.GONE);
                scrollLevelContainer.setVisibility(View.GONE);
                llAddAdviceContainer.setVisibility(View.VISIBLE);
                scrolDrugsContainer.setVisibility(View.GONE);
                selectPlan();

                // Opening the check form always resets it to mode "1" (normal pattern) with the
                // default check types, whatever was chosen before.
                mCheckModeID = "1";
                initCheckTypeValue();
                tvAddCheckMode.setText(R.string.normal_pattern);
            } else if (viewType == ADDLEVELTYPE) {
                if (!ZDataTool.isNullString(currentDateTime)) {
                    tvLevelStartTime.setText(currentDateTime);
                }
                rvList.setVisibility(View.GONE);
                rvLevel.setVisibility(View.GONE);
                rvDrugPlan.setVisibility(View.GONE);
                llAddAdviceContainer.setVisibility(View.GONE);
                scrollLevelContainer.setVisibility(View.VISIBLE);
                scrolDrugsContainer.setVisibility(View.GONE);
                selectLevel();

                // Opening the level form selects the custom level, id "4". setDefaultLevelVal then
                // clears all ten limit fields.
                tvLevel.setText(R.string.custom);
                mLevelID = "4";
                setDefaultLevelVal(mLevelID);
            } else if (viewType == MANAGEMENTTYPE) {
                rvList.setVisibility(View.GONE);
                rvLevel.setVisibility(View.VISIBLE);
                rvDrugPlan.setVisibility(View.GONE);
                llAddAdviceContainer.setVisibility(View.GONE);
                scrollLevelContainer.setVisibility(View.GONE);
                scrolDrugsContainer.setVisibility(View.GONE);
                selectLevel();
            } else if (viewType == DRUGPLANLISTTYPE) {
                rvList.setVisibility(View.GONE);
                rvLevel.setVisibility(View.GONE);
                rvDrugPlan.setVisibility(View.VISIBLE);
                llAddAdviceContainer.setVisibility(View.GONE);
                scrollLevelContainer.setVisibility(View.GONE);
                scrolDrugsContainer.setVisibility(View.GONE);
                selectDrug();
            } else if (viewType == ADDDRUGPLANTYPE) {
                // Opening the drug form resets the type to oral medicine (drugType 1): the typed
                // name field is shown and the insulin picker arrow is hidden. Cycle, dose and the
                // dose times keep their previous values.
                tvDrugType.setText(ZUiUtils.getString(R.string.oral_medicine));
                drugType = 1;
                tvDrugName.setVisibility(View.GONE);
                etDrugName.setVisibility(View.VISIBLE);
                ivDrugNameArrow.setVisibility(View.INVISIBLE);

                if (!ZDataTool.isNullString(currentDateTime)) {
                    tvDrugStartTime.setText(currentDateTime);
                }
                rvList.setVisibility(View.GONE);
                rvLevel.setVisibility(View.GONE);
                rvDrugPlan.setVisibility(View.GONE);
                llAddAdviceContainer.setVisibility(View.GONE);
                scrollLevelContainer.setVisibility(View.GONE);
                scrolDrugsContainer.setVisibility(View.VISIBLE);
                selectDrug();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the default check type list "1,2,3,4,5,6,7,8" and its label. This runs when the
     * check form opens and when mode 1 is picked.
     */
    private void initCheckTypeValue() {
        mCheckTypeID = "1,2,3,4,5,6,7,8";
        tvAddCheckType.setText(R.string.default_check_plan);
    }

    /**
     * selectPlan, selectLevel and selectDrug each give the filled background, white text and white
     * icon to one tab and the outlined green style to the other two.
     */
    private void selectPlan() {
        llCheckPlan.setBackgroundResource(R.drawable.shape_btn_r4_1abc93);
        tvCheckPlan.setTextColor(ZUiUtils.getColor(R.color.color_ffffff));
        llManagementLevel.setBackgroundResource(R.drawable.shape_shadow_doctor);
        tvManagementLevel.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        llDrugs.setBackgroundResource(R.drawable.shape_shadow_doctor);
        tvDrugs.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        ivCheckPlan.setImageResource(R.drawable.icon_check_white);
        ivLevel.setImageResource(R.drawable.icon_level_1abc9c);
        ivDrugs.setImageResource(R.drawable.icon_drug_green);
    }

    private void selectLevel() {
        llManagementLevel.setBackgroundResource(R.drawable.shape_btn_r4_1abc93);
        tvManagementLevel.setTextColor(ZUiUtils.getColor(R.color.color_ffffff));
        llCheckPlan.setBackgroundResource(R.drawable.shape_shadow_doctor);
        tvCheckPlan.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        ivCheckPlan.setImageResource(R.drawable.icon_check_1abc9c);
        ivLevel.setImageResource(R.drawable.icon_level_white);
        llDrugs.setBackgroundResource(R.drawable.shape_shadow_doctor);
        tvDrugs.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        ivDrugs.setImageResource(R.drawable.icon_drug_green);
    }

    private void selectDrug() {
        llManagementLevel.setBackgroundResource(R.drawable.shape_shadow_doctor);
        tvManagementLevel.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        llCheckPlan.setBackgroundResource(R.drawable.shape_shadow_doctor);
        tvCheckPlan.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        llDrugs.setBackgroundResource(R.drawable.shape_btn_r4_1abc93);
        tvDrugs.setTextColor(ZUiUtils.getColor(R.color.color_ffffff));
        ivCheckPlan.setImageResource(R.drawable.icon_check_1abc9c);
        ivLevel.setImageResource(R.drawable.icon_level_1abc9c);
        ivDrugs.setImageResource(R.drawable.icon_drug_white);
    }

    /**
     * Opens the add form recorded in mSelectItem. Example: after a check plan list with rows is
     * shown, mSelectItem is ADDCHECKTYPE, so this opens the check form. Once the form is showing,
     * mSelectItem is PLANTYPE, so a second call only shows the is_add_pattern message.
     */
    public void showAddType() {
        if (ADDCHECKTYPE == mSelectItem) {
            showType(ADDCHECKTYPE);
        } else if (ADDLEVELTYPE == mSelectItem) {
            showType(ADDLEVELTYPE);
        } else if (ADDDRUGPLANTYPE == mSelectItem) {
            showType(ADDDRUGPLANTYPE);
        } else {
            showMessage(getString(R.string.is_add_pattern));
        }
    }

    /**
     * Handles every clickable row in the three tabs and forms. getCheckPlanList also calls it
     * directly with llCheckPlan to refresh that tab after a reload.
     */
    @OnClick({R.id.ll_check_plan, R.id.ll_management_level, R.id.ll_add_check_mode,
            R.id.ll_add_check_type, R.id.ll_add_start_time, R.id.ll_level_container,
            R.id.ll_level_start_time, R.id.tv_add_level_save, R.id.ll_drugs,
            R.id.ll_drug_start_time, R.id.ll_drug_type, R.id.ll_drug_name,
            R.id.ll_drug_cycle, R.id.ll_drug_time, R.id.ll_each_dose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_plan:
                // An empty check plan list opens the form directly, and mSelectItem is set so
                // showAddType will not open it again. A non-empty list shows the rows and arms
                // showAddType to open the form.
                if (isCheckPlanNull) {
                    showType(ADDCHECKTYPE);
                    mSelectItem = PLANTYPE;
                } else {
                    showType(PLANTYPE);
                    mSelectItem = ADDCHECKTYPE;
                }
                break;
            case R.id.ll_management_level:
                if (isManageLevelNull) {
                    showType(ADDLEVELTYPE);
                    mSelectItem = MANAGEMENTTYPE;
                } else {
                    showType(MANAGEMENTTYPE);
                    mSelectItem = ADDLEVELTYPE;
                }
                break;
            case R.id.ll_add_check_mode:
                showCheckDialog();
                break;
            case R.id.ll_add_check_type:
                // A check type can only be picked after a mode. Mode "2" offers the per-day counts
                // and every other mode offers the detection types. Integer.valueOf needs
                // mCheckModeID to hold digits.
                if (ZDataTool.isNullString(mCheckModeID)) {
                    showMessage(getString(R.string.select_check_pattern));
                    return;
                }

                if (Integer.valueOf(mCheckModeID) == 2) {
                    showTypeSpecDialog();
                } else {
                    showTypeDialog();
                }
                break;
            case R.id.ll_add_start_time:
                ZDialogTool.showTimePicker2(mActivity, tvAddStartTime);
                break;
            case R.id.ll_level_container:
                showLevelType();
                break;
            case R.id.ll_level_start_time:
                ZDialogTool.showTimePicker2(mActivity, tvLevelStartTime);
                break;
            case R.id.ll_drug_start_time:
                ZDialogTool.showTimePicker2(mActivity, tvDrugStartTime);
                break;
            case R.id.tv_add_level_save:
                submitCheckType();
                break;
            case R.id.ll_drugs:
                // Same list-or-form choice as the check plan tab, driven by isDrugsPlanNull and
                // with the drug plan codes.
                if (isDrugsPlanNull) {
                    showType(ADDDRUGPLANTYPE);
                    mSelectItem = DRUGPLANLISTTYPE;
                } else {
                    showType(DRUGPLANLISTTYPE);
                    mSelectItem = ADDDRUGPLANTYPE;
                }
                break;
            case R.id.ll_drug_type:
                showDrugTypeDialog();
                break;
            case R.id.ll_drug_name:
                // The name picker opens only for insulin (drugType 2). For oral medicine the name
                // is typed into etDrugName, so a click on this row does nothing.
                if (drugType == 2) {
                    DrugNameDialog drugNameDialog = DrugNameDialog.newInstance();
                    drugNameDialog.show(this);
                    drugNameDialog.addIDataListener(new DrugNameDialog.OnDataSelectListener() {
                        @Override
                        public void onData(String data) {
                            tvDrugName.setText(data);
                        }
                    });
                }
                break;
            case R.id.ll_drug_cycle:
                showDrugCycleDialog();
                break;
            case R.id.ll_drug_time:
                showDrugTimeDialog();
                break;
            default:
        }
    }

    /**
     * Drug type code, sent as text with addDrugPlan: 1 means oral medicine, 2 means insulin. It is
     * set by showType and showDrugTypeDialog.
     */
    int drugType = 1;

    /**
     * Position 0 of the dialog maps to drugType 1 and position 1 to drugType 2. The name views are
     * swapped so that submitDrugPlan reads the matching source: etDrugName for oral medicine,
     * tvDrugName for insulin.
     */
    private void showDrugTypeDialog() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.oral_medicine));
        data.add(getString(R.string.insulin));
        BloodTypeDialog bloodTypeDialog = BloodTypeDialog.newInstance(data);
        bloodTypeDialog.show(mActivity);
        bloodTypeDialog.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int position) {
                tvDrugType.setText(data.get(position));
                if (position == 0) {
                    drugType = 1;
                    tvDrugName.setVisibility(View.GONE);
                    etDrugName.setVisibility(View.VISIBLE);
                    ivDrugNameArrow.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    drugType = 2;
                    tvDrugName.setVisibility(View.VISIBLE);
                    etDrugName.setVisibility(View.GONE);
                    ivDrugNameArrow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Offers cycle values "1" to "7". The chosen string is written to tvDrugCycle, which
     * submitDrugPlan reads back as the cycle.
     */
    private void showDrugCycleDialog() {
        ArrayList<String> data = new ArrayList<>();
        data.add("1");
        data.add("2");
        data.add("3");
        data.add("4");
        data.add("5");
        data.add("6");
        data.add("7");
        BloodTypeDialog bloodTypeDialog = BloodTypeDialog.newInstance(data);
        bloodTypeDialog.show(mActivity);
        bloodTypeDialog.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int position) {
                tvDrugCycle.setText(data.get(position));
            }
        });
    }

    /**
     * The dose time selection as a comma list of 1-based item numbers, built when the time dialog
     * is confirmed. submitDrugPlan sends it as is and rejects the plan while it is empty.
     */
    String result = "";

    /**
     * Shows the eight meal time labels as a multi-select dialog. Cancel leaves result and
     * tvDrugTime unchanged; confirm replaces both with the checked items.
     */
    private void showDrugTimeDialog() {
        String[] items = new String[]{
                getString(R.string.reports_meal_type1),
                getString(R.string.reports_meal_type2),
                getString(R.string.reports_meal_type3),
                getString(R.string.reports_meal_type4),
                getString(R.string.reports_meal_type5),
                getString(R.string.reports_meal_type6),
                getString(R.string.reports_meal_type7),
                getString(R.string.reports_meal_type8)
        };

        // The per-item click listener is empty because the checked state is read from
        // builder.getCheckedItemIndexes only when confirm is pressed.
        final QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(getActivity())
                .addItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.addAction(getString(R.string.cancel), (dialog1, index) -> dialog1.dismiss());
        // result is cleared before the loop, so confirming with nothing checked leaves it empty.
        // Example: checking the first and third items gives result "1,3", and tx gets the first
        // and third labels joined by a comma.
        builder.addAction(getString(R.string.sure), (dialog1, index) -> {
            String tx = "";
            result = "";
            // result holds the 1-based indexes of the checked items, tx their labels
            for (int i = 0; i < builder.getCheckedItemIndexes().length; i++) {
                if (TextUtils.isEmpty(result)) {
                    result = result + (builder.getCheckedItemIndexes()[i] + 1);
                    tx = tx + items[builder.getCheckedItemIndexes()[i]];
                } else {
                    result = result + "," + (builder.getCheckedItemIndexes()[i] + 1);
                    tx = tx + "," + items[builder.getCheckedItemIndexes()[i]];
                }
            }
            ZLog.e(result);
            tvDrugTime.setText(tx);
            dialog1.dismiss();
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Validates the level form in a fixed order and stops at the first empty field with its own
     * message. The limits are sent as entered, as strings, with no numeric or low-below-high check
     * in this method. mLevelID comes from the last level selection.
     */
    private void submitCheckType() {
        if (ZDataTool.isNullString(tvLevel.getText().toString())) {
            showMessage(getString(R.string.pls_select_mamnage_level));
            return;
        }

        String lowBeforeMeal = etBeforeMealsLow.getText().toString();
        if (ZDataTool.isNullString(lowBeforeMeal)) {
            showMessage(getString(R.string.pls_enter_before_meal_suger_lowest_val));
            return;
        }

        String highBeforeMeal = etBeforeMealsHigh.getText().toString();
        if (ZDataTool.isNullString(highBeforeMeal)) {
            showMessage(getString(R.string.pls_enter_before_meal_suger_highest_val));
            return;
        }

        String lowAfterDinner = etAfterDinnerLow.getText().toString();
        if (ZDataTool.isNullString(lowAfterDinner)) {
            showMessage(getString(R.string.pls_enter_after_meal_suger_lowest_val));
            return;
        }

        String highAfterDinner = etAfterDinnerHigh.getText().toString();
        if (ZDataTool.isNullString(highAfterDinner)) {
            showMessage(getString(R.string.pls_enter_after_meal_suger_highest_val));
            return;
        }

        String lowEarlyMorning = etEarlyMorningLow.getText().toString();
        if (ZDataTool.isNullString(lowEarlyMorning)) {
            showMessage(getString(R.string.pls_enter_wee_hours_suger_lowest_val));
            return;
        }

        String highEarlyMorning = etEarlyMorningHigh.getText().toString();
        if (ZDataTool.isNullString(highEarlyMorning)) {
            showMessage(getString(R.string.pls_enter_wee_hours_suger_highest_val));
            return;
        }

        String lowBeforeSleep = etBeforeSleepLow.getText().toString();
        if (ZDataTool.isNullString(lowBeforeSleep)) {
            showMessage(getString(R.string.pls_enter_before_sleep_suger_lowest_val));
            return;
        }

        String highBeforeSleep = etBeforeSleepHigh.getText().toString();
        if (ZDataTool.isNullString(highBeforeSleep)) {
            showMessage(getString(R.string.pls_enter_before_sleep_suger_highest_val));
            return;
        }

        String lowRandom = etRandomLow.getText().toString();
        if (ZDataTool.isNullString(lowRandom)) {
            showMessage(getString(R.string.pls_enter_random_suger_lowest_val));
            return;
        }

        String highRandom = etRandomHigh.getText().toString();
        if (ZDataTool.isNullString(highRandom)) {
            showMessage(getString(R.string.pls_enter_random_suger_highest_val));
            return;
        }

        String startTime = tvLevelStartTime.getText().toString();
        if (ZDataTool.isNullString(startTime)) {
            showMessage(getString(R.string.pls_select_start_time));
            return;
        }

        // The start time text is reformatted with the minute and second patterns before it goes
        // into the request.
        startTime = ZTimeTool.stringFormat(startTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");

        // The constructor order puts the random low and high values after the two ids, so new
        // fields must be added to match AddBloodSugarLevelParams.
        AddBloodSugarLevelParams params = new AddBloodSugarLevelParams(mLevelID, lowBeforeMeal, highBeforeMeal, lowAfterDinner, highAfterDinner,
                lowEarlyMorning, highEarlyMorning, lowBeforeSleep, highBeforeSleep, startTime, mPatientId, mHospitalizedId, lowRandom, highRandom);
        mPresenter.addBloodSugarLevelLimit(params);
    }

    /**
     * Checks only that the mode, type and start time labels are not empty. The ids actually sent
     * are the mCheckModeID and mCheckTypeID fields set by the dialogs and showType.
     */
    private void submitCheckMode() {
        if (ZDataTool.isNullString(tvAddCheckMode.getText().toString())) {
            showMessage(getString(R.string.select_check_pattern));
            return;
        }

        if (ZDataTool.isNullString(tvAddCheckType.getText().toString())) {
            showMessage(getString(R.string.select_check_type));
            return;
        }

        String startTime = tvAddStartTime.getText().toString();
        if (ZDataTool.isNullString(startTime)) {
            showMessage(getString(R.string.pls_select_start_time));
            return;
        }
        startTime = ZTimeTool.stringFormat(startTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");

        // On success the addCheckPlan callback reloads the list, returns to the list panel and
        // posts a workbench refresh event.
        mPresenter.addCheckPlan(mCheckModeID, mCheckTypeID, startTime, mPatientId, mHospitalizedId);
    }

    /**
     * Builds a drug plan from the form and the dialog-set fields. For oral medicine, drug_prefix
     * stays empty and the name is typed text; for insulin, both come from splitting the picked
     * name. Validation stops at the first missing value, and result must hold at least one dose
     * time.
     */
    private void submitDrugPlan() {
        if (ZDataTool.isNullString(tvDrugType.getText().toString())) {
            showMessage(getString(R.string.select_drugType));
            return;
        }

        String drug_prefix = "";
        String drugName = etDrugName.getText().toString();

        // insulin names are picked as "prefix/name"
        if (drugType == 2) {
            String s = tvDrugName.getText().toString();
            // Only the first slash splits the text. Example: "A/B/C" gives prefix "A" and name
            // "B/C". Text without a slash leaves the name empty, so the plan is rejected as having
            // no drug name.
            int slash = s.indexOf("/");
            if (slash >= 0) {
                drug_prefix = s.substring(0, slash);
                drugName = s.substring(slash + 1);
            } else {
                drugName = "";
            }
        }

        if (ZDataTool.isNullString(drugName)) {
            showMessage(getString(R.string.select_drug_name));
            return;
        }

        String cycle = tvDrugCycle.getText().toString();
        if (ZDataTool.isNullString(cycle)) {
            showMessage(getString(R.string.pls_select_drug_cycle));
            return;
        }

        String doges = tvEachDose.getText().toString();
        if (ZDataTool.isNullString(doges)) {
            showMessage(getString(R.string.pls_select_dose));
            return;
        }

        String startTime = tvDrugStartTime.getText().toString();
        if (ZDataTool.isNullString(startTime)) {
            showMessage(getString(R.string.pls_select_start_time));
            return;
        }

        if (ZDataTool.isNullString(result)) {
            showMessage(getString(R.string.pls_select_drug_time));
            return;
        }
        startTime = ZTimeTool.stringFormat(startTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");

        // drugType is sent as its decimal text, "1" or "2". result goes out as the comma list of
        // 1-based dose time numbers.
        mPresenter.addDrugPlan(startTime, drugType + "", drugName, doges, result, cycle, drug_prefix, mPatientId, mHospitalizedId);
    }

    /**
     * Each option shows a count with the ci suffix and carries the bare count as its id. Example:
     * choosing the 24 entry sets mCheckTypeID to "24". A null selection leaves both the label and
     * the id unchanged.
     */
    private void showTypeSpecDialog() {
        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        list.add(new NomListDialogEntity("6" + getString(R.string.ci), "6"));
        list.add(new NomListDialogEntity("12" + getString(R.string.ci), "12"));
        list.add(new NomListDialogEntity("24" + getString(R.string.ci), "24"));
        list.add(new NomListDialogEntity("48" + getString(R.string.ci), "48"));
        // The current check type text is passed along with the list and the title.
        NomLandListDialog nomLandListDialog = NomLandListDialog.newInstance(getString(R.string.check_sum_everyday), list, 0, tvAddCheckType.getText().toString());
        nomLandListDialog.show(this);
        nomLandListDialog.addIDataListener(new IDataListener<NomListDialogEntity>() {
            @Override
            public void getData(NomListDialogEntity itemsBean) {
                if (null == itemsBean) {
                    return;
                }

                tvAddCheckType.setText(itemsBean.getName());
                mCheckTypeID = itemsBean.getId();
            }
        });
    }

    /**
     * Copies the selected detection type's name into the label and its id into mCheckTypeID, which
     * submitCheckMode sends.
     */
    private void showTypeDialog() {
        DetectionTypeDialog detectionTypeDialog = DetectionTypeDialog.newInstance();
        detectionTypeDialog.show(mActivity);
        detectionTypeDialog.setOnDataListener(new IDataListener<NomPopupEntity>() {
            @Override
            public void getData(NomPopupEntity obj) {
                tvAddCheckType.setText(obj.getName());
                mCheckTypeID = obj.getId();
            }
        });
    }

    /**
     * Picking a mode also resets the check type to fit it. Mode 1 restores the default type list;
     * any other numeric mode selects the 12 count, which is one of the options in
     * showTypeSpecDialog. A non-numeric id updates the mode but leaves the type untouched.
     */
    private void showCheckDialog() {
        DetectionModeDialog detectionModeDialog = DetectionModeDialog.newInstance(tvAddCheckMode.getText().toString());
        detectionModeDialog.show(mActivity);
        detectionModeDialog.setOnDataListener(new IDataListener<NomPopupEntity>() {
            @Override
            public void getData(NomPopupEntity check) {
                tvAddCheckMode.setText(check.getName());
                mCheckModeID = check.getId();
                if (!ZDataTool.isNumber(mCheckModeID)) {
                    return;
                }

                if (Integer.valueOf(mCheckModeID) == 1) {
                    initCheckTypeValue();
                } else {
                    tvAddCheckType.setText("12" + getString(R.string.ci));
                    mCheckTypeID = "12";
                }
            }
        });
    }

    /**
     * Offers the four management levels with ids "1" to "4". A selection updates tvLevel and
     * mLevelID and refills the limit fields; a null selection changes nothing.
     */
    private void showLevelType() {
        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        list.add(new NomListDialogEntity(getString(R.string.loose), "1"));
        list.add(new NomListDialogEntity(getString(R.string.general), "2"));
        list.add(new NomListDialogEntity(getString(R.string.strict), "3"));
        list.add(new NomListDialogEntity(getString(R.string.custom), "4"));
        NomLandListDialog quoteListDialog = NomLandListDialog.newInstance(getString(R.string.management_level),
                list, 0, tvLevel.getText().toString());
        quoteListDialog.show(this);
        quoteListDialog.addIDataListener(new IDataListener<NomListDialogEntity>() {
            @Override
            public void getData(NomListDialogEntity entity) {
                if (null != entity) {
                    tvLevel.setText(entity.getName());
                    mLevelID = entity.getId();
                    setDefaultLevelVal(mLevelID);
                }
            }
        });
    }

    // Fills the blood sugar limits for the preset levels; the custom level clears them.
    private void setDefaultLevelVal(String levelID) {
        String lowBeforeMealsVal = "";
        String highBeforeMealsVal = "";
        String lowEarlyMorningVal = "";
        String highEarlyMorningVal = "";

        // levelID must not be null, because a switch on a null String throws NullPointerException.
        // Ids "1" to "3" fill preset limits; "4" and any unknown id fall to default and clear
        // every field.
        switch (levelID) {
            case "1":
                lowEarlyMorningVal = "4.4";
                highEarlyMorningVal = "13.9";
                lowBeforeMealsVal = "4.4";
                highBeforeMealsVal = "8.0";
                break;
            case "2":
                lowEarlyMorningVal = "4.4";
                highEarlyMorningVal = "11.1";
                lowBeforeMealsVal = "4.4";
                highBeforeMealsVal = "7.0";
                break;
            case "3":
                lowEarlyMorningVal = "4.4";
                highEarlyMorningVal = "7.8";
                lowBeforeMealsVal = "4.4";
                highBeforeMealsVal = "6.1";
                break;
            default:
                break;

        }

        etBeforeMealsLow.setText(lowBeforeMealsVal);
        etBeforeMealsHigh.setText(highBeforeMealsVal);
        etEarlyMorningLow.setText(lowEarlyMorningVal);
        etEarlyMorningHigh.setText(highEarlyMorningVal);
        // The after-dinner, before-sleep and random fields reuse the early-morning pair. Example:
        // level "2" sets those six fields and the early-morning pair to 4.4 and 11.1, while the
        // before-meal pair gets 4.4 and 7.0.
        etAfterDinnerLow.setText(lowEarlyMorningVal);
        etAfterDinnerHigh.setText(highEarlyMorningVal);
        etBeforeSleepLow.setText(lowEarlyMorningVal);
        etBeforeSleepHigh.setText(highEarlyMorningVal);
        etRandomLow.setText(lowEarlyMorningVal);
        etRandomHigh.setText(highEarlyMorningVal);
    }

    /**
     * A null list is ignored and keeps the old rows and flag. Any other list replaces the rows,
     * updates isCheckPlanNull and refreshes the tab. An empty result therefore switches the tab to
     * the add form.
     */
    @Override
    public void getCheckPlanList(List<DoctorAdviceEntity> data) {
        if (null == data) {
            return;
        }
        isCheckPlanNull = data.size() == 0;

        // Clearing first and then adding the header before the data keeps the pinned header at
        // index 0. Skipping addCheckHead would leave the list without its header row.
        mAdapter.setNewData(null);
        addCheckHead();
        mAdapter.addData(data);
        addEmptyView(mAdapter);
        // Replaying the tab click refreshes the visible panel and resets mSelectItem to match the
        // new isCheckPlanNull value.
        onViewClicked(llCheckPlan);
    }

    @Override
    public void getManageLevelList(List<DoctorAdviceLevelEntity> data) {
        if (null == data) {
            return;
        }

        // Unlike the check plan callback, this one does not change the visible panel. The level
        // tab reads isManageLevelNull on its next click.
        isManageLevelNull = data.size() == 0;
        mLevelAdapter.setNewData(null);
        addLevelHead();
        mLevelAdapter.addData(data);
        addEmptyView(mLevelAdapter);
    }

    /**
     * After a check plan is added or deleted, the list is requested again and the list panel is
     * shown. Other EventBus subscribers are told to refresh the workbench list.
     */
    @Override
    public void addCheckPlan(BaseEntity data) {
        netCheckList();
        showType(PLANTYPE);
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
    }

    @Override
    public void deleteCheckPlan(BaseEntity data) {
        netCheckList();
        showType(PLANTYPE);
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
    }

    /**
     * After a level is saved, the level list is reloaded and its list panel is shown.
     */
    @Override
    public void addBloodSugarLevel(BaseEntity data) {
        netManageLevelList();
        showType(MANAGEMENTTYPE);
    }

    /**
     * Adding or stopping a drug plan reloads the drug plan list and shows its panel. mSelectItem
     * is not changed here.
     */
    @Override
    public void addDrugPlan(BaseEntity data) {
        netDrugPlanList();
        showType(DRUGPLANLISTTYPE);
    }

    @Override
    public void stopDrugPlan(BaseEntity data) {
        netDrugPlanList();
        showType(DRUGPLANLISTTYPE);
    }

    /**
     * A null result only sets isDrugsPlanNull and returns before the adapter is touched; an empty
     * result also clears the rows.
     */
    @Override
    public void drugPlanList(List<DrugPlanEntity> data) {
        if (null == data) {
            isDrugsPlanNull = true;
            return;
        }

        // Same clear, header, then data order as the other two list callbacks, so the header stays
        // first.
        isDrugsPlanNull = data.size() == 0;
        mDrugsPlanAdapter.setNewData(null);
        addDrugPlanHead();
        mDrugsPlanAdapter.addData(data);
        addEmptyView(mDrugsPlanAdapter);
    }

    /**
     * Can be called before the views are bound, when tvUserInfo is still null. In that case
     * nothing is shown here, and initView shows only the mInfo read from the arguments.
     */
    public void setInfo(String info) {
        if (!ZDataTool.isNullString(info) && null != tvUserInfo) {
            tvUserInfo.setText(info);
        }
    }

    @Override
    public void getInsulinDrugs(List<DrugsEntity> data) {

    }
}
