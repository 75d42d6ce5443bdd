package com.inuker.bluetooth.library.connect.response;

/**
 * Stand-in for BluetoothKit's write response: code is Constants.REQUEST_SUCCESS (0) or
 * REQUEST_FAILED (-1).
 */
public interface BleWriteResponse {

    void onResponse(int code);
}
