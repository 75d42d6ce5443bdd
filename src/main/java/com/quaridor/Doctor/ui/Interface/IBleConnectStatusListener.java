/*
 * Callbacks for a BLE connection's start, failure, success with elapsed time and GATT profile, and
 * disconnect by MAC.
 */
package com.quaridor.Doctor.ui.Interface;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface IBleConnectStatusListener{
    void onStartConnect();

    void onConnectFail();

    void onConnectSuccess(int totalTime,BleGattProfile profile,String mac);

    void onDisConnected(String mac);
}
