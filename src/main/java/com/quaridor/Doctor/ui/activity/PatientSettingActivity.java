/*
 * Lets the doctor change a patient's memo name and follow state, then submits both through
 * PatientSettingPresenter and closes once the presenter reports back. initView first copies the
 * launching intent's extras into fields, then fills the views from them and creates the presenter.
 * onViewClicked either toggles the follow flag locally or sends the save, and
 * updatePatientLeaveRemarks ends the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.PatientSettingModel;
import com.quaridor.Doctor.presenter.PatientSettingPresenter;
import com.quaridor.Doctor.ui.view.PatientSettingView;
import com.quaridor.Doctor.utils.ZDataTool;

public class PatientSettingActivity extends BaseActivity<PatientSettingPresenter>
        implements PatientSettingView {

    TextView tvPatientRealName;
    EditText etMemoName;
    ImageView ivFollowed;
    LinearLayout llFollowed;
    TextView tvSave;

    private String mPatientId;
    /**
     * Follow flag as sent on save: 1 shows the solid heart, and any other value, including the 0
     * given when the extra is missing, shows the empty one.
     */
    private int isFollowed;
    private String mMemoName;
    private String mRealName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_patient;
    }

    @Override
    protected void initView() {
        // Must run before the views are filled, because every check below reads the fields it
        // sets.
        getBundle();
        setUpTitle(getString(R.string.patient_setting));
        // When isNullString reports a name as missing, the layout's own text stays in place.
        if (!ZDataTool.isNullString(mRealName))
            tvPatientRealName.setText(mRealName);

        if (!ZDataTool.isNullString(mMemoName))
            etMemoName.setText(mMemoName);

        ivFollowed.setImageResource(isFollowed == 1 ? R.drawable.ic_love_solid : R.drawable.ic_love_null);

        setPresenter(new PatientSettingPresenter(new PatientSettingModel(), this));
    }

    private void getBundle() {
        Intent intent = getIntent();
        // Without an intent or extras the fields stay null and 0, so the screen opens blank and
        // unfollowed, and a save passes a null mPatientId to the presenter.
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;
        mPatientId = bundle.getString("patientId");
        mMemoName = bundle.getString("memoName");
        mRealName = bundle.getString("realName");
        isFollowed = bundle.getInt("isFollowed");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_followed:
                // 1: 已关注, 2: 未关注
                if (isFollowed == 1) {
                    isFollowed = 2;
                    ivFollowed.setImageResource(R.drawable.ic_love_null);
                } else {
                    isFollowed = 1;
                    ivFollowed.setImageResource(R.drawable.ic_love_solid);
                }
                break;
            case R.id.tv_save:
                // The edited text is sent as is, so clearing the field submits an empty memo; the
                // flag goes as its decimal string, such as "2".
                String editMemo = etMemoName.getText().toString();
                mPresenter.updatePatientLeaveRemarks(String.valueOf(isFollowed), mPatientId, editMemo);
                break;
        }
    }

    @Override
    public void updatePatientLeaveRemarks(BaseEntity baseEntity) {
        // The screen closes only when the presenter delivers this callback, and the returned
        // entity is not inspected.
        finish();
    }
}
