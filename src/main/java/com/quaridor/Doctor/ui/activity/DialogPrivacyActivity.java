/*
 * A modal privacy prompt: confirming opens PrivacyActivity and closes this prompt, and cancelling
 * exits the app through ZActivityTool. Back presses and outside touches are both ignored, so one
 * of the two buttons is the only way out.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZActivityTool;

public class DialogPrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog_privacy);

        initData();
        initBaseUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initBaseUI(){
        //绑定ButterKnife
        ButterKnife.bind(this);

        setFinishOnTouchOutside(false);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onClickCancel();
                break;
            case R.id.tv_ensure:
                onclickEnsure();
                break;
        }
    }

    private void onClickCancel(){
        ZActivityTool.AppExit(this);
    }

    private void onclickEnsure(){
        // finish follows the jump, so returning from PrivacyActivity does not show the prompt
        // again.
        ZActivityTool.skipActivity(this, PrivacyActivity.class);
        finish();
    }

    private void initData() {

    }

    /**
     * Left empty to swallow the back key, so the prompt cannot be skipped.
     */
    @Override
    public void onBackPressed() {
    }
}
