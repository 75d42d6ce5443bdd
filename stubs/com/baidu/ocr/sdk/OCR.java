package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

/**
 * Stand-in for Baidu OCR's client (com.baidu.ocr.sdk.OCR). The recognition service cannot be
 * reached here: getting a token fails, so there is no licence, and every recognition ends in
 * onError. Callbacks come on the main thread. No token and no result are made up.
 */
public class OCR {

    /** the request could not reach the service */
    private static final int ERROR_NO_SERVICE = 1;
    /** recognition asked for before a token was had */
    private static final int ERROR_NO_TOKEN = 2;
    /** the photo to recognise is not there */
    private static final int ERROR_NO_IMAGE = 3;

    private static OCR sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /**
     * The licence comes with the access token; there is none.
     */
    public String getLicense() {
        return null;
    }

    /**
     * ak, sk and context are ignored here; the SDK sends ak and sk to the service to obtain the
     * token.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        fail(listener, new OCRError(ERROR_NO_SERVICE, "无法连接文字识别服务，未获取到 token"));
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        File image = params == null ? null : params.getImageFile();
        if (image == null || !image.isFile()) {
            fail(listener, new OCRError(ERROR_NO_IMAGE, "图片文件不存在"));
            return;
        }
        fail(listener, new OCRError(ERROR_NO_TOKEN, "未获取到 token，无法识别"));
    }

    private <T> void fail(final OnResultListener<T> listener, final OCRError error) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
