/*
 * Hosts a patient's tabbed record screen, where four title tabs swap PatientDataFragment,
 * MedicationRecordsFragment, PatientContainerFragment and DoctorAdviceFragment into one container.
 * An add icon acts on whichever of the last two tabs is open. initView reads the intent and asks
 * BedListPresenter for a short patient summary, and getPatientSimpleInfo turns the reply into the
 * mInfo header before showing the data tab. EventBus events, registered in onCreate and dropped in
 * onDestroy, schedule delayed work that executeDelayed turns into a summary refetch or a rebuilt
 * data tab. setBackground keeps mPosition, the tab colours and the add icon in step.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BedListModel;
import com.quaridor.Doctor.model.entity.BedListAndInfoEntity;
import com.quaridor.Doctor.presenter.BedListPresenter;
import com.quaridor.Doctor.ui.fragment.DoctorAdviceFragment;
import com.quaridor.Doctor.ui.fragment.MedicationRecordsFragment;
import com.quaridor.Doctor.ui.fragment.PatientContainerFragment;
import com.quaridor.Doctor.ui.fragment.PatientDataFragment;
import com.quaridor.Doctor.ui.view.BedListView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者详细表格信息
 */

public class PatientTableActivity extends BaseActivity<BedListPresenter> implements BedListView {

    ImageView ivAdd;
    TextView tvTitle1;
    TextView tvTitle2;
    TextView tvTitle3;
    TextView tvTitle4;
    LinearLayout llTitles;

