/*
 * UI helpers that all resolve against the application instance rather than an activity. They cover
 * string, color and drawable lookup, drawable tinting, conversion between dp, sp and pixels,
 * screen size, text measurement with a TextPaint, and a confirm dialog. The unit conversions and
 * screen size read the current DisplayMetrics on every call.
 */
package com.quaridor.Doctor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;

/**
 * 界面工具类：资源读取、尺寸换算、屏幕尺寸、文字测量
 */
public class ZUiUtils {

    private static Context context() {
        return MainApplication.getInstance();
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    /**
     * 颜色资源的颜色值；resId 为 0（未指定颜色）时返回 0，即透明
     */
    public static int getColor(int resId) {
        if (resId == 0) {
            return 0;
        }
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawablebyResource(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * 给图标着色，返回包装后的可变副本，原图不受影响
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives the drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which becomes 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // sp conversions use scaledDensity, which also follows the user's font size setting, so
        // the result can differ from the dp conversion.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 文字宽度（像素，向上取整）
     */
    public static int getTextWidth(String text, TextPaint paint) {
        if (text == null || paint == null) {
            return 0;
        }
        // Rounds up, so a measured width of 12.3 px becomes 13 rather than 12.
        return (int) Math.ceil(paint.measureText(text));
    }

    public static float getTextHeight(String text, TextPaint paint) {
        if (text == null || paint == null) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // This is the height of the glyphs' actual bounds, so it depends on the characters: text
        // with descenders measures taller than text without them.
        return bounds.height();
    }

    /**
     * 确认对话框：点"确定"执行 listener，点"取消"关闭
     */
    public static void showDialogWithMethod(String message, Activity activity, DialogInterface.OnClickListener listener) {
        // A finishing activity can no longer show a window, so in that case the dialog is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tip)
                .setMessage(message)
                .setPositiveButton(R.string.sure, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
