/*
 * Keeps small values on disk under the app's files directory, one file per key. Each file is named
 * by the key's MD5 hex digest, so any key string becomes a valid file name. put writes a String
 * as-is and anything else as Gson JSON; get returns the raw text, and the typed get parses it back
 * with Gson. The static synchronized methods share one lock on the class, so reads, writes and
 * deletes do not interleave.
 */
package com.quaridor.Doctor.utils.Zcache;

import com.google.gson.Gson;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.utils.ZLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 本地数据缓存：每个 key 一个文件，存在应用私有目录 files/ZCache 下，文件名为 key 的 MD5。
 * 字符串原样保存，其它对象转成 JSON 保存。
 */
public class ZCacheUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static File dir() {
        // The directory is created on demand on every access, so later writes still work after the
        // directory has been removed.
        File dir = new File(MainApplication.getInstance().getFilesDir(), "ZCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File file(String key) {
        return new File(dir(), md5(key));
    }

    /**
     * 保存；value 为 null 时删除该 key
     */
    public static synchronized void put(String key, Object value) {
        if (value == null) {
            clear(key);
            return;
        }
        // Strings skip Gson, so get(key) reads a stored String back verbatim rather than as quoted
        // JSON.
        String text = value instanceof String ? (String) value : new Gson().toJson(value);
        OutputStream out = null;
        try {
            // FileOutputStream truncates, so each put fully replaces the previous value; a failure
            // is only logged and the caller is not told.
            out = new FileOutputStream(file(key));
            out.write(text.getBytes(UTF8));
        } catch (Exception e) {
            ZLog.e("ZCacheUtil", "put " + key + ": " + e);
        } finally {
            close(out);
        }
    }

    /**
     * 未缓存时返回 null
     */
    public static synchronized String get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return new String(bytes.toByteArray(), UTF8);
        } catch (Exception e) {
            ZLog.e("ZCacheUtil", "get " + key + ": " + e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 读出 JSON 并转成 clazz；未缓存或格式不符时返回 null
     */
    public static <T> T get(String key, Class<T> clazz) {
        // This method is not synchronized itself, but the read goes through the synchronized get,
        // and parsing happens outside the lock.
        String json = get(key);
        // An empty file reads as "", which is treated the same as no entry.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            ZLog.e("ZCacheUtil", "get " + key + ": " + e);
            return null;
        }
    }

    /**
     * 删除该 key 的缓存
     */
    public static synchronized void clear(String key) {
        File file = file(key);
        if (file.exists()) {
            file.delete();
        }
    }

    private static String md5(String key) {
        try {
            // String.valueOf turns a null key into "null", so a null key shares a file with the
            // literal key "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(UTF8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF keeps each byte non-negative, so every byte prints as exactly
                // two hex digits and the name is always 32 characters.
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            // If MD5 is unavailable, the decimal hashCode is used instead, and different keys can
            // share a hashCode.
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are ignored because the read or write has already succeeded or been
                // logged.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
