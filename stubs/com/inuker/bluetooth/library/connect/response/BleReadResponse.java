package com.inuker.bluetooth.library.connect.response;

/**
 * Stand-in for BluetoothKit's read response: code 0 with the value read, or -1 with null.
 */
public interface BleReadResponse {

    void onResponse(int code, byte[] data);
}
