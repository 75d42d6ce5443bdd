/*
 * Thin wrappers over android.util.Log for error and debug output. The variants without a tag build
 * one from the calling stack frame, so each line shows where it was logged. A null tag falls back
 * to "ZLog".
 */
package com.quaridor.Doctor.utils;

import android.util.Log;

/**
 * 日志工具类
 * 不带 tag 时以调用处的 "类名.方法名(文件:行号)" 作为 tag
 */
public class ZLog {

    private static final String DEFAULT_TAG = "ZLog";

    public static void e() {
        Log.e(callerTag(), "----------");
    }

    public static void e(Object msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(callerTag(), String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    /**
     * 取第一个不在 ZLog 内的栈帧作为调用处
     */
    private static String callerTag() {
        // The trace begins with callerTag and the ZLog method that called it, so skipping every
        // ZLog frame lands on the caller's code and gives a tag shaped like
        // "ClassName.method(File.java:line)".
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!ZLog.class.getName().equals(element.getClassName())) {
                String className = element.getClassName();
                className = className.substring(className.lastIndexOf('.') + 1);
                return className + "." + element.getMethodName()
                        + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
            }
        }
        return DEFAULT_TAG;
    }
}
