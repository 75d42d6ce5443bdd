/*
 * Shows a Wi-Fi switch and, while it is on, a list of scanned networks. A runnable that reposts
 * itself on the RecyclerView rebuilds the list every SCAN_INTERVAL milliseconds. mEnabled is the
 * one flag read by the switch, the scan loop and refreshWifiList, and only showSwitch sets it and
 * starts or stops the loop. A row tap goes through connectWifi to the WifiConnector, which reports
 * back through the WifiConnListener callbacks; each callback shows a message, and success or
 * failure also rescans. onDestroy removes the pending runnable.
 */
package com.quaridor.Doctor.ui.activity.wlan;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.adapter.WifiAdapter;
import com.quaridor.Doctor.ui.dialog.AddWifiDialog;
import com.quaridor.Doctor.ui.dialog.WifiDialog;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gxw.wificonnhelperlib.utils.WifiAdmin;
import com.gxw.wificonnhelperlib.utils.WifiConnListener;
import com.gxw.wificonnhelperlib.utils.WifiConnector;
import com.gxw.wificonnhelperlib.utils.bean.WifiBean;
import com.gxw.wificonnhelperlib.utils.bean.WifiBeanConn;

import java.util.ArrayList;
import java.util.List;

/**
 * WLAN 设置（旧版，新版为 WifiSettingActivity）：img_wlan_switch 开关 WLAN，列表显示扫描到的网络，
 * 点击连接（加密网络先输入密码），tv_right 手动添加网络（AddWifiDialog）。
 */
public class WLanActivity extends BaseActivity implements WifiConnListener {
    /**
     * These three views must already be set when initView runs, since initView and showSwitch use
     * them directly.
     */
    ImageView mImageViewSwitch;
    RecyclerView wifiList;
    TextView tvRight;

    /**
     * 打开时每隔这么久重新扫描一次
     */
    private static final long SCAN_INTERVAL = 3000;

