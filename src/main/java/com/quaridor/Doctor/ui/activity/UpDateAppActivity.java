/*
 * Shows the update layout in landscape, which is requested again on every start; there is no view
 * setup of its own.
 */
package com.quaridor.Doctor.ui.activity;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZActivityTool;

public class UpDateAppActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        ZActivityTool.requestLandscape(this);
    }
}
