// Stand-in for MPAndroidChart 3.0.x: renderer.AxisRenderer (shared paints and tick computation of the axis renderers).
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final AxisBase mAxis;
    protected Transformer mTrans;
    protected final Paint mAxisLabelPaint;
    protected final Paint mGridPaint;
    protected final Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        this.mViewPortHandler = viewPortHandler;
        this.mTrans = trans;
        this.mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /** 在 [min, max] 内算刻度。 */
    public void computeAxis(float min, float max) {
        // Unlike the library, whose computeAxis also takes an inverted flag and narrows min and
        // max to the visible range when zoomed, this stub only orders the two values and computes
        // ticks over the whole range.
        mAxis.computeAxisValues(Math.min(min, max), Math.max(min, max));
    }

    protected void applyLabelPaint() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    protected void applyGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
    }

    protected void applyAxisLinePaint() {
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }
}
