/*
 * Wraps android.util.Base64 and maps a null input to an empty array instead of decoding it.
 */
package com.quaridor.Doctor.utils;

import android.util.Base64;

/**
 * 身份证阅读器返回数据的 Base64 解码（标准 Base64，忽略换行）
 */
public class InvsBase64 {

    public static byte[] decode(String data) {
        if (data == null) {
            return new byte[0];
        }
        return Base64.decode(data, Base64.DEFAULT);
    }
}
