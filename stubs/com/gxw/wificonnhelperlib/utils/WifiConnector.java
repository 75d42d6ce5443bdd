// Stand-in for WifiConnHelper: utils.WifiConnector (connects to a saved configuration, a scanned network with a password,
// or a network typed by hand, on Android's WifiManager, and reports start / success / failure).
package com.gxw.wificonnhelperlib.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gxw.wificonnhelperlib.utils.bean.WifiBeanConn;

/**
 * 连接 WLAN。连接结果靠轮询当前连接判断：在 TIMEOUT_MS 内连上目标 SSID 即成功。
 * 失败码：FAIL_ADD 无法添加配置，FAIL_ENABLE 无法启用，FAIL_TIMEOUT 超时未连上，FAIL_NO_TARGET 没有要连的网络。
 * 不带监听的 connectByInnerMethod 把结果报给构造时的 Context（若它实现了 WifiConnListener）。
 */
public class WifiConnector {

    static final int SECURITY_NONE = 0;
    static final int SECURITY_WEP = 1;
    static final int SECURITY_PSK = 2;

    public static final int FAIL_ADD = 1;
    public static final int FAIL_ENABLE = 2;
    public static final int FAIL_TIMEOUT = 3;
    public static final int FAIL_NO_TARGET = 4;

    private static final long TIMEOUT_MS = 20000;
    private static final long POLL_MS = 500;

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WifiConfiguration mConfig;
    private WifiBeanConn mBeanConn;

    public WifiConnector(Context context) {
        this.mContext = context;
        this.mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiConnector addWifiConfig(WifiConfiguration config) {
        this.mConfig = config;
        return this;
    }

    public WifiConnector addWifiBeanConn(WifiBeanConn beanConn) {
        this.mBeanConn = beanConn;
        return this;
    }

    /** 用 addWifiConfig 给的已保存配置连接。 */
    @SuppressWarnings("deprecation")
    public void connectWithConfig(WifiConnListener listener) {
        if (mConfig == null) {
            fail(listener, null, "no configuration", FAIL_NO_TARGET);
            return;
        }
        connect(mConfig.networkId, WifiAdmin.unquote(mConfig.SSID), listener);
    }

    /** 用 addWifiBeanConn 给的扫描结果与密码连接。 */
    public void connectWithSSID(WifiConnListener listener) {
        if (mBeanConn == null || mBeanConn.getScanResult() == null) {
            fail(listener, null, "no network", FAIL_NO_TARGET);
            return;
        }
        ScanResult scan = mBeanConn.getScanResult();
        addAndConnect(scan.SSID, mBeanConn.getPwd(), securityOf(scan), listener);
    }

    /** 同 connectWithSSID，结果报给 Context。 */
    public void connectByInnerMethod() {
        connectWithSSID(contextListener());
    }

    /** 手动输入的网络：type 为 "WEP"、"WPA"，其他值为不加密。结果报给 Context。 */
    public void connectByInnerMethod(String ssid, String pwd, String type) {
        int security;
        if ("WEP".equalsIgnoreCase(type)) {
            security = SECURITY_WEP;
        } else if (type != null && type.toUpperCase().startsWith("WPA")) {
            security = SECURITY_PSK;
        } else {
            security = SECURITY_NONE;
        }
        addAndConnect(ssid, pwd, security, contextListener());
    }

    private WifiConnListener contextListener() {
        return mContext instanceof WifiConnListener ? (WifiConnListener) mContext : null;
    }

    static int securityOf(ScanResult scan) {
        String caps = scan == null || scan.capabilities == null ? "" : scan.capabilities;
        if (caps.contains("WEP")) return SECURITY_WEP;
        if (caps.contains("PSK") || caps.contains("SAE") || caps.contains("EAP")) return SECURITY_PSK;
        return SECURITY_NONE;
    }

    @SuppressWarnings("deprecation")
    private void addAndConnect(String ssid, String pwd, int security, WifiConnListener listener) {
        if (mWifiManager == null || ssid == null || ssid.isEmpty()) {
            fail(listener, ssid, "no network", FAIL_NO_TARGET);
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        String password = pwd == null ? "" : pwd;
        switch (security) {
            case SECURITY_WEP:
                config.wepKeys[0] = isHexKey(password) ? password : "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case SECURITY_PSK:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        int networkId = mWifiManager.addNetwork(config);
        if (networkId == -1) {
            fail(listener, ssid, "cannot add network", FAIL_ADD);
            return;
        }
        mWifiManager.saveConfiguration();
        connect(networkId, ssid, listener);
    }

    private static boolean isHexKey(String key) {
        int len = key.length();
        return (len == 10 || len == 26 || len == 58) && key.matches("[0-9A-Fa-f]+");
    }

    @SuppressWarnings("deprecation")
    private void connect(int networkId, final String ssid, final WifiConnListener listener) {
        if (listener != null) listener.onWifiConnectStart(ssid, "connecting");
        if (mWifiManager == null || !mWifiManager.enableNetwork(networkId, true)) {
            fail(listener, ssid, "cannot enable network", FAIL_ENABLE);
            return;
        }
        mWifiManager.reconnect();
        final long deadline = SystemClock.uptimeMillis() + TIMEOUT_MS;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WifiInfo info = mWifiManager.getConnectionInfo();
                boolean connected = info != null && ssid.equals(WifiAdmin.unquote(info.getSSID()))
                        && info.getSupplicantState() == SupplicantState.COMPLETED;
                if (connected) {
                    if (listener != null) listener.onWifiConnectSuccess(ssid, "connected");
                } else if (SystemClock.uptimeMillis() >= deadline) {
                    fail(listener, ssid, "timeout", FAIL_TIMEOUT);
                } else {
                    mHandler.postDelayed(this, POLL_MS);
                }
            }
        }, POLL_MS);
    }

    private void fail(final WifiConnListener listener, final String ssid, final String message, final int code) {
        if (listener == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWifiConnnectFail(ssid, message, code);
            }
        });
    }
}
