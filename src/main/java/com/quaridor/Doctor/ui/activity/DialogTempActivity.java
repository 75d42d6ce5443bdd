/*
 * A two-button prompt that reports the choice through EventBus. Cancel posts
 * DialogTempHintEvent(false), ensure posts DialogTempHintEvent(true), and either one then
 * finishes. Outside touches and the back key are ignored, so a button press is the way to close it
 * and subscribers act on the flag.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.event.DialogTempHintEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogTempActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog_temp);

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
        // The event is posted before finish, so subscribers get the answer as the prompt closes.
        EventBus.getDefault().post(new DialogTempHintEvent(false));

        finish();
    }

    private void onclickEnsure(){
        EventBus.getDefault().post(new DialogTempHintEvent(true));

        finish();
    }

    private void initData() {

    }

    /**
     * Empty, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }
}
