package com.inuker.bluetooth.library.model;

/**
 * Stand-in for BluetoothKit's GATT profile of a connected device. The app only passes it on and
 * reads nothing from it, so it carries nothing.
 */
public class BleGattProfile {
}
