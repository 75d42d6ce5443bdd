/*
 * Wraps SharedPreferences for three kinds of data, all reached through the application instance.
 * Typed values live in the default preferences, raw JSON strings in their own file, and objects
 * serialized with Gson in a caller-named file. Every write uses apply(), which updates the
 * in-memory copy at once and writes to disk in the background. A read right after a write
 * therefore sees the new value.
 */
package com.quaridor.Doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.quaridor.Doctor.MainApplication;

/**
 * SharedPreferences 工具类
 * 普通键值存在应用默认的 SharedPreferences 中（服务器地址 "baseUrl" 也在这里）；
 * JSON 缓存存在 "json_cache" 文件中；对象按 fileKey 存在同名文件中，以 JSON 加类名保存。
 */
public class ZSPTool {

    private static final String JSON_CACHE_FILE = "json_cache";
    /**
     * Suffix of the companion key that records the saved object's runtime class name for getObj.
     */
    private static final String CLASS_SUFFIX = "#class";

    private static Context context() {
        return MainApplication.getInstance();
    }

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    private static SharedPreferences sp(String fileName) {
        return context().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 未存过时返回 ""
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 未存过时返回 -1
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * 未存过时返回 -1
     */
    public static long getLong(String key) {
        return sp().getLong(key, -1L);
    }

    /**
     * 存一段 JSON 文本，存 "" 即清空
     */
    public static void putJSONCache(String key, String json) {
        sp(JSON_CACHE_FILE).edit().putString(key, json).apply();
    }

    /**
     * 未存过时返回 null
     */
    public static String readJSONCache(String key) {
        return sp(JSON_CACHE_FILE).getString(key, null);
    }

    /**
     * 保存对象（如 UserInfo、String[]）到 fileKey 文件，传 null 即删除
     */
    public static void saveObj(String fileKey, String key, Object obj) {
        SharedPreferences.Editor editor = sp(fileKey).edit();
        if (obj == null) {
            // The JSON and its class entry are removed together, so getObj never sees only one
            // half of the pair.
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            // Storing the class name lets getObj rebuild the same type; for a String[] the name is
            // "[Ljava.lang.String;", which Class.forName also resolves.
            editor.putString(key, new Gson().toJson(obj))
                    .putString(key + CLASS_SUFFIX, obj.getClass().getName());
        }
        editor.apply();
    }

    /**
     * 读出 saveObj 保存的对象，类型与保存时相同；未存过或无法还原时返回 null
     */
    public static Object getObj(String fileKey, String key) {
        SharedPreferences sp = sp(fileKey);
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        // Either half missing means nothing usable was saved under this key.
        if (json == null || className == null) {
            return null;
        }
        try {
            // A class that no longer exists, or JSON that no longer fits it, ends in the catch
            // below, where it is logged instead of thrown.
            return new Gson().fromJson(json, Class.forName(className));
        } catch (Exception e) {
            ZLog.e("ZSPTool", "getObj " + key + ": " + e);
            return null;
        }
    }
}
