/*
 * Shows a Wi-Fi network name passed in at creation and lets the user tick a checkbox to reveal IP
 * address, gateway and DNS fields, which are handed to a registered listener on save. newInstance
 * stores the name and password in the fragment arguments, and initView reads them back through
 * getBundle. The companion binding class routes clicks on the checkbox, cancel and save views to
 * onViewClicked. A listener must be registered through addIWorkerListener before save is pressed
 * with the box ticked.
 */
package com.quaridor.Doctor.ui.dialog;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.utils.ZDeviceTool;

public class ConnectWifiDialog extends BaseDialogFragment {
    EditText wifiPwdEdit;
    TextView tvCancel;
    TextView tvSave;
    TextView tvSsid;
    EditText etIpAddress;
    EditText etGateway;
    EditText etDns1;
    LinearLayout llSetting;
    LinearLayout ll_pwd_edit;
    CheckBox checkBox;
    private String ssid;
    private String pwd;
    private IReasonListener mListener;
    WifiManager wifiManager;

    /**
     * Arguments go in a Bundle rather than a constructor so they survive the system recreating the
     * fragment, for example after a rotation.
     */
    public static com.quaridor.Doctor.ui.dialog.ConnectWifiDialog newInstance(String ssid, String pwd) {
        com.quaridor.Doctor.ui.dialog.ConnectWifiDialog dialog = new com.quaridor.Doctor.ui.dialog.ConnectWifiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("pwd", pwd);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        ssid = bundle.getString("ssid");
        pwd = bundle.getString("pwd");
    }

    @Override
    protected int initWidth() {
        // Multiplying before the integer division keeps precision; a 1920-pixel-wide screen gives
        // 1920*4/5 = 1536.
        return ZDeviceTool.getScreenWidth(MainApplication.getContext())*4/5;
    }

    @Override
    protected int initHeight() {
        return ZDeviceTool.getScreenHeight(MainApplication.getContext())*3/5;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_connect_wifi;
    }


    @Override
    protected void initView(View view) {
        getBundle();
        tvSsid.setText(ssid);
        // The password row is hidden on every open, and nothing in this class makes it visible
        // again.
        ll_pwd_edit.setVisibility(View.GONE);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_check:
                if(checkBox.isChecked()){
                    llSetting.setVisibility(View.VISIBLE);
                }else {
                    llSetting.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                // Only a ticked box sends the static settings; saving with the box unticked just
                // closes the dialog without calling the listener.
                if(checkBox.isChecked()){
                    mListener.onTypeClick(etIpAddress.getText().toString(),etGateway.getText().toString(),etDns1.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Receives the typed address settings as raw strings; this dialog does no format checking
     * before passing them on.
     */
    public interface IReasonListener {
        void onTypeClick(String ip,String gateway,String dns1);
        void onTypeClick(String ip,String gateway,String dns1,String pwd,String ssid);
    }

    public void addIWorkerListener(IReasonListener listener) {
        mListener = listener;
    }


}
