// Stand-in for WifiConnHelper: utils.WifiAdmin (Wi-Fi on/off, scan, scan results, the connected SSID and saved
// configurations, on Android's WifiManager).
package com.gxw.wificonnhelperlib.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * WLAN 管理。SSID 参数均为不带引号的名字。
 */
public class WifiAdmin {

    private final WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** 打开 WLAN。 */
    @SuppressWarnings("deprecation")
    public void openWifi() {
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /** 发起一次扫描（结果稍后由 getWifiListAll 取得）。 */
    @SuppressWarnings("deprecation")
    public void startScan() {
        if (mWifiManager != null) {
            mWifiManager.startScan();
        }
    }

    /** 最近一次扫描的全部结果。 */
    public List<ScanResult> getWifiListAll() {
        List<ScanResult> results = mWifiManager == null ? null : mWifiManager.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : new ArrayList<>(results);
    }

    /** 当前连接的 SSID（不带引号），未连接为 null。 */
    @SuppressWarnings("deprecation")
    public String getConnectWifiSSID(Context context) {
        if (mWifiManager == null) return null;
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1) return null;
        return unquote(info.getSSID());
    }

    /** 已保存的该网络配置，没有为 null。 */
    @SuppressWarnings("deprecation")
    public WifiConfiguration isExsits(String ssid) {
        if (mWifiManager == null || ssid == null) return null;
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs == null) return null;
        for (WifiConfiguration config : configs) {
            if (ssid.equals(unquote(config.SSID))) {
                return config;
            }
        }
        return null;
    }

    /** 该网络是否加密（需要密码）。 */
    public boolean hasPwd(ScanResult scanResult) {
        return WifiConnector.securityOf(scanResult) != WifiConnector.SECURITY_NONE;
    }

    /** 忘记该网络：删除已保存的配置。 */
    @SuppressWarnings("deprecation")
    public void removeExitConfig(String ssid) {
        WifiConfiguration config = isExsits(ssid);
        if (config != null) {
            mWifiManager.removeNetwork(config.networkId);
            mWifiManager.saveConfiguration();
        }
    }

    static String unquote(String ssid) {
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) return null;
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
