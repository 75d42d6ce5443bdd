// Stand-in for WifiConnHelper: utils.bean.WifiBeanConn (a scanned network to connect to, with its password).
package com.gxw.wificonnhelperlib.utils.bean;

import android.net.wifi.ScanResult;

public class WifiBeanConn {
    private final String pwd;
    private final ScanResult scanResult;

    public WifiBeanConn(String pwd, ScanResult scanResult) {
        this.pwd = pwd;
        this.scanResult = scanResult;
    }

    public String getPwd() {
        return pwd;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }
}
