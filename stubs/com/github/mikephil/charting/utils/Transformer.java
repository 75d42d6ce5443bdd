// Stand-in for MPAndroidChart 3.0.x: utils.Transformer (turns chart values into pixels inside the content rectangle).
package com.github.mikephil.charting.utils;

/**
 * 数值到像素：x 在 [xMin, xMin+deltaX] 映射到内容区左右，y 在 [yMin, yMin+deltaY] 映射到内容区下上。
 */
public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f;
    private float mDeltaX = 1f;
    private float mYMin = 0f;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        // Unlike the library's matrix, this linear mapping ignores zoom and pan; a zero range
        // counts as 1 to avoid dividing by zero.
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mDeltaX * mViewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mDeltaY * mViewPortHandler.contentHeight();
    }

    /** 把 (x, y) 成对的数值就地换成像素。 */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    /** 像素 x 对应的数值。 */
    public float valueX(float px) {
        return mXMin + (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mDeltaX;
    }
}
