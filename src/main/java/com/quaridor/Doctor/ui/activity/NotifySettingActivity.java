/*
 * Lets the user switch notification settings on or off and sends each change at once. The saved
 * "isn" flag picks one of two groups. With the flag, two switches for inside notifications are
 * shown and filled through getNotifyStatus. Without it, three switches for outside notifications
 * are shown and filled through getExternalNotifyStatus. The fetched id and switch states are kept
 * in fields, onCheckedChanged updates the field for the toggled switch, and submit posts the whole
 * group with that id.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.NotifySettingModel;
import com.quaridor.Doctor.model.entity.NotifyExternalSettingEntity;
import com.quaridor.Doctor.model.entity.NotifySettingEntity;
import com.quaridor.Doctor.presenter.NotifySettingPresenter;
import com.quaridor.Doctor.ui.view.NotifySettingView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.kyleduo.switchbutton.SwitchButton;

public class NotifySettingActivity extends BaseActivity<NotifySettingPresenter> implements NotifySettingView, CompoundButton.OnCheckedChangeListener {

    TextView tvNotifyTitle;
    SwitchButton sbtnAdvice;
    SwitchButton sbtnAbnormal;

    /**
     * Mirrors the switch states. submit sends these fields, not values read back from the
     * switches.
     */
    private boolean mAdvice = false;
    private boolean mAbnormal = false;

    /**
     * Record id from the last status response. It stays null until a response arrives.
     */
    private String mID;

    /**
     * Copy of the "isn" preference, read once in initView. shoType, initData and submit all branch
     * on it.
     */
    private boolean isN;
    LinearLayout llInside;
    SwitchButton sbtnLeavePatientFlow;
    SwitchButton sbtnLeaveSendMsg;
    SwitchButton sbtnLeavePatientBsException;
    LinearLayout llOutside;

    private boolean mLeavePatientBsException = false;
    private boolean mLeavePatientFlow = false;
    private boolean mLeaveSendMsg = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Landscape is requested only when the "isn" preference is true, and the check runs again
        // on every start.
        if (ZSPTool.getBoolean("isn")) {
            ZActivityTool.requestLandscape(this);
        }
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.msg_notification);
        // Must be read before shoType and initData, because both branch on it.
        isN = ZSPTool.getBoolean("isn");
        shoType();
        // initData also creates the presenter, so nothing may call mPresenter before this line.
        initData();
        initListener();
    }

    private void initListener() {
        sbtnAdvice.setOnCheckedChangeListener(this);
        sbtnAbnormal.setOnCheckedChangeListener(this);
        sbtnLeavePatientBsException.setOnCheckedChangeListener(this);
        sbtnLeavePatientFlow.setOnCheckedChangeListener(this);
        sbtnLeaveSendMsg.setOnCheckedChangeListener(this);
    }

    private void initData() {
        setPresenter(new NotifySettingPresenter(new NotifySettingModel(), this));
        if (isN) {
            mPresenter.getNotifyStatus();
        } else {
            mPresenter.getExternalNotifyStatus();
        }
    }

    // Shows either the inside or the outside settings group, depending on the "isn" flag
    private void shoType() {
        if (isN) {
            llInside.setVisibility(View.VISIBLE);
            llOutside.setVisibility(View.GONE);
            tvNotifyTitle.setText(R.string.inside_notification);
        } else {
            llOutside.setVisibility(View.VISIBLE);
            llInside.setVisibility(View.GONE);
            tvNotifyTitle.setText(R.string.outside_notification);
        }
    }

    private void submit() {
        if (isN) {
            mPresenter.setMessage(mAdvice, mAbnormal, mID);
        } else {
            mPresenter.setExternalMessage(mLeavePatientBsException, mLeavePatientFlow, mLeaveSendMsg, mID);
        }
    }

    @Override
    public void setMessage(BaseEntity entity) {

    }

    @Override
    public void getNotifyStatus(NotifySettingEntity entity) {
        // A null response leaves every switch field at its default of false and leaves mID null.
        if (entity == null) return;
        mID = entity.getId();
        mAdvice = entity.isNotPlanRemind();
        mAbnormal = entity.isPatientBsException();
        sbtnAdvice.setChecked(mAdvice);
        sbtnAbnormal.setChecked(mAbnormal);
    }

    @Override
    public void getExternalNotifyStatus(NotifyExternalSettingEntity entity) {
        if (entity == null) return;
        mID = entity.getId();
        mLeavePatientBsException = entity.isLeavePatientBsException();
        mLeavePatientFlow = entity.isLeavePatientFlow();
        mLeaveSendMsg = entity.isLeaveSendMsg();
        sbtnLeavePatientBsException.setChecked(mLeavePatientBsException);
        sbtnLeavePatientFlow.setChecked(mLeavePatientFlow);
        sbtnLeaveSendMsg.setChecked(mLeaveSendMsg);
    }

    @Override
    public void setExternalMessage(BaseEntity entity) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A switch id not listed here changes no field but still leads to submit. Example: turning
        // sbtnAbnormal off sets mAbnormal to false, and submit then sends it together with the
        // unchanged mAdvice.
        switch (buttonView.getId()) {
            case R.id.sbtn_advice:
                mAdvice = isChecked;
                break;
            case R.id.sbtn_abnormal:
                mAbnormal = isChecked;
                break;
            case R.id.sbtn_leavePatientBsException:
                mLeavePatientBsException = isChecked;
                break;
            case R.id.sbtn_leavePatientFlow:
                mLeavePatientFlow = isChecked;
                break;
            case R.id.sbtn_leaveSendMsg:
                mLeaveSendMsg = isChecked;
                break;
        }
        // The whole group for the current mode is sent on each toggle: both inside values, or all
        // three outside values.
        submit();
    }

}
