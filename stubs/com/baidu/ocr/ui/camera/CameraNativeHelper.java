package com.baidu.ocr.ui.camera;

import android.content.Context;

/**
 * Stand-in for Baidu OCR's native camera model helper (quality control of the ID-card photo),
 * which loads Android native libraries. They cannot load here, so init reports that through the
 * callback with the code the app reads as "loading the so failed" (10); release has nothing to free.
 */
public class CameraNativeHelper {

    private static final int ERROR_LOAD_SO = 10;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_LOAD_SO, new UnsatisfiedLinkError("no native camera model here"));
        }
    }

    public static void release() {
    }
}
