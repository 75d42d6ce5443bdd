/*
 * Reuses the Wi-Fi connect layout, showing only the password row. Save reads the typed text,
 * dismisses, and then passes the text to the single listener; cancel only closes.
 */
package com.quaridor.Doctor.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.utils.ZDeviceTool;

/**
 * 连接加密 Wi-Fi 时输入密码：标题为“连接到 SSID”，保存时把密码交给监听后关闭。
 * 用 dialog_connect_wifi 布局，只留密码一行（静态 IP 设置那部分隐藏）。
 */
public class WifiDialog extends BaseDialogFragment {

    private EditText wifiPwdEdit;
    /**
     * There is only one listener, and addOnSureClickListener replaces any earlier one. It is read
     * at click time, so it may be set after show.
     */
    private OnSureClickListener mListener;

    public WifiDialog() {
    }

    public static WifiDialog newInstance(String title) {
        WifiDialog dialog = new WifiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        TextView tvSsid = view.findViewById(R.id.tv_ssid);
        if (getArguments() != null) {
            tvSsid.setText(getArguments().getString("title"));
        }
        wifiPwdEdit = view.findViewById(R.id.wifi_pwd_edit);
        view.findViewById(R.id.cb_check).setVisibility(View.GONE);
        view.findViewById(R.id.ll_setting).setVisibility(View.GONE);
        // The password row is made visible explicitly, so it shows whatever its visibility is in
        // the layout.
        view.findViewById(R.id.ll_pwd_edit).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            // The text is passed on unchecked; an empty field is handed over as the empty string.
            String pwd = wifiPwdEdit.getText().toString();
            // The dialog is dismissed before the listener runs, so the connect attempt starts with
            // the dialog already closing.
            dismiss();
            if (mListener != null) {
                mListener.onSureClick(pwd);
            }
        });
    }

    @Override
    protected int initWidth() {
        // On a 1280-pixel-wide screen this gives 768; multiplying first keeps integer division
        // from losing precision.
        return ZDeviceTool.getScreenWidth(MainApplication.getContext()) * 3 / 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_connect_wifi;
    }

    public void addOnSureClickListener(OnSureClickListener listener) {
        mListener = listener;
    }

    public interface OnSureClickListener {
        void onSureClick(String pwd);
    }
}
