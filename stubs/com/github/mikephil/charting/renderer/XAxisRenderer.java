// Stand-in for MPAndroidChart 3.0.x: renderer.XAxisRenderer (draws the x axis labels from the formatter, its grid lines and
// axis line; drawLabel may be overridden).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        this.mXAxis = xAxis;
    }

    /** 标签区所需高度（像素）：按最多的行数（换行或空格分行）计。 */
    public float getRequiredHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return 0f;
        applyLabelPaint();
        int lines = 1;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            String label = mXAxis.getFormattedLabel(i);
            lines = Math.max(lines, Math.max(label.split("\n").length, label.trim().split(" +").length));
        }
        return Utils.lineHeight(mAxisLabelPaint) * lines + mXAxis.getYOffset();
    }

    private boolean atBottom() {
        XAxis.XAxisPosition p = mXAxis.getPosition();
        return p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        applyLabelPaint();
        float yOffset = mXAxis.getYOffset();
        // Unlike the library, which draws the INSIDE positions within the content area and
        // BOTH_SIDED on both edges, this stub draws BOTTOM_INSIDE like BOTTOM and every other
        // position like TOP.
        if (atBottom()) {
            drawLabels(c, mViewPortHandler.contentBottom() + yOffset, new MPPointF(0.5f, 0f));
        } else {
            drawLabels(c, mViewPortHandler.contentTop() - yOffset, new MPPointF(0.5f, 1f));
        }
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        boolean centered = mXAxis.isCenterAxisLabelsEnabled();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float value = centered ? mXAxis.mCenteredEntries[i] : mXAxis.mEntries[i];
            float x = mTrans.pixelX(value);
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = mXAxis.getFormattedLabel(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = Utils.calcTextWidth(mAxisLabelPaint, label) / 2f;
                if (x - half < 0) x = half;
                if (x + half > mViewPortHandler.getChartWidth()) x = mViewPortHandler.getChartWidth() - half;
            }
            // The library passes the axis' label rotation angle here; this stub always passes 0,
            // so labels are never rotated.
            drawLabel(c, label, x, pos, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        applyGridPaint();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.pixelX(mXAxis.mEntries[i]);
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        applyAxisLinePaint();
        float y = atBottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
