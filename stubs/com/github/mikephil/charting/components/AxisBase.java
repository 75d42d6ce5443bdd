// Stand-in for MPAndroidChart 3.0.x: components.AxisBase (an axis: its range, label positions and formatter, grid and
// axis line style).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * 坐标轴。mEntries 为刻度值（mEntryCount 个），由 computeAxisValues 按范围、标签数与最小间隔算出。
 */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;

    public float[] mEntries = new float[]{};
    public float[] mCenteredEntries = new float[]{};
    public int mEntryCount;
    public int mDecimals;

    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;

    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;

    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;

    public AxisBase() {
        // These defaults are stored as plain numbers with no dp-to-pixel conversion, unlike
        // MPAndroidChart, whose axis converts its default text size and offsets from dp.
        mTextSize = 10f;
        mXOffset = 5f;
        mYOffset = 5f;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** 轴线宽（dp）。 */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return Utils.convertDpToPixel(mAxisLineWidth);
    }

    /** 标签个数（大约），force 为 true 时正好这么多且均分。 */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            return new DefaultValueFormatter(mDecimals);
        }
        return mAxisValueFormatter;
    }

    /** 第 index 个刻度的文字（居中标签时为居中位置的值）。 */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) return "";
        float value = isCenterAxisLabelsEnabled() ? mCenteredEntries[index] : mEntries[index];
        String label = getValueFormatter().getFormattedValue(value, this);
        return label == null ? "" : label;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** 数据最大值之上的留白（轴单位，仅在未固定最大值时）。 */
    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    /** 由数据范围定出轴的范围：固定了的最小 / 最大值保持不变。 */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * 在 [min, max] 内算刻度：间隔取 范围/标签数 四舍五入到一位有效数字（首位大于 5 时进到 10 的整次幂），
     * 不小于最小间隔；force 时均分成正好标签数个刻度。
     */
    public void computeAxisValues(float min, float max) {
        double range = Math.abs(max - min);
        int labelCount = mLabelCount;
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[]{};
            mCenteredEntries = new float[]{};
            mEntryCount = 0;
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (labelCount - 1);
            mEntryCount = labelCount;
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
        } else {
            interval = niceInterval(range / labelCount);
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            double first = Math.ceil(min / interval) * interval;
            if (mCenterAxisLabels) first -= interval;
            double last = Math.floor(max / interval) * interval;
            java.util.ArrayList<Float> values = new java.util.ArrayList<>();
            for (double f = first; f <= last + interval * 1e-6 && values.size() < 1000; f += interval) {
                values.add((float) (f == 0.0 ? 0.0 : f));
            }
            mEntryCount = values.size();
            mEntries = new float[mEntryCount];
            for (int i = 0; i < mEntryCount; i++) mEntries[i] = values.get(i);
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        mCenteredEntries = new float[mEntryCount];
        if (mCenterAxisLabels) {
            float offset = (float) interval / 2f;
            java.util.ArrayList<Float> entries = new java.util.ArrayList<>();
            java.util.ArrayList<Float> centered = new java.util.ArrayList<>();
            for (int i = 0; i < mEntryCount; i++) {
                float c = mEntries[i] + offset;
                if (c >= min && c <= max) {
                    entries.add(mEntries[i]);
                    centered.add(c);
                }
            }
            mEntryCount = entries.size();
            mEntries = new float[mEntryCount];
            mCenteredEntries = new float[mEntryCount];
            for (int i = 0; i < mEntryCount; i++) {
                mEntries[i] = entries.get(i);
                mCenteredEntries[i] = centered.get(i);
            }
        }
    }

    private static double niceInterval(double raw) {
        if (raw <= 0 || Double.isInfinite(raw) || Double.isNaN(raw)) return 1;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = Math.round(raw / magnitude);
        if (digit < 1) digit = 1;
        if (digit > 5) return 10 * magnitude;
        return digit * magnitude;
    }
}
