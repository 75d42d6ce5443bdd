// Stand-in for MPAndroidChart 3.0.x: highlight.Highlight (which entry is selected and where it was drawn).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    private float mXPx;
    private float mYPx;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public void setDraw(float x, float y) {
        mXPx = x;
        mYPx = y;
    }

    public float getDrawX() {
        return mXPx;
    }

    public float getDrawY() {
        return mYPx;
    }
}
