// Stand-in for MPAndroidChart 3.0.x: utils.Utils (text measuring and the axis label drawing helper).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        int width = 0;
        // The library measures the whole text as one line; this stub takes the widest line, so
        // "ab\ncdef" measures as "cdef".
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) paint.measureText(line));
        }
        return width;
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        // The library measures the bounds of the given text; this stub measures "Ay" and
        // multiplies by the line count, whatever glyphs the text has.
        paint.getTextBounds("Ay", 0, 2, r);
        return r.height() * Math.max(1, text.split("\n", -1).length);
    }

    public static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * 在 (x, y) 处画坐标轴文字；anchor 为文字框中与该点对齐的比例位置（0.5, 0 为上边居中）。
     * 文字中的换行分多行画。angleDegrees 为旋转角度。
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor,
                                      float angleDegrees) {
        if (text == null || text.isEmpty()) return;
        String[] lines = text.split("\n");
        float lineHeight = lineHeight(paint);
        float width = calcTextWidth(paint, text);
        float height = lineHeight * lines.length;
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        Paint.Align originalAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        c.save();
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees, x, y);
        }
        float left = x - width * ax;
        float top = y - height * ay;
        float ascent = -paint.getFontMetrics().ascent;
        for (int i = 0; i < lines.length; i++) {
            float lineWidth = paint.measureText(lines[i]);
            c.drawText(lines[i], left + (width - lineWidth) / 2f, top + ascent + i * lineHeight, paint);
        }
        c.restore();
        paint.setTextAlign(originalAlign);
    }
}
