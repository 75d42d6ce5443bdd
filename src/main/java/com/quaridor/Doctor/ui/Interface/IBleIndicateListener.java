/*
 * Callbacks reporting whether enabling indications worked, with a code on failure, and delivering
 * each changed characteristic value.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IBleIndicateListener {
    void onIndicateSuccess();

    void onIndicateFailure(int code);

    void onCharacteristicChanged(byte[] value);
}
