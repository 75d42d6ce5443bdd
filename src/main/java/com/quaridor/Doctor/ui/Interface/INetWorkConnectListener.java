/*
 * Reports network changes as a connected flag plus an int type.
 */
package com.quaridor.Doctor.ui.Interface;

public interface INetWorkConnectListener {
    void onNetConnect(boolean isConnect,int type);
}
