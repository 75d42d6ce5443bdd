/*
 * Shows one patient's header above four tabs that share one fragment container: chat, health data,
 * medication data and early warnings. initView reads the patient and doctor fields from the
 * launching intent, fills the header, and opens the health data tab through fragmentSelect. When
 * the "type" extra is 2, the tab bar is trimmed and the chat uses the sender avatar passed in the
 * extras. The chat fragment is kept in a field so that onBackPressed can tell it to save its
 * message.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.ChatOnlineFragment;
import com.quaridor.Doctor.ui.fragment.EarlyWarningOutsideFragment;
import com.quaridor.Doctor.ui.fragment.MedicationDataFragment;
import com.quaridor.Doctor.ui.fragment.outside.OutsidePatientDataFragment;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class OutsideTabDetailActivity extends BaseActivity {
    CircleImageView ivHead;
    TextView tvName;
    RadioButton radio1;
    RadioButton radio2;
    RadioButton radio3;
    RadioButton radio4;

    private ChatOnlineFragment mChatOnlineFragment;
    private String mPatientId;
    private String mUserID;
    private String mName;
    private String mAvatar;
    private int mFriendType;
    private String mUserName;
    private String doctorId;
    private String doctorUserId;
    private String mSendAvatar;
    /**
     * Read from the "type" extra. getInt returns 0 when the key is absent, so only an explicit 2
     * gives the trimmed tab bar.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outside_tab_detail;
    }

    @Override
    protected void initView() {
        getBundle();
        // radio2 is passed as if it had been clicked, so the health data tab is both checked and
        // shown at startup.
        fragmentSelect(radio2);
    }

    private void getBundle() {
        Intent intent = getIntent();
        // With no intent or no extras, every field keeps its default and the header stays
        // unfilled.
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        mPatientId = bundle.getString("targetBizId");
        mUserID = bundle.getString("targetUserId");
        mName = bundle.getString("realName");
        mAvatar = bundle.getString("avatar");
        mFriendType = bundle.getInt("FriendType");
        type = bundle.getInt("type");
        mUserName = bundle.getString("userName");
        doctorId = bundle.getString("doctorId");
        mSendAvatar = bundle.getString("mSendAvatar");
        doctorUserId = bundle.getString("doctorUserId");
        if (!ZDataTool.isNullString(mName)) {
            tvName.setText(mName);
        }
        // Glide shows the default head while loading and again if the load fails, and sizes the
        // image to 100 by 100.
        Glide.with(OutsideTabDetailActivity.this)
                .load(AppConfig.API_SERVER_URL + mAvatar)
                .apply(new RequestOptions()
                        .error(R.drawable.default_head)
                        .placeholder(R.drawable.default_head)
                        .override(100, 100)).into(ivHead);
        // Type 2 hides the early warning tab, and the chat tab too when no doctor is set
        if (type == 2) {
            if (TextUtils.isEmpty(doctorId)) {
                radio1.setVisibility(View.GONE);
                // With radio1 gone, radio2 becomes the leftmost tab and takes the left-edge
                // background. radio3 takes the right-edge background because radio4 is hidden.
                radio2.setBackground(ZToast.getDrawable(MainApplication.getContext(), R.drawable.selector_custom_tab_left));
            }
            radio3.setBackground(ZToast.getDrawable(MainApplication.getContext(), R.drawable.selector_custom_tab_right));
            radio4.setVisibility(View.GONE);
        }

    }

    private void showChatOnlineFragment() {
        // A new chat fragment is created each time radio1 is selected and replaces the one in the
        // field, so onBackPressed saves only the latest one.
        mChatOnlineFragment = ChatOnlineFragment.newInstance(
                mPatientId,
                mUserID,
                mFriendType,
                mName,
                mAvatar,
                type == 2 ? mSendAvatar : MainApplication.getInstance().getUserInfo().getUser().getAvatar(),
                mUserName,
                doctorId,
                doctorUserId);
        ZFragmentTool.showFragment(this, mChatOnlineFragment, R.id.fl_container);
    }

    private void showHealthDataFragment() {
        ZFragmentTool.showFragment(this, OutsidePatientDataFragment.newInstance(mPatientId), R.id.fl_container);
    }

    private void showMedicationDataFragment() {
        ZFragmentTool.showFragment(this, MedicationDataFragment.newInstance(mPatientId), R.id.fl_container);
    }

    private void showEarlyWarningFragment() {
        ZFragmentTool.showFragment(this, EarlyWarningOutsideFragment.newInstance(mPatientId), R.id.fl_container);
    }

    @Override
    public void onBackPressed() {
        // The field is set only after the chat tab has been opened once; before that there is
        // nothing to save.
        if (mChatOnlineFragment != null) {
            mChatOnlineFragment.saveMsg();
        }
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_right:
                Bundle bundle = new Bundle();
                // OutsideUserInfoActivity receives "type" only when it is 2; otherwise it gets
                // patientId alone.
                if (type == 2) bundle.putInt("type", 2);
                bundle.putString("patientId", mPatientId);
                ZActivityTool.skipActivity(this, OutsideUserInfoActivity.class, bundle);
                break;
        }
    }

    public void fragmentSelect(View view) {
        // Each case checks its radio button itself, so calls from code, as in initView, keep the
        // tab bar in step with the fragment shown.
        switch (view.getId()) {
            case R.id.radio1:
                radio1.setChecked(true);
                showChatOnlineFragment();
                break;
            case R.id.radio2:
                radio2.setChecked(true);
                showHealthDataFragment();
                break;
            case R.id.radio3:
                radio3.setChecked(true);
                showMedicationDataFragment();
                break;
            case R.id.radio4:
                radio4.setChecked(true);
                showEarlyWarningFragment();
                break;
        }
    }

}