    /**
     * Status value from the intent; 2 hides the fourth tab and gives the third tab the rr6
     * backgrounds instead.
     */
    private int mStatus;
    private PatientContainerFragment mPatientContainerFragment;
    private DoctorAdviceFragment mDoctorAdviceFragment;
    private PatientDataFragment mPatientDataFragment;
    private String mPatientId;
    private String mHospitalizedId;
    private String mBedNo;
    /**
     * Index of the selected tab, 0 to 3, set only by setBackground and read by the add icon
     * handler.
     */
    private int mPosition;
    /**
     * Header text handed to the fragments, built from the summary reply or, if the reply is null,
     * read back from the presenter.
     */
    private String mInfo;
    /**
     * Set by the summary-update event so that the next summary reply also pushes the new header
     * into the existing data fragment.
     */
    private boolean isUpdateCount;
    /**
     * Passed to PatientDataFragment; executeDelayed sets it to 0, 1 or 3 before the fragment is
     * rebuilt.
     */
    private int type;
    private boolean isSpec;
    private String mSex;
    private String mAge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patien_table;
    }

    @Override
    protected void initView() {
        // The add icon is visible only when Constant.is_hospital is set; otherwise it is gone on
        // every tab.
        if (Constant.is_hospital)
            ivAdd.setVisibility(View.VISIBLE);
        else ivAdd.setVisibility(View.GONE);

        // Reads the ids before initPresenter, whose request needs mHospitalizedId and mPatientId.
        getIntentData();
        if (2 == mStatus) {
            tvTitle4.setVisibility(View.GONE);
        }
        initPresenter();
        // Marks the first tab selected at start; the data fragment itself appears only after the
        // summary reply reaches getPatientSimpleInfo.
        setBackground(0);
    }

    /**
     * Hospitalization time from the last non-null summary reply, passed on to PatientDataFragment;
     * null until such a reply arrives.
     */
    private String mHospitalTime;

    private void initPresenter() {
        setPresenter(new BedListPresenter(new BedListModel(), this));
        // The reply comes back through getPatientSimpleInfo, which then shows the first tab's
        // fragment.
        mPresenter.getPatientSimpleInfo(mHospitalizedId, mPatientId, null);
    }

    private void showPatientDataFragment() {
        setBackground(0);
        // A new fragment is built on each call from the current fields, so a change to mInfo or
        // type only takes effect on the next call.
        mPatientDataFragment = (PatientDataFragment) PatientDataFragment.newInstance(mInfo, mPatientId, mHospitalizedId, mBedNo, mName, isSpec, type, mHospitalTime);
        ZFragmentTool.showFragment(this, mPatientDataFragment, R.id.fl_container);
    }

    private void showMedicationRecordsFragment() {
        MedicationRecordsFragment medicationRecordsFragment = (MedicationRecordsFragment) MedicationRecordsFragment.newInstance(mInfo, mPatientId, mHospitalizedId);
        ZFragmentTool.showFragment(this, medicationRecordsFragment, R.id.fl_container);
    }

    private void showPatientContainerFragment() {
        mPatientContainerFragment = PatientContainerFragment.newInstance(mPatientId, mHospitalizedId);
        ZFragmentTool.showFragment(this, mPatientContainerFragment, R.id.fl_container);
    }

    private void showDoctorAdviceFragment() {
        mDoctorAdviceFragment = (DoctorAdviceFragment) DoctorAdviceFragment.newInstance(mInfo, mPatientId, mHospitalizedId);
        ZFragmentTool.showFragment(this, mDoctorAdviceFragment, R.id.fl_container);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title1:
                setBackground(0);
                showPatientDataFragment();
                break;
            case R.id.tv_title2:
                setBackground(1);
                showMedicationRecordsFragment();
                break;
            case R.id.tv_title3:
                setBackground(2);
                showPatientContainerFragment();
                break;
            case R.id.tv_title4:
                setBackground(3);
                showDoctorAdviceFragment();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_add:
                // Tab 3 asks the doctor advice fragment to show its add types. Tab 2 calls
                // postEntity on the container fragment, then switches it to view 1 if its mType is
                // 0 and to view 0 otherwise. On tabs 0 and 1 the icon has no image and a tap does
                // nothing.
                if (mPosition == 3) {
                    mDoctorAdviceFragment.showAddType();
                } else if (mPosition == 2) {
                    mPatientContainerFragment.postEntity();
                    if (mPatientContainerFragment.mType == 0)
                        mPatientContainerFragment.showFragment(1);
                    else
                        mPatientContainerFragment.showFragment(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Patient name from the realName extra, given to PatientDataFragment.
     */
    private String mName;

    private void getIntentData() {
        Intent intent = getIntent();
        // Missing string extras come back null, while type, status and isSpec default to 0, 0 and
        // false.
        mPatientId = intent.getStringExtra("patientId");
        mHospitalizedId = intent.getStringExtra("hospitalizedId");
        mBedNo = intent.getStringExtra("bedNo");
        mName = intent.getStringExtra("realName");
        type = intent.getIntExtra("type", 0);
        isSpec = intent.getBooleanExtra("isSpec", false);
        mStatus = intent.getIntExtra("status", 0);
    }

    private void setMiddleDiver() {
        llTitles.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llTitles.setDividerDrawable(getResources().getDrawable(R.drawable.diver_line));
    }

    private void setBackground(int position) {
        mPosition = position;
        // Each tab gets the highlighted colour and the selected background only when its index
        // matches; the first tab uses the rl6 pair, the fourth the rr6 pair, and the middle two
        // share the plain pair.
        tvTitle1.setTextColor(ZUiUtils.getColor(position == 0 ? R.color.color_1ABC9C : R.color.color_ffffff));
        tvTitle1.setBackgroundResource(position == 0 ? R.drawable.tab_background_rl6_selected : R.drawable.tab_background_rl6_unselected);

        tvTitle2.setTextColor(ZUiUtils.getColor(position == 1 ? R.color.color_1ABC9C : R.color.color_ffffff));
        tvTitle2.setBackgroundResource(position == 1 ? R.drawable.tab_background_selected : R.drawable.tab_background_unselected);

        tvTitle3.setTextColor(ZUiUtils.getColor(position == 2 ? R.color.color_1ABC9C : R.color.color_ffffff));
        tvTitle3.setBackgroundResource(position == 2 ? R.drawable.tab_background_selected : R.drawable.tab_background_unselected);
        // With status 2 the fourth tab is hidden, so the third tab takes the rr6 backgrounds that
        // the fourth tab otherwise uses.
        if (2 == mStatus)
            tvTitle3.setBackgroundResource(position == 2 ? R.drawable.tab_background_rr6_selected : R.drawable.tab_background_rr6_unselected);

        tvTitle4.setTextColor(ZUiUtils.getColor(position == 3 ? R.color.color_1ABC9C : R.color.color_ffffff));
        tvTitle4.setBackgroundResource(position == 3 ? R.drawable.tab_background_rr6_selected : R.drawable.tab_background_rr6_unselected);

        // Tabs 0 and 1 clear the icon with resource 0, tab 2 shows the edit image and tab 3 the
        // add image, matching the actions in onViewClicked.
        switch (position) {
            case 0:
                ivAdd.setImageResource(0);
                break;
            case 1:
                ivAdd.setImageResource(0);
                break;
            case 2:
                ivAdd.setImageResource(R.drawable.edit_custom);
                break;
            case 3:
                ivAdd.setImageResource(R.drawable.add);
                break;
            default:
                break;
        }
    }

    @Override
    public void getBedListAndInfo(BedListAndInfoEntity infoEntity) {

    }

    @Override
    public void getPatientSimpleInfo(BedListAndInfoEntity.PatientSimpleInfoBean info) {
        // For name "A", rate "90" and times "5" the format gives A, two tabs, the total_dabiao
        // text, a tab, 90, two tabs, the total_num_measure text, a tab and 5; a missing part
        // becomes an empty string.
        if (info != null) {
            String name = info.getName();
            name = ZDataTool.isNullString(name) ? "" : name;
            String standardRate = info.getStandardRate();
            standardRate = ZDataTool.isNullString(standardRate) ? "" : standardRate;
            String times = info.getTimes();
            times = ZDataTool.isNullString(times) ? "" : times;
            mHospitalTime = info.getHospitalizedTime();
            mInfo = String.format("%s\t\t%s\t%s\t\t%s\t%s"
                    , name, getString(R.string.total_dabiao), standardRate, getString(R.string.total_num_measure), times);
            // Saves the header with the hospitalization id; the null branch below reads a header
            // back from the presenter by the same id.
            mPresenter.savePatientSimpleInfo(mInfo, mHospitalizedId);

            // The existing data fragment gets the new header only after an update event and only
            // while type is 0; the flag is reset so later replies skip this.
            if (isUpdateCount && type == 0) {
                isUpdateCount = false;
                if (mPatientDataFragment != null)
                    mPatientDataFragment.setInfo(mInfo);
            }
            mSex = info.getSex();
            mAge = info.getAge();
        } else {
            // A null reply leaves mSex, mAge and mHospitalTime unchanged and reuses the header the
            // presenter returns for this hospitalization.
            mInfo = mPresenter.getPatientInfo(mHospitalizedId);
            if (isUpdateCount && type == 0) {
                isUpdateCount = false;
                if (mPatientDataFragment != null)
                    mPatientDataFragment.setInfo(mInfo);
            }
        }
        // Runs in both branches, replacing the data fragment with one built from the new mInfo,
        // and its setBackground(0) moves the selection back to the first tab.
        showPatientDataFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePatientSimpleInfo(Event.UpdatePatientSimpleInfo msg) {
        // The flag is set before scheduling so that the reply to the refetch in case 0 knows to
        // refresh the fragment's header.
        isUpdateCount = true;
        postDelayed(200, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBldNom(Event.UpdateBldPreNom msg) {
        // The second argument of each postDelayed call in these subscribers matches a case in
        // executeDelayed: 0 refetches the summary, and 1 to 4 rebuild the data tab with type 0, 0,
        // 1 or 3.
        postDelayed(500, 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBldSpe(Event.UpdateBldSpe msg) {
        postDelayed(500, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBldNom(Event.UpdateBldNom msg) {
        postDelayed(500, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTemp(Event.UpdateTemp msg) {
        postDelayed(500, 4);
    }

    @Override
    protected void executeDelayed(int i) {
        // Calls the base first, then handles the codes used by the subscribers above; any other
        // code is ignored here.
        super.executeDelayed(i);
        switch (i) {
            case 0:
                mPresenter.getPatientSimpleInfo(mHospitalizedId, mPatientId, null);
                break;
            case 1:
                type = 0;
                showPatientDataFragment();
                break;
            // Code 2 also calls updateBldSpe on the data fragment that showPatientDataFragment has
            // just created.
            case 2:
                type = 0;
                showPatientDataFragment();
                if (mPatientDataFragment != null)
                    mPatientDataFragment.updateBldSpe();
                break;
            case 3:
                type = 1;
                showPatientDataFragment();
                break;
            case 4:
                type = 3;
                showPatientDataFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        ZLog.e("zdw", "onDestroy------------");
    }
}
