package com.telvetor;

/**
 * Stand-in for the ID-card reader SDK's callback (com.telvetor.IClientCallBack): the reader's
 * Bluetooth link went up (true) or down / could not be made (false).
 */
public interface IClientCallBack {

    void onBtState(boolean state);
}
