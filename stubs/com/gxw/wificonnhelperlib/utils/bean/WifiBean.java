// Stand-in for WifiConnHelper: utils.bean.WifiBean (a scanned network and whether it is the connected one).
package com.gxw.wificonnhelperlib.utils.bean;

import android.net.wifi.ScanResult;

public class WifiBean {
    private final boolean connect;
    private final ScanResult scanResult;

    public WifiBean(boolean isConnect, ScanResult scanResult) {
        this.connect = isConnect;
        this.scanResult = scanResult;
    }

    public boolean isConnect() {
        return connect;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }
}
