/*
 * Shows a patient's admission details and submits a discharge with a remark. initView first fills
 * the labels from the launching Intent's extras. It then asks PatientPresenter for the full
 * record, and that record's callback overwrites only the fields that come back non-empty. The save
 * click sends the hospitalized id, remark, name and bed number through the main presenter. On
 * success, leaveHospitalSuccess posts a LeaveHospital event on the default EventBus and closes the
 * screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.LeaveHospital;
import com.quaridor.Doctor.model.LeaveHospitalModel;
import com.quaridor.Doctor.model.PatientModel;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;
import com.quaridor.Doctor.presenter.LeaveHospitalPresenter;
import com.quaridor.Doctor.presenter.PatientPresenter;
import com.quaridor.Doctor.ui.view.LeaveHospitalView;
import com.quaridor.Doctor.ui.view.PatientView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;

import org.greenrobot.eventbus.EventBus;

public class LeaveHospitalActivity extends BaseActivity<LeaveHospitalPresenter> implements LeaveHospitalView, PatientView {


    TextView tvName;
    TextView tvSex;
    TextView tvAge;
    TextView tvIdCard;
    TextView tvMobile;
    TextView tvInDate;
    TextView tvInNo;
    TextView tvBedNo;
    TextView tvKeshi;
    TextView tvDisease;
    NoEmjEditText etMark;

    /**
     * Both ids come only from the extras. If the Intent has no extras they stay null and are still
     * passed to the presenters.
     */
    private String mHospitalizedId;
    private String mPatientId;
    /**
     * These keep the values from the extras. The detail callback does not change them, because it
     * declares its own local bedNo.
     */
    private String name, bedNo;
    private PatientPresenter mPatientPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_hospital;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is requested again on every resume, not only at creation.
        ZActivityTool.requestLandscape(this);
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.leave_hos);
        // getBundle must run first because it sets the ids used by the detail request two lines
        // below. initPresenter must run before mPatientPresenter is used.
        getBundle();
        initPresenter();
        mPatientPresenter.getPatientHospDetail(mPatientId, mHospitalizedId);

        //获取焦点，避免edittext默认获取焦点，产生软键盘挤压键盘
        tvName.setFocusableInTouchMode(true);
        tvName.setFocusable(true);
        tvName.requestFocus();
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

        name = bundle.getString("realName");
        String sex = bundle.getString("sex");
        String age = bundle.getString("age");
        String idCard = bundle.getString("idCard");
        String mobile = bundle.getString("mobile");
        String hospitalDate = bundle.getString("hospitalDate");
        bedNo = bundle.getString("bedNo");
        mHospitalizedId = bundle.getString("hospitalizedId");
        mPatientId = bundle.getString("patientId");
        bundle.getInt("position");

        tvName.setText(name);
        tvSex.setText(sex);
        tvAge.setText(age);
        tvIdCard.setText(idCard);
        tvInDate.setText(hospitalDate);
        tvBedNo.setText(bedNo);
        tvMobile.setText(mobile);
    }


    private void initPresenter() {
        setPresenter(new LeaveHospitalPresenter(new LeaveHospitalModel(), this));
        // This second presenter uses the same activity as its view, so its callbacks (bindSuccess,
        // getPatientHospDetail) land here.
        mPatientPresenter = new PatientPresenter(new PatientModel(), this);
    }

    @Override
    public void leaveHospitalSuccess() {
        // The event carries the name from the extras together with the patient id.
        EventBus.getDefault().post(new LeaveHospital(name, mPatientId));
        finish();
    }

    public void onViewClicked() {
        // An empty remark is sent as it is. No check is made before the request.
        String mark = etMark.getText().toString();
        mPresenter.leaveHospital(mHospitalizedId, mark, name, bedNo);
    }

    @Override
    public void bindSuccess(BaseEntity baseEntity) {

    }

    @Override
    public void getPatientHospDetail(PatientDetailEntity patientDetailEntity) {
        String realName = patientDetailEntity.getRealName();
        String sex = patientDetailEntity.getSex();
        String age = patientDetailEntity.getAge();
        String idcard = patientDetailEntity.getIdcard();
        String mobile = patientDetailEntity.getMobile();
        String hospitalTime = patientDetailEntity.getHospitalTime();
        String hNumber = patientDetailEntity.getHospitalNumber();
        String sectorName = patientDetailEntity.getSectorName();
        // This local shadows the bedNo field, so the bed number sent with the discharge stays the
        // one from the extras.
        String bedNo = patientDetailEntity.getBedNo();
        String categoryName = patientDetailEntity.getCategoryName();

        // A blank server value keeps whatever the extras showed. tvInNo, tvKeshi and tvDisease are
        // filled only here, so they stay empty until this callback arrives.
        if (!ZDataTool.isNullString(realName)) {
            tvName.setText(realName);
        }
        if (!ZDataTool.isNullString(sex)) {
            tvSex.setText(sex);
        }
        if (!ZDataTool.isNullString(age)) {
            tvAge.setText(age);
        }
        if (!ZDataTool.isNullString(idcard)) {
            tvIdCard.setText(idcard);
        }
        if (!ZDataTool.isNullString(mobile)) {
            tvMobile.setText(mobile);
        }
        if (!ZDataTool.isNullString(hospitalTime)) {
            tvInDate.setText(hospitalTime);
        }
        if (!ZDataTool.isNullString(hNumber)) {
            tvInNo.setText(hNumber);
        }
        if (!ZDataTool.isNullString(sectorName)) {
            tvKeshi.setText(sectorName);
        }
        if (!ZDataTool.isNullString(bedNo)) {
            tvBedNo.setText(bedNo);
        }
        if (!ZDataTool.isNullString(categoryName)) {
            tvDisease.setText(categoryName);
        }
    }
}
