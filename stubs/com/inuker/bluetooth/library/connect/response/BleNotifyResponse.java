package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * Stand-in for BluetoothKit's notify response: onResponse tells whether the subscription was
 * made (0 / -1), onNotify carries each value the device notifies on that characteristic.
 */
public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
