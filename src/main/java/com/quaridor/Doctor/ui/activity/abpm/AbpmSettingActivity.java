/*
 * Lets a user view and edit the daytime and night high and low values for a patient's blood
 * pressure monitoring device, and stop that monitoring. initView builds the presenter before
 * reading the intent extras, so the presenter exists when the settings are requested. The
 * presenter answers through getAbpmSettingData, updateAbpmSetting and stopAbpmMonitor. The record
 * id received with the settings is kept and sent back with the later update. A successful update
 * or stop posts EventBus events so other screens refresh, then closes this one.
 */
package com.quaridor.Doctor.ui.activity.abpm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.UpdateAbpmChart;
import com.quaridor.Doctor.event.UpdateWorkbenchAbpm;
import com.quaridor.Doctor.model.AbpmSettingModel;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;
import com.quaridor.Doctor.presenter.AbpmSettingPresenter;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.view.AbpmSettingView;

import org.greenrobot.eventbus.EventBus;

public class AbpmSettingActivity
        extends BaseActivity<AbpmSettingPresenter>
        implements AbpmSettingView {

    /**
     * Package-visible so the matching ViewBinding class can assign them.
     */
    EditText etDaytimeGaoya, etDaytimeDiya, etNightGaoya, etNightDiya;
    TextView tvSnNo, tvPatientInfo;

    /**
     * Read from the intent extras; used both to load the settings and to stop monitoring.
     */
    private String hospitalizedId;

    /**
     * Id of the loaded settings record. It stays null until getAbpmSettingData receives a non-null
     * entity, and it is passed unchanged to updateAbpmSetting.
     */
    private String dynRuleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abpm_setting;
    }

    @Override
    protected void initView() {
        // Order matters here: initData calls mPresenter, so the presenter must be set first.
        initPresenter();
        initData();
    }

    private void initData() {
        setUpTitle(getString(R.string.abpm_setting));
        Bundle bundle = getIntent().getExtras();
        // Without extras the title is still set but nothing is loaded, so hospitalizedId stays
        // null.
        if (bundle == null) {
            return;
        }
        String info = bundle.getString("info");
        tvPatientInfo.setText(info);
        hospitalizedId = bundle.getString("hospitalizedId");
        String sn = bundle.getString("sn");
        // For example, sn "A1" gives the device-number prefix, a space, then "A1"; a missing sn
        // prints as "null".
        tvSnNo.setText(String.format("%s %s", getString(R.string.device_sn_hao), sn));
        mPresenter.getAbpmSettingData(hospitalizedId);
    }

    private void initPresenter() {
        setPresenter(new AbpmSettingPresenter(new AbpmSettingModel(), this));
    }

    /**
     * Only the save and stop ids are handled, and any other id falls through the switch with no
     * effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_measure:
                showHintDialog();
                break;
            case R.id.tv_save_setting:
                // The four inputs are checked in order, and the first empty one shows its own hint
                // and aborts. No request is sent unless all four hold text, and the contents are
                // not checked for being numeric here.
                String daytimeHigh = etDaytimeGaoya.getText().toString();
                if (TextUtils.isEmpty(etDaytimeGaoya.getText().toString())) {
                    showMessage(getString(R.string.abpm_daytime_sp_hint));
                    return;
                }
                String daytimeLow = etDaytimeDiya.getText().toString();
                if (TextUtils.isEmpty(etDaytimeDiya.getText().toString())) {
                    showMessage(getString(R.string.abpm_daytime_dp_hint));
                    return;
                }
                String nightHigh = etNightGaoya.getText().toString();
                if (TextUtils.isEmpty(etNightGaoya.getText().toString())) {
                    showMessage(getString(R.string.abpm_nighttime_sp_hint));
                    return;
                }
                String nightLow = etNightDiya.getText().toString();
                if (TextUtils.isEmpty(etNightDiya.getText().toString())) {
                    showMessage(getString(R.string.abpm_nighttime_dp_hint));
                    return;
                }
                mPresenter.updateAbpmSetting(daytimeHigh, daytimeLow, dynRuleId, nightHigh, nightLow);
                break;
        }
    }

    @Override
    public void getAbpmSettingData(BindAbpmEntity bindAbpmEntity) {
        // A null entity leaves the inputs as they are and dynRuleId unset. The catch keeps a
        // failing getter or setter from crashing the screen, though inputs filled before the
        // failure keep their new text.
        if (bindAbpmEntity != null) {
            try {
                etDaytimeGaoya.setText(bindAbpmEntity.getDaytimeHigh());
                etDaytimeDiya.setText(bindAbpmEntity.getDaytimeLow());
                etNightGaoya.setText(bindAbpmEntity.getNightTimeHigh());
                etNightDiya.setText(bindAbpmEntity.getNightTimeLow());
                dynRuleId = bindAbpmEntity.getId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void updateAbpmSetting(boolean result) {
        // The loading indicator is hidden whichever way the result turns out.
        hideLoading();
        if (result) {
            showMessage(getString(R.string.update_success));
            // Lets subscribers redraw the chart before this screen closes.
            EventBus.getDefault().post(new UpdateAbpmChart());
            AbpmSettingActivity.this.finish();
        } else {
            showMessage(getString(R.string.update_failure));
        }
    }

    @Override
    public void stopAbpmMonitor(boolean result) {
        hideLoading();
        if (result) {
            showMessage(getString(R.string.terminated));
            // Stopping posts three events so that the workbench entry, the workbench list and the
            // chart all refresh.
            EventBus.getDefault().post(new UpdateWorkbenchAbpm());
            EventBus.getDefault().post(new Event.RefreshWorkbenchList());
            EventBus.getDefault().post(new UpdateAbpmChart());
            AbpmSettingActivity.this.finish();
        } else {
            showMessage(getString(R.string.terminate_failure));
        }
    }

    private void showHintDialog() {
        // The left button sends the stop request and the right one only dismisses the dialog, so
        // monitoring stops only after this confirmation.
        new CommonDialog(this)
                .title(getString(R.string.Confirm_termination))
                .message(getString(R.string.hint_confirm_termination))
                .leftText(getString(R.string.stop_measure))
                .rightText(getString(R.string.cancel))
                .setleftOnClickListener(view -> mPresenter.stopAbpmMonitor(hospitalizedId))
                .builder()
                .show();
    }
}
