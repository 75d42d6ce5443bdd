/*
 * Reports whether a BLE write succeeded, with a code on failure.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IBleWriteListener {
    void onWriteSuccess();

    void onWriteFailure(int code);
}
