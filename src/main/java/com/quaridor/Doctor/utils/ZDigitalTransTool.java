/*
 * Turns a device's ASCII byte array into text, null-safe; trim() strips every character at or
 * below U+0020, which covers both spaces and 0x00 padding.
 */
package com.quaridor.Doctor.utils;

import java.nio.charset.Charset;

/**
 * 数字与字符转换工具类
 */
public class ZDigitalTransTool {

    /**
     * 设备上报的 ASCII 字节转字符串，去掉首尾的空格和补位的 0x00
     */
    public static String bytetoString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, Charset.forName("US-ASCII")).trim();
    }
}
