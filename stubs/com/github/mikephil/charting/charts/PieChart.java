// Stand-in for MPAndroidChart 3.0.x: charts.PieChart (draws the slices of the pie data set plainly with their values and
// entry labels; a tap selects a slice).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {

    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawCenterText = true;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 中间空洞半径，占半径的百分比（0 为实心）。 */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** 空洞外的半透明圈半径，占半径的百分比。 */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** 第一块的起始角度（度，0 为 3 点钟方向，顺时针）。 */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** 手势旋转（本替身不旋转，只记下）。 */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** 中心文字（本替身没有中心文字，只记下）。 */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getValue());
        return sum;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        if (total <= 0f) return;
        float pad = Utils.convertDpToPixel(10f);
        float radius = Math.max(0f, Math.min(getWidth(), getHeight()) / 2f - pad);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The selected slice is pushed out by a fixed 6 dp because the data set's selection shift
        // is never read, unlike MPAndroidChart, where the push-out comes from the data set.
        float shift = Utils.convertDpToPixel(6f);

        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            boolean selected = mHighlighted != null && (int) mHighlighted.getX() == i;
            float r = selected ? radius + shift : radius;
            mCircleBox.set(cx - r, cy - r, cx + r, cy + r);
            mSlicePaint.setColor(set.getColor(i));
            // The data set's slice space is ignored, so slices touch with no gap between them,
            // unlike MPAndroidChart, which leaves the set slice space between slices.
            canvas.drawArc(mCircleBox, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent && mHoleRadiusPercent > 0f) {
            mSlicePaint.setColor(Color.WHITE);
            mSlicePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
            mSlicePaint.setAlpha(255);
        }
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        if (holeRadius > 0f) {
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
        }

        applyValuePaint(set);
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
        float textRadius = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.6f;
        angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            boolean drawValue = set.isDrawValuesEnabled();
            boolean drawLabel = mDrawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            if (drawValue) {
                canvas.drawText(formatValue(set, e, 0), x, drawLabel ? y : y + mValuePaint.getTextSize() / 3f,
                        mValuePaint);
            }
            if (drawLabel) {
                canvas.drawText(e.getLabel(), x, drawValue ? y + Utils.lineHeight(mEntryLabelPaint) : y,
                        mEntryLabelPaint);
            }
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData() || !mHighLightPerTapEnabled) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - Utils.convertDpToPixel(10f);
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (total <= 0f || distance > radius || distance < radius * mHoleRadiusPercent / 100f) {
            highlightValue(null, null);
            return true;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((touchAngle - mRotationAngle) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            angle += Math.abs(e.getValue()) / total * 360f;
            if (relative <= angle) {
                if (mHighlighted != null && (int) mHighlighted.getX() == i) {
                    highlightValue(null, null);
                } else {
                    Highlight h = new Highlight(i, e.getValue(), 0);
                    h.setDraw(event.getX(), event.getY());
                    highlightValue(h, e);
                }
                break;
            }
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
