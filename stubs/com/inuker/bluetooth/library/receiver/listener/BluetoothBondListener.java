package com.inuker.bluetooth.library.receiver.listener;

/**
 * Stand-in for BluetoothKit's bond (pairing) listener. The simulated devices never pair, so the
 * stand-in only keeps the registration.
 */
public abstract class BluetoothBondListener {

    public abstract void onBondStateChanged(String mac, int bondState);
}
