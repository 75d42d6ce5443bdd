// Stand-in for MPAndroidChart 3.0.x: charts.BarChart (draws each bar data set plainly as bars from zero, grouped with
// groupBars, with value texts above).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBarEnabled = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** 整组高亮（本替身只高亮一根柱子，只记下）。 */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public BarData getBarData() {
        return mData;
    }

    /** 把各数据组的柱子并排成组，见 BarData.groupBars。 */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) return;
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected float getDataXMin() {
        // The x range is always padded by half a bar width here. The library does this only after
        // setFitBars(true) and otherwise uses the bare data range.
        return mData.getXMin() - mData.getBarWidth() / 2f;
    }

    @Override
    protected float getDataXMax() {
        return mData.getXMax() + mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            Transformer trans = getTransformer(set.getAxisDependency());
            float axisMin = getAxis(set.getAxisDependency()).mAxisMinimum;
            float base = Math.max(0f, axisMin);
            if (set.isDrawValuesEnabled()) applyValuePaint(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = trans.pixelX(e.getX() - half);
                float right = trans.pixelX(e.getX() + half);
                if (right < mViewPortHandler.contentLeft() || left > mViewPortHandler.contentRight()) continue;
                if (mDrawBarShadow) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    // The shadow color is fixed in this stub; the library takes it from the data
                    // set's bar shadow color.
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(),
                            mRenderPaint);
                }
                float value = base + (e.getY() - base) * mPhaseY;
                float top = trans.pixelY(Math.max(value, base));
                float bottom = trans.pixelY(Math.min(value, base));
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, mRenderPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(set, e, s), (left + right) / 2f, top - Utils.convertDpToPixel(4f),
                            mValuePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
        BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        Transformer trans = getTransformer(set.getAxisDependency());
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(0f, getAxis(set.getAxisDependency()).mAxisMinimum);
        float left = trans.pixelX(e.getX() - half);
        float right = trans.pixelX(e.getX() + half);
        float top = trans.pixelY(Math.max(e.getY() * mPhaseY, base));
        float bottom = trans.pixelY(Math.min(e.getY() * mPhaseY, base));
        h.setDraw((left + right) / 2f, top);
        mRenderPaint.setStyle(Paint.Style.FILL);
        // The color and alpha are fixed here, so the data set's highlight color and alpha, which
        // the library applies, are ignored.
        mRenderPaint.setColor(Color.BLACK);
        mRenderPaint.setAlpha(120);
        canvas.drawRect(left, top, right, bottom, mRenderPaint);
        mRenderPaint.setAlpha(255);
    }
}
