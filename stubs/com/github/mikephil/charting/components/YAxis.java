// Stand-in for MPAndroidChart 3.0.x: components.YAxis (a left or right value axis: top / bottom label entries, space above
// the data, zero line colour).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawBottomYLabelEntry = true;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private int mZeroLineColor = Color.GRAY;

    public YAxis(AxisDependency position) {
        this.mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public boolean isDrawBottomYLabelEntryEnabled() {
        return mDrawBottomYLabelEntry;
    }

    /** 数据最大值之上留出的空间，占范围的百分比。 */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    /** 零线颜色（本替身不画零线，只记下）。 */
    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            // When all values are equal, this stub pads by 10% of |dataMax|, so values of 50 give
            // 45..55. The library instead moves min and max out by 1 and adds no space, which
            // gives 49..51.
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        }
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - range / 100f * mSpacePercentBottom;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + range / 100f * mSpacePercentTop + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
