/*
 * Callbacks reporting whether enabling notifications worked and delivering each changed
 * characteristic value.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IBleNotifyListener {
    void onNotifySuccess();

    void onNotifyFailure();

    void onCharacteristicChanged(byte[] value);
}
