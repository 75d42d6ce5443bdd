package com.telvetor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ID-card reader SDK's 3DES helper (com.telvetor.InvsDes3): decrypts the
 * reader's data with javax.crypto's DESede in CBC mode with PKCS#5 padding. The key is given in
 * hex (16 bytes: K1K2 used as K1K2K1, or 24 bytes); a null IV is eight zero bytes.
 */
public class InvsDes3 {

    public InvsDes3() {
    }

    public static byte[] des3DecodeCBC(String keyHex, byte[] iv, byte[] data) throws Exception {
        byte[] key = hex(keyHex);
        if (key.length == 16) {
            byte[] full = new byte[24];
            System.arraycopy(key, 0, full, 0, 16);
            System.arraycopy(key, 0, full, 16, 8);
            key = full;
        } else if (key.length != 24) {
            throw new IllegalArgumentException("3DES key must be 16 or 24 bytes, got " + key.length);
        }
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"),
                new IvParameterSpec(iv == null ? new byte[8] : iv));
        return cipher.doFinal(data);
    }

    private static byte[] hex(String s) {
        if (s == null || s.length() % 2 != 0) {
            throw new IllegalArgumentException("key is not hex");
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("key is not hex");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
