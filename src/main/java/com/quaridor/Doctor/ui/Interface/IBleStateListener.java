/*
 * Single callback that fires when Bluetooth is switched on.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IBleStateListener {
    void onBleOpen();
}
