/*
 * Watches network changes for one context and reports them to a single listener. The constructor
 * builds an inner receiver and a filter for connectivity and Wi-Fi actions; start registers it on
 * the context and stop unregisters it. Only the connectivity action is acted on: the active
 * network is classified, and the listener gets onNetConnect with a connected flag and a type code.
 * Enabling Wi-Fi and reading signal strength are separate helpers that use the system Wi-Fi
 * service.
 */
package com.quaridor.Doctor.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.ui.Interface.INetWorkConnectListener;
import com.quaridor.Doctor.utils.ZLog;

/**
 * 网络改变监听
 */

public class NetWorkConnectReceiver {

    private Context mContext;
    private NetworkConnectChangedReceiver mReceiver;
    private IntentFilter mIntentFilter;
    private INetWorkConnectListener mListener;


    public NetWorkConnectReceiver(Context context) {
        this.mContext = context;
        mReceiver = new NetworkConnectChangedReceiver();
        // The three Wi-Fi actions are also delivered, but onReceive ignores every action except
        // CONNECTIVITY_ACTION.
        mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
    }

    public void start() {
        mContext.registerReceiver(mReceiver, mIntentFilter);
    }

    public void stop() {
        // unregisterReceiver throws when the receiver is not registered, for example on stop
        // without start or on a second stop; the exception is printed and swallowed.
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开wifi
     *
     * @param enable
     */
    public void setWifiEnable(boolean enable) {
        ZLog.e("setWifiEnable");
        WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        manager.setWifiEnabled(enable);
    }


    public void addNetConnectListener(INetWorkConnectListener listener) {
        // Only one listener is kept: a second call replaces the first, and passing null silences
        // callbacks.
        this.mListener = listener;
    }


    /**
     * 获取当前wifi的信号
     */
    private int getStrength() {
        // Reads from the application context held by MainApplication rather than from mContext.
        WifiManager mWifiManager = (WifiManager) MainApplication.getInstance()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo.getBSSID() != null) {
                // Maps RSSI into five levels, 0 to 4; for example, -55 dBm or stronger gives 4. It
                // also returns 0 when there is no BSSID, the same value as the weakest level.
                return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            }
        }
        return 0;
    }


    private class NetworkConnectChangedReceiver extends BroadcastReceiver {
        private static final String TAG = "zdw";
        public static final String TAG1 = "xxx";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                String action = intent.getAction();

                // Wi-Fi state and RSSI broadcasts fail this check and do nothing.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetInfo = null;
                    if (connectivityManager != null) {
                        activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    }

                    if (activeNetInfo != null) {
                        if (activeNetInfo.isConnected()) {
                            // Type code 1 means Wi-Fi and 2 means mobile; a connected network of
                            // any other type triggers no callback.
                            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                Log.e(TAG, "当前WiFi连接可用 ");
                                if (mListener != null) {
                                    mListener.onNetConnect(true, 1);
                                }
                            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                Log.e(TAG, "当前移动网络连接可用 ");
                                if (mListener != null) {
                                    mListener.onNetConnect(true, 2);
                                }
                            }
                        } else {
                            // Both a disconnected network and no active network report (false, 1),
                            // so the type code carries no meaning when the flag is false.
                            Log.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                            if (mListener != null) {
                                mListener.onNetConnect(false, 1);
                            }
                        }
                    } else {
                        Log.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                        if (mListener != null) {
                            mListener.onNetConnect(false, 1);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while handling is only logged, so it never propagates out of
                // onReceive.
                ZLog.e(e.toString());
            }
        }
    }

}
