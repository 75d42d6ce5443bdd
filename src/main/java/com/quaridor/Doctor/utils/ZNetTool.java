/*
 * Answers connectivity questions: whether any connection is active, whether it is cellular, and
 * whether the mobile data switch is on. It can also turn Wi-Fi off and back on. The connection
 * checks read the active NetworkInfo from ConnectivityManager through the application context. The
 * Wi-Fi cycle uses the application instance, so it needs no caller context.
 */
package com.quaridor.Doctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.quaridor.Doctor.MainApplication;

import java.lang.reflect.Method;

/**
 * 网络工具类
 */
public class ZNetTool {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network, so callers get false rather
        // than an exception.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为移动网络
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 移动数据开关是否打开
     */
    public static boolean getMobileDataState(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return false;
        }
        try {
            // From API 26 the public isDataEnabled is used; older releases only expose
            // getDataEnabled, which is reached through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephony.isDataEnabled();
            }
            Method method = TelephonyManager.class.getMethod("getDataEnabled");
            Object enabled = method.invoke(telephony);
            return enabled instanceof Boolean && (Boolean) enabled;
        } catch (Exception e) {
            // Any exception in either path falls back to whether data is connected right now. That
            // reads false when the switch is on but no data link is currently up.
            return telephony.getDataState() == TelephonyManager.DATA_CONNECTED;
        }
    }

    /**
     * 关闭再打开 Wi-Fi，让网络重新连接；两秒后再打开
     */
    public static void setWifioffon() {
        final WifiManager wifi = (WifiManager) MainApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return;
        }
        wifi.setWifiEnabled(false);
        // The re-enable is posted to the main looper, so the method can be called from any thread
        // and returns at once; Wi-Fi stays off for about 2000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                wifi.setWifiEnabled(true);
            }
        }, 2000);
    }
}
