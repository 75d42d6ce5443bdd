// Stand-in for MPAndroidChart 3.0.x: renderer.YAxisRenderer (draws a y axis' labels from the formatter, its grid lines and
// axis line; drawYLabels may be overridden).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        this.mYAxis = yAxis;
    }

    /** 标签区所需宽度（像素）。 */
    public float getRequiredWidth() {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return 0f;
        applyLabelPaint();
        float width = 0f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            width = Math.max(width, Utils.calcTextWidth(mAxisLabelPaint, mYAxis.getFormattedLabel(i)));
        }
        return width + mYAxis.getXOffset() * 2f;
    }

    private boolean isLeft() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        applyLabelPaint();
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        float xOffset = mYAxis.getXOffset();
        float offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();
        float xPos;
        // Unlike the library, which also places labels inside the chart when the axis' label
        // position asks for it, this stub always draws them outside the content area.
        if (isLeft()) {
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            xPos = mViewPortHandler.offsetLeft() - xOffset;
        } else {
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            xPos = mViewPortHandler.contentRight() + xOffset;
        }
        drawYLabels(c, xPos, positions, offset);
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : (mYAxis.mEntryCount - 1);
        float lineHeight = Utils.lineHeight(mAxisLabelPaint);
        for (int i = from; i < to; i++) {
            // Unlike the library, which draws each label as one line, this splits on newlines and
            // centres the block on the tick: three lines start one line height above it.
            String[] lines = mYAxis.getFormattedLabel(i).split("\n");
            float top = positions[i * 2 + 1] + offset - (lines.length - 1) * lineHeight / 2f;
            for (int l = 0; l < lines.length; l++) {
                c.drawText(lines[l], fixedPosition, top + l * lineHeight, mAxisLabelPaint);
            }
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
        applyGridPaint();
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = mTrans.pixelY(mYAxis.mEntries[i]);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        applyAxisLinePaint();
        float x = isLeft() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
