package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's access token. The service that issues it cannot be reached here, so
 * none is ever made; the app only names the type in its callback.
 */
public class AccessToken {
}
