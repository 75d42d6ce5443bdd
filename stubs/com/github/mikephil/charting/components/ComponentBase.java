// Stand-in for MPAndroidChart 3.0.x: components.ComponentBase (enabled flag, offsets and text style of a chart part).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** 水平偏移（dp）。 */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getXOffset() {
        return Utils.convertDpToPixel(mXOffset);
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getYOffset() {
        return Utils.convertDpToPixel(mYOffset);
    }

    /** 文字大小（dp）。 */
    public void setTextSize(float size) {
        // Clamped to 6–24 dp as in MPAndroidChart, but stored in dp and converted on read, where
        // the library converts when set.
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    /** 文字大小（像素）。 */
    public float getTextSize() {
        return Utils.convertDpToPixel(mTextSize);
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
