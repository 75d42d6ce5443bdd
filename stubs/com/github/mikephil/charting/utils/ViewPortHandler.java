// Stand-in for MPAndroidChart 3.0.x: utils.ViewPortHandler (the chart's size and the content rectangle inside the axes).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * 图表尺寸与内容区（坐标轴以内）。
 */
public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        // Unlike the library, which keeps the current offsets when the size changes, this stub
        // resets the content area to the whole chart, so restrainViewPort must be called again
        // afterwards.
        mContentRect.set(0, 0, width, height);
    }

    /** 按四边留白确定内容区。 */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1 && x <= mContentRect.right + 1;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top - 1 && y <= mContentRect.bottom + 1;
    }
}
