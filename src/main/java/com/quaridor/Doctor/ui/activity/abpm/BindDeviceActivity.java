/*
 * Binds a blood pressure device serial number to a hospitalization and patient, or unbinds the one
 * already bound. On start it asks the presenter for the bound number and, if there is one, shows
 * it in tvBindSn. From then on, non-empty text in tvBindSn both blocks a new bind and allows
 * unbinding. The serial can be typed into etSn or filled in from QRCodeScanActivity, and a scan
 * also switches ll_unbind from unbind to bind mode through the unbind flag. Presenter callbacks
 * report the outcome and post Event.RefreshWorkbenchList so the workbench list reloads.
 */
package com.quaridor.Doctor.ui.activity.abpm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.BindAbpmModel;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;
import com.quaridor.Doctor.presenter.BindAbpmPresenter;
import com.quaridor.Doctor.ui.activity.QRCodeScanActivity;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.view.BindAbpmView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BindDeviceActivity
        extends BaseActivity<BindAbpmPresenter>
        implements BindAbpmView {
    /**
     * Package-visible so BindDeviceActivity_ViewBinding can assign them.
     */
    TextView tvBindSn;
    TextView tvUnbind, tvBind;
    ImageView ivAbpm, ivScan;
    NoEmjEditText etSn;

    private String hospitalizedId;
    private String patientId;

    /**
     * Passed to the scan activity; onActivityResult compares against it to pick out the scan
     * result.
     */
    private int requestCode = 6666;
    /**
     * True while ll_unbind acts as unbind; a successful scan sets it to false so the control binds
     * instead. Nothing here sets it back to true.
     */
    private boolean unbind = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.device_bind);
        initPresenter();
        initData();
        initListener();
    }

    private void initListener() {
        // throttleFirst passes the first click and ignores further clicks for one second, so rapid
        // taps send only one bind request.
        RxView.clicks(tvBind)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With no serial entered the click does nothing. If a serial is already
                        // shown as bound, a hint dialog appears instead of a request.
                        if (TextUtils.isEmpty(etSn.getText().toString())) return;
                        if (TextUtils.isEmpty(tvBindSn.getText().toString())) {
                            mPresenter.bindDynBpDev(hospitalizedId, patientId, etSn.getText().toString());
                        } else {
                            showDialog(getString(R.string.bind_service_hint));
                        }
                    }
                });
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing intent or missing extras leaves both ids null and skips the lookup of the
        // bound device.
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        hospitalizedId = bundle.getString("hospitalizedId");
        patientId = bundle.getString("patientId");
        mPresenter.getBindDynBpDev(hospitalizedId);
    }

    private void initPresenter() {
        setPresenter(new BindAbpmPresenter(new BindAbpmModel(), this));
    }


    /**
     * A single-button hint dialog, used both for server messages and for the already-bound
     * warning.
     */
    private void showDialog(String message) {
        new CommonHintDialog(this)
                .title(getString(R.string.tip))
                .message(message)
                .sureText(getString(R.string.sure))
                .builder()
                .show();
    }

    @Override
    public void bindAbpmData(BaseEntity<BindAbpmEntity> entity) {
        hideLoading();
        // Any status other than 200 counts as failure and shows the server's message. On success
        // the caller receives RESULT_OK before this screen closes.
        if (entity.getStatus() != 200) {
            showDialog(entity.getMessage());
        } else {
            showMessage(getString(R.string.device_bind_success));
            EventBus.getDefault().post(new Event.RefreshWorkbenchList());
            setResult(RESULT_OK);
            BindDeviceActivity.this.finish();
        }
    }

    @Override
    public void getBindDynBpDev(BaseEntity entity) {
        // The data is turned into text with String.valueOf; for example, data "X9" shows the
        // serial prefix immediately followed by "X9". A null data or a non-200 status leaves
        // tvBindSn unchanged.
        if (entity.getStatus() == 200) {
            String sn = entity.getData() == null ? "" : String.valueOf(entity.getData());
            if (!TextUtils.isEmpty(sn)) {
                tvBindSn.setText(String.format("%s%s", getString(R.string.ABPM_sn), sn));
                tvBindSn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void stopAbpmMonitor(boolean result) {
        hideLoading();
        if (result) {
            showMessage(getString(R.string.unbind_success));
            // The text is cleared as well as hidden because the later checks test tvBindSn's text,
            // not its visibility.
            tvBindSn.setVisibility(View.GONE);
            tvBindSn.setText("");
            EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        } else {
            showMessage(getString(R.string.unbind_failure));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                Intent intent = new Intent(this, QRCodeScanActivity.class);
                intent.putExtra("scanType", "scanDeviceSN");
                startActivityForResult(intent, requestCode);
                break;
            case R.id.ll_unbind:
                if (unbind) { // 解绑
                    // Unbinding needs a shown serial and a confirmation; the right button sends
                    // the stop request, and the answer comes back through stopAbpmMonitor.
                    if (!TextUtils.isEmpty(tvBindSn.getText().toString())) {
                        new CommonDialog(this)
                                .title(getString(R.string.tip))
                                .message(getString(R.string.unbind_tip))
                                .leftText(getString(R.string.cancel))
                                .rightText(getString(R.string.sure))
                                .setRightOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mPresenter.stopAbpmMonitor(hospitalizedId);
                                    }
                                })
                                .builder()
                                .show();
                    }
                } else { // 绑定
                    // Same rules as the tvBind click handler: there must be an entered serial and
                    // no serial already shown as bound.
                    if (TextUtils.isEmpty(etSn.getText().toString())) return;
                    if (TextUtils.isEmpty(tvBindSn.getText().toString())) {
                        mPresenter.bindDynBpDev(hospitalizedId, patientId, etSn.getText().toString());
                    } else {
                        showDialog(getString(R.string.bind_service_hint));
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a non-empty "result" extra is used; any other result leaves the
        // screen unchanged.
        if (requestCode == this.requestCode) {
            if (resultCode == 1) {
                String result = data.getStringExtra("result");
                if (!ZDataTool.isNullString(result)) {
                    // Fills in the serial, hides the bound-serial label, relabels the unbind text
                    // as bind and hides the scan and bind controls while keeping their layout
                    // space. Submitting then goes through the ll_unbind branch with unbind false.
                    // Hiding tvBindSn does not clear its text, so a serial that was already bound
                    // still triggers the already-bound hint.
                    etSn.setText(result);
                    tvBindSn.setVisibility(View.GONE);
                    ivAbpm.setVisibility(View.VISIBLE);
                    tvUnbind.setText(R.string.bind);
                    ivScan.setVisibility(View.INVISIBLE);
                    tvBind.setVisibility(View.INVISIBLE);
                    unbind = false;
                }
            }
        }
    }
}
