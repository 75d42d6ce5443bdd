// Stand-in for MPAndroidChart 3.0.x: charts.LineChart (draws each line data set plainly: points joined by lines, optional
// fill below, circles and value texts, and the highlight lines).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] pts = new float[count * 2];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i * 2] = trans.pixelX(e.getX());
                pts[i * 2 + 1] = trans.pixelY(e.getY() * mPhaseY);
            }
            // Points are always joined by straight segments because the data set's line mode is
            // never read, unlike MPAndroidChart, which can also draw cubic and stepped lines.
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 1; i < count; i++) {
                line.lineTo(pts[i * 2], pts[i * 2 + 1]);
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                float bottom = trans.pixelY(getAxis(set.getAxisDependency()).mAxisMinimum);
                Path fill = new Path(line);
                fill.lineTo(pts[(count - 1) * 2], bottom);
                fill.lineTo(pts[0], bottom);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setPathEffect(null);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mRenderPaint);
            }
            if (count > 1) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
                mRenderPaint.setPathEffect(set.getDashPathEffect());
                canvas.drawPath(line, mRenderPaint);
                mRenderPaint.setPathEffect(null);
            }
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    mRenderPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The circle hole is always white, unlike MPAndroidChart, which uses the
                        // data set's circle hole color.
                        mRenderPaint.setColor(Color.WHITE);
                        canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], radius / 2f, mRenderPaint);
                    }
                }
            }
            if (set.isDrawValuesEnabled()) {
                applyValuePaint(set);
                float lift = (set.isDrawCirclesEnabled() ? radius : 0f) + Utils.convertDpToPixel(3f);
                for (int i = 0; i < count; i++) {
                    if (!mViewPortHandler.isInBoundsX(pts[i * 2])) continue;
                    canvas.drawText(formatValue(set, set.getEntryForIndex(i), s), pts[i * 2], pts[i * 2 + 1] - lift,
                            mValuePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        Transformer trans = getTransformer(set.getAxisDependency());
        float x = trans.pixelX(e.getX());
        float y = trans.pixelY(e.getY() * mPhaseY);
        h.setDraw(x, y);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
        }
        mHighlightPaint.setPathEffect(null);
    }
}
