/*
 * Reads the screen size from the context's display metrics, the app version name from the package
 * manager, and the OS release and device serial from Build; no state is kept between calls.
 */
package com.quaridor.Doctor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 设备信息工具类
 */
public class ZDeviceTool {

    public static int getScreenWidth(Context context) {
        // Both screen methods return sizes in raw pixels, not dp.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 应用版本名，如 "1.1.52"；取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a version name yields "" rather than null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Android 系统版本，如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备序列号；无权读取时为系统给出的 "unknown"
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        // From API 26 the serial is read through Build.getSerial, which throws SecurityException
        // without the phone-state permission, and that case returns Build.UNKNOWN. Older versions
        // read the Build.SERIAL field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return Build.getSerial();
            } catch (SecurityException e) {
                return Build.UNKNOWN;
            }
        }
        return Build.SERIAL;
    }
}
