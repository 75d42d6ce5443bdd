/*
 * Collects a Wi-Fi SSID and password in a dialog and passes them to a registered listener on save.
 * The companion binding class fills the view fields and routes clicks to onViewClicked. Cancel
 * only dismisses the dialog.
 */
package com.quaridor.Doctor.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.utils.ZDeviceTool;

public class AddWifiDialog extends BaseDialogFragment {

    TextView tvTitle;
    EditText wifiSsidEdit;
    EditText wifiPwdEdit;
    TextView tvCancel;
    TextView tvSave;
    private IReasonListener mListener;

    public AddWifiDialog() {
    }

    public static AddWifiDialog newInstance() {
        return new AddWifiDialog();
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int initWidth() {
        // The width is three fifths of the screen width, so 1080 px gives 648 px.
        return ZDeviceTool.getScreenWidth(MainApplication.getContext()) * 3 / 5;
    }

    @Override
    protected int initHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wlan_ssid_pwd;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                // Save is ignored while the SSID is empty, but the password may be blank. The
                // listener set through addIWorkerListener receives both values before the dialog
                // closes.
                if (!TextUtils.isEmpty(wifiSsidEdit.getText().toString())){
                    mListener.onTypeClick(wifiSsidEdit.getText().toString(), wifiPwdEdit.getText().toString());
                    dismiss();
                }
                break;
        }
    }

    public void addIWorkerListener(IReasonListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for the save button. It receives the SSID and then the password, as entered.
     */
    public interface IReasonListener {
        void onTypeClick(String ssid, String pwd);
    }
}
