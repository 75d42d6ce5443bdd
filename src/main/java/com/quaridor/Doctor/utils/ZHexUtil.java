/*
 * Converts between byte arrays and hex text in both directions; encoding always gives lowercase,
 * two characters per byte, and decoding accepts either case.
 */
package com.quaridor.Doctor.utils;

/**
 * 十六进制转换工具类
 */
public class ZHexUtil {

    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    /**
     * 字节数组转十六进制字符串，如 {0x00, 0x78} 为 "0078"
     */
    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking first drops the sign extension of negative bytes: 0xAB gives (0xA0 >>> 4) =
            // 10, which is 'a', then 0x0B = 11, which is 'b'.
            out[j++] = DIGITS_LOWER[(data[i] & 0xF0) >>> 4];
            out[j++] = DIGITS_LOWER[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 十六进制字符串转字节数组，忽略空格，大小写均可，如 "5A0A" 为 {0x5A, 0x0A}
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return new byte[0];
        }
        String hex = hexString.replace(" ", "");
        // An odd count is left-padded, so "ABC" decodes as "0ABC", giving {0x0A, 0xBC}.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Character.digit returns -1 for a non-hex character, so a single such character
            // rejects the whole string.
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hexString);
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }
}