    private WifiManager mWifiManager;
    private WifiAdmin wifiAdmin;
    private WifiConnector mConnector;
    private WifiAdapter mAdapter;
    /**
     * The adapter is built on this same list object, and refreshWifiList refills it in place.
     */
    private final List<WifiBean> mWifiBeans = new ArrayList<>();
    /**
     * 开关状态：setWifiEnabled 是异步的，以用户选的为准
     */
    private boolean mEnabled;

    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            refreshWifiList();
            // The loop reposts only while mEnabled is true, so turning the switch off ends it
            // after the current pass.
            if (mEnabled && wifiList != null) {
                wifiList.postDelayed(this, SCAN_INTERVAL);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wlan;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.wlan);
        tvRight.setText(R.string.add);
        // mWifiManager can be null. isWifiEnabled and the switch handler both check for that
        // before using it.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiAdmin = new WifiAdmin(this);
        mConnector = new WifiConnector(this);
        initList();
        // The starting switch state comes from the system. If Wi-Fi is on, the first scan is
        // posted at once.
        showSwitch(isWifiEnabled());
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        wifiList.setLayoutManager(manager);
        mAdapter = new WifiAdapter(mWifiBeans);
        wifiList.setAdapter(mAdapter);
        wifiList.addItemDecoration(new MyDividerITemDecoration(this, manager.getOrientation()));
        wifiList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                WifiBean item = mAdapter.getItem(position);
                if (item == null) return;
                // An already connected row only shows a message. A row without a ScanResult can't
                // be connected, so it also just shows a message.
                if (item.isConnect()) {
                    showMessage(getString(R.string.network_connected));
                    return;
                }
                ScanResult scanResult = item.getScanResult();
                if (scanResult == null) {
                    showMessage(getString(R.string.network_cannot_connect));
                    return;
                }
                connectWifi(scanResult);
            }
        });
    }

    private boolean isWifiEnabled() {
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    /**
     * 按开关状态显示开关和列表；打开时开始定时扫描
     */
    private void showSwitch(boolean enabled) {
        mEnabled = enabled;
        mImageViewSwitch.setImageResource(enabled ? R.drawable.apn_on : R.drawable.apn_off);
        wifiList.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // Pending scans are always removed first, so at most one loop is ever queued, however
        // often the switch is tapped.
        wifiList.removeCallbacks(mScanRunnable);
        if (enabled) {
            wifiList.post(mScanRunnable);
        } else {
            // Turning the switch off empties the list at once rather than waiting for another
            // pass.
            mWifiBeans.clear();
            mAdapter.setNewData(mWifiBeans);
        }
    }

    private void refreshWifiList() {
        // Connect callbacks can call this after the switch is off; this guard keeps the list empty
        // in that case.
        if (!mEnabled) return;
        wifiAdmin.startScan();
        String connectSSID = wifiAdmin.getConnectWifiSSID(this);
        List<WifiBean> beans = new ArrayList<>();
        for (ScanResult scanResult : wifiAdmin.getWifiListAll()) {
            // Networks with an empty SSID are left out.
            if (TextUtils.isEmpty(scanResult.SSID)) continue;
            // A row is marked connected when its SSID matches the current one, ignoring case.
            // Several scan results with the same SSID will therefore all show as connected.
            beans.add(new WifiBean(connectSSID != null && connectSSID.equalsIgnoreCase(scanResult.SSID), scanResult));
        }
        // The new rows are collected in a separate list first, then the shared list is cleared and
        // refilled in one step.
        mWifiBeans.clear();
        mWifiBeans.addAll(beans);
        mAdapter.setNewData(mWifiBeans);
    }

    /**
     * 已保存的网络直接连；加密网络先输入密码；开放网络用空密码
     */
    private void connectWifi(ScanResult scanResult) {
        WifiConfiguration config = wifiAdmin.isExsits(scanResult.SSID);
        // A saved configuration for this SSID is used directly, and no password is asked for.
        if (config != null) {
            mConnector.addWifiConfig(config).connectWithConfig(this);
        } else if (wifiAdmin.hasPwd(scanResult)) {
            WifiDialog dialog = WifiDialog.newInstance(String.format("%s%s", getString(R.string.connect_to), scanResult.SSID));
            dialog.show(this);
            // The connection starts only if the user saves the dialog. Cancelling ends the attempt
            // without any callback.
            dialog.addOnSureClickListener(pwd ->
                    mConnector.addWifiBeanConn(new WifiBeanConn(pwd, scanResult)).connectWithSSID(this));
        } else {
            mConnector.addWifiBeanConn(new WifiBeanConn("", scanResult)).connectWithSSID(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wlan_switch:
                // The new state is the opposite of mEnabled. The switch and list change at once
                // even if mWifiManager is null, in which case nothing is asked of the system.
                boolean enable = !mEnabled;
                if (mWifiManager != null) {
                    mWifiManager.setWifiEnabled(enable);
                }
                showSwitch(enable);
                break;
            case R.id.tv_right:
                AddWifiDialog dialog = AddWifiDialog.newInstance();
                dialog.show(this);
                // 有密码按 WPA 连接，没有密码按开放网络连接
                dialog.addIWorkerListener((ssid, pwd) ->
                        mConnector.connectByInnerMethod(ssid, pwd, TextUtils.isEmpty(pwd) ? "" : "WPA"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onWifiConnectStart(String ssid, String message) {
        showMessage(getString(R.string.start_connecting));
    }

    @Override
    public void onWifiConnectSuccess(String ssid, String message) {
        showMessage(getString(R.string.connect_success));
        // Rescanning moves the connected mark to the network just joined.
        refreshWifiList();
    }

    @Override
    public void onWifiConnnectFail(String ssid, String message, int code) {
        showMessage(getString(R.string.connect_failure));
        refreshWifiList();
    }

    @Override
    protected void onDestroy() {
        if (wifiList != null) {
            // Removing the pending runnable stops the scan loop from running again after the page
            // is gone.
            wifiList.removeCallbacks(mScanRunnable);
        }
        super.onDestroy();
    }
}
