/*
 * Formats a byte array as space-separated uppercase hex, and a null array as an empty string.
 */
package com.quaridor.Doctor.utils;

/**
 * 字节工具类
 */
public class ByteUtils {

    /**
     * 字节数组转成以空格分隔的大写十六进制，如 {0x55, 0x0A} 为 "55 0A"
     */
    public static String Bytes2HexStringAndSpace(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            // Masking with 0xFF makes negative bytes print as two digits, so -1 becomes FF rather
            // than a sign-extended value.
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
