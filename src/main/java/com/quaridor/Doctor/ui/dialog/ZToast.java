/*
 * Sends every toast call through show, which drops empty text and makes sure showNow runs on the
 * main thread. showNow cancels the previous toast kept in sToast before it makes a new one, so
 * only the latest message stays on screen.
 */
package com.quaridor.Doctor.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaridor.Doctor.MainApplication;

/**
 * Toast 工具：用应用的 Context 弹出短提示，可在任意线程调用（非主线程时转到主线程）。
 * 空文本不弹出。
 */
public class ZToast {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only in showNow, which always runs on the main thread, so no locking is
     * needed.
     */
    private static Toast sToast;

    private ZToast() {
    }

    /**
     * 短提示；新的提示替换还在显示的上一条
     */
    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            // Off the main thread the toast is posted to the main looper; msg is final so the
            // Runnable can read it.
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(MainApplication.getContext().getString(resId));
    }

    public static void normal(String msg) {
        show(msg);
    }

    public static void error(String msg) {
        show(msg);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    private static void showNow(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
