package com.inuker.bluetooth.library.connect.listener;

/**
 * Stand-in for BluetoothKit's Bluetooth on/off listener.
 */
public abstract class BluetoothStateListener {

    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
