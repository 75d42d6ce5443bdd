package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for Baidu OCR's result callback: a result, or the error that stopped the request.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
