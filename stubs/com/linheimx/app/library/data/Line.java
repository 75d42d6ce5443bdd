// Stand-in for LChart (com.linheimx.app.library): data.Line (one line's entries and its colour, width, circles and value
// text; sizes in pixels).
package com.linheimx.app.library.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Line {

    private List<Entry> mEntries = new ArrayList<>();
    private int mLineColor = Color.BLACK;
    private float mLineWidth = 2f;
    private float mCircleR = 6f;
    private int[] mCircleColors;
    private boolean mDrawValue = false;
    private float mValueTextSize = 24f;

    public void setEntries(List<Entry> entries) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleR(float r) {
        mCircleR = r;
    }

    public float getCircleR() {
        return mCircleR;
    }

    /** 圆点颜色，按条目的 type 取；type 超出范围用第一个，未设置时用线色。 */
    public void setCircleColors(int[] colors) {
        mCircleColors = colors;
    }

    public int getCircleColor(Entry entry) {
        if (mCircleColors == null || mCircleColors.length == 0) return mLineColor;
        int type = entry.getType();
        return type >= 0 && type < mCircleColors.length ? mCircleColors[type] : mCircleColors[0];
    }

    public void setDrawValue(boolean drawValue) {
        mDrawValue = drawValue;
    }

    public boolean isDrawValue() {
        return mDrawValue;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
