/*
 * Forwards the integer step carried in a broadcast's extras to a single IDataReceivedListener, and
 * drops broadcasts that arrive while no listener is set.
 */
package com.quaridor.Doctor.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaridor.Doctor.ui.Interface.IDataReceivedListener;

/**
 * 接收串口返回数据
 */
public class SerialPortReceiver extends BroadcastReceiver {
    private IDataReceivedListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) {
            // An intent without extras gives a null bundle, and the resulting exception is caught
            // and printed, so the listener is not called. A missing step key yields 0.
            try {
                Bundle bundle = intent.getExtras();
                int step= bundle.getInt("step", 0);
                mListener.onDataReceived(step);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only one listener is held, so registering another replaces the previous one.
     */
    public void addOnDataReceivedListener(IDataReceivedListener listener) {
        mListener = listener;
    }

    private void unRegisterListener() {
        if (mListener != null) {
            mListener = null;
        }
    }
}
