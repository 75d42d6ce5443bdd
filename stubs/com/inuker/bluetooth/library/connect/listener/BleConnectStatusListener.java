package com.inuker.bluetooth.library.connect.listener;

/**
 * Stand-in for BluetoothKit's connect status listener: status is Constants.STATUS_CONNECTED (16)
 * or STATUS_DISCONNECTED (32).
 */
public abstract class BleConnectStatusListener {

    public abstract void onConnectStatusChanged(String mac, int status);
}
