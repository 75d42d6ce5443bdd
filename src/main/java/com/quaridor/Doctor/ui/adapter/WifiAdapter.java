/*
 * Shows one row per scanned WifiBean: the network name taken from its ScanResult SSID, and a Wi-Fi
 * icon and status label that reflect isConnect().
 */
package com.quaridor.Doctor.ui.adapter;

import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gxw.wificonnhelperlib.utils.bean.WifiBean;

import java.util.List;

public class WifiAdapter extends BaseQuickAdapter<WifiBean, BaseViewHolder> {

    public WifiAdapter(List<WifiBean> dataList) {
        super(R.layout.adapter_wifi, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, WifiBean item) {
        ScanResult scanResult = item.getScanResult();
        // When there is no ScanResult, tv_name is not set in this call.
        if (scanResult != null) {
            String name = scanResult.SSID;
            helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        }
        ImageView wifiView = helper.getView(R.id.iv_wifi);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // A connected row gets the wifi_white drawable tinted color_1ABC9C and the connected
        // string. Any other row gets the untinted resource and an empty label, which also clears a
        // label left by a recycled connected row.
        Drawable sourceDrawable = ZUiUtils.getDrawablebyResource(R.drawable.wifi_white);
        if (item.isConnect()) {
            wifiView.setImageDrawable(ZUiUtils.tintDrawable(sourceDrawable, ZUiUtils.getColor(R.color.color_1ABC9C)));
            tvStatus.setText(R.string.connected);
        } else {
            wifiView.setImageResource(R.drawable.wifi_white);
            tvStatus.setText("");
        }
    }
}
