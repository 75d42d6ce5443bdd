// Stand-in for WifiConnHelper: utils.WifiConnListener (progress of one connection attempt: SSID and a message; on failure
// also a reason code, see WifiConnector).
package com.gxw.wificonnhelperlib.utils;

public interface WifiConnListener {
    void onWifiConnectStart(String ssid, String message);

    void onWifiConnectSuccess(String ssid, String message);

    void onWifiConnnectFail(String ssid, String message, int code);
}
