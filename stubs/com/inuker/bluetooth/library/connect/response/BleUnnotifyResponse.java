package com.inuker.bluetooth.library.connect.response;

/**
 * Stand-in for BluetoothKit's unnotify response: code is Constants.REQUEST_SUCCESS (0) or
 * REQUEST_FAILED (-1).
 */
public interface BleUnnotifyResponse {

    void onResponse(int code);
}
