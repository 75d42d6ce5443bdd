package com.telvetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the ID-card reader SDK's client (com.telvetor.BtReaderClient), which talks to an
 * INVS300 reader over classic Bluetooth. No reader is here: connectBt fails and reports through
 * the callback, on the main thread, that nothing is connected; readCert reads nothing (null).
 */
public class BtReaderClient {

    private IClientCallBack mCallBack;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BtReaderClient(Context context) {
    }

    public void setCallBack(IClientCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * @return false: no reader answers at this (or any) address
     */
    public boolean connectBt(String address) {
        final IClientCallBack callBack = mCallBack;
        if (callBack != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onBtState(false);
                }
            });
        }
        return false;
    }

    /**
     * @return null: nothing is connected, so no card is read
     */
    public Map readCert() {
        return null;
    }

    /**
     * Nothing is connected, so there is nothing to close.
     */
    public void disconnectBt() {
    }
}
