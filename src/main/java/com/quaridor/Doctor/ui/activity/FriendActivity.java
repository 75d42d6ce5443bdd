/*
 * Hosts a ContactFragment in the fl_container slot, with its title and fragment set by the integer
 * "type" extra: 2 for special attention, 1 for doctor friends.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.fragment.ContactFragment;
import com.quaridor.Doctor.utils.ZFragmentTool;

public class FriendActivity extends BaseActivity {

    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initView() {
        initIntent();
        initType();
    }

    /**
     * Any other type, including the default 0, sets no title and shows no fragment.
     */
    private void initType() {
        if (mType == 2) {
            setUpTitle(getString(R.string.special_attention));
            ZFragmentTool.showFragment(this, ContactFragment.newInstance(mType), R.id.fl_container);

        } else if (mType == 1) {
            setUpTitle(getString(R.string.doctor_friend));
            ZFragmentTool.showFragment(this, ContactFragment.newInstance(mType), R.id.fl_container);

        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A missing extra reads as 0.
        mType = intent.getIntExtra("type", 0);

    }


}
