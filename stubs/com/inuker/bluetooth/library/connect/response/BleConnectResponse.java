package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Stand-in for BluetoothKit's connect response: code 0 with the device's profile, or -1 with
 * null when the connect failed.
 */
public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
