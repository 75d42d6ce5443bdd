/*
 * Single callback that receives an int step when data arrives.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IDataReceivedListener {
    void onDataReceived(int step);
}
