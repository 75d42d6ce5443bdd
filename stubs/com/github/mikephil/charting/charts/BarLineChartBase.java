// Stand-in for MPAndroidChart 3.0.x: charts.BarLineChartBase (charts with an x axis and left / right y axes: axis ranges,
// label layout through the axis renderers, grid, visible x range with horizontal drag, tap to highlight).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * 带坐标轴的图表。绘制顺序：网格、轴线、数据、选中线、坐标轴文字、图例、标记。
 * setVisibleXRangeMaximum 小于数据范围时只显示一段，水平拖动查看其余部分。
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);

    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleXRangeMinimum = 0f;

    /** 可见段的左端（x 值）。 */
    private float mViewXMin = Float.NaN;
    private float mViewXRange = 1f;

    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    // ------------------------------------------------------------------ 坐标轴

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    // ------------------------------------------------------------------ 设置

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** 缩放开关（本替身不缩放，只记下）。 */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * This is only stored; this stub never zooms, while the library zooms on double tap by
     * default.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** 一屏最多显示的 x 范围。 */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** 一屏至少显示的 x 范围（本替身不缩放，只记下）。 */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    @Override
    public void setData(T data) {
        mViewXMin = Float.NaN;
        super.setData(data);
    }

    // ------------------------------------------------------------------ 范围

    /** 数据的 x 范围（柱状图加上半个柱宽）。 */
    protected float getDataXMin() {
        return mData.getXMin();
    }

    protected float getDataXMax() {
        return mData.getXMax();
    }

    protected void calcMinMax() {
        mXAxis.calculate(getDataXMin(), getDataXMax());
        float leftMin = mData.getYMin(YAxis.AxisDependency.LEFT);
        float leftMax = mData.getYMax(YAxis.AxisDependency.LEFT);
        float rightMin = mData.getYMin(YAxis.AxisDependency.RIGHT);
        float rightMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        if (Float.isNaN(leftMin)) {
            leftMin = Float.isNaN(rightMin) ? 0f : rightMin;
            leftMax = Float.isNaN(rightMax) ? 1f : rightMax;
        }
        if (Float.isNaN(rightMin)) {
            rightMin = leftMin;
            rightMax = leftMax;
        }
        mAxisLeft.calculate(leftMin, leftMax);
        mAxisRight.calculate(rightMin, rightMax);

        float fullMin = mXAxis.mAxisMinimum;
        float fullRange = mXAxis.mAxisRange;
        mViewXRange = Math.min(fullRange, mVisibleXRangeMaximum);
        if (mViewXRange <= 0f) mViewXRange = 1f;
        if (Float.isNaN(mViewXMin)) mViewXMin = fullMin;
        mViewXMin = Math.max(fullMin, Math.min(mViewXMin, fullMin + fullRange - mViewXRange));
    }

    private void calculateOffsets() {
        mXAxisRenderer.computeAxis(mViewXMin, mViewXMin + mViewXRange);
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        // A fixed 10dp margin is used here. The library uses its min offset setting, which is 15dp
        // by default.
        float minOffset = Utils.convertDpToPixel(10f);
        float left = mAxisRendererLeft.getRequiredWidth();
        float right = mAxisRendererRight.getRequiredWidth();
        float top = 0f;
        float bottom = getLegendHeight();
        float xHeight = mXAxisRenderer.getRequiredHeight();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += xHeight;
        if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += xHeight;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left + minOffset, top + minOffset, right + minOffset, bottom + minOffset);

        mLeftAxisTransformer.prepareMatrixValuePx(mViewXMin, mViewXRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mViewXMin, mViewXRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    // ------------------------------------------------------------------ 绘制

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        calculateOffsets();

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        int clip = canvas.save();
        float pad = Utils.convertDpToPixel(6f);
        canvas.clipRect(mViewPortHandler.contentLeft() - pad, 0, mViewPortHandler.contentRight() + pad,
                mViewPortHandler.contentBottom() + 1);
        drawData(canvas);
        Entry highlighted = null;
        if (mHighlighted != null) {
            highlighted = findEntry(mHighlighted);
            if (highlighted != null) drawHighlight(canvas, mHighlighted, highlighted);
        }
        canvas.restoreToCount(clip);

        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawLegend(canvas);
        if (highlighted != null) {
            drawMarker(canvas, highlighted, mHighlighted);
        }
    }

    /** 画数据（含数值文字）。 */
    protected abstract void drawData(Canvas canvas);

    /** 画选中线，并记下标记位置。 */
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        Transformer trans = getTransformer(set.getAxisDependency());
        float x = trans.pixelX(e.getX());
        float y = trans.pixelY(e.getY() * mPhaseY);
        h.setDraw(x, y);
        // This stub draws only a vertical line, in a fixed color. The library draws both vertical
        // and horizontal lines by default, in the data set's highlight color and line width.
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
    }

    /** Highlight 对应的条目。 */
    protected Entry findEntry(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    /** 离触点水平距离最近的条目（同距离取垂直距离近的）。 */
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        // Any distance qualifies in this stub. The library ignores entries farther from the touch
        // than its max highlight distance, which is 500dp by default.
        if (!hasData() || !mViewPortHandler.isInBoundsX(px)) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float ex = trans.pixelX(e.getX());
                float ey = trans.pixelY(e.getY());
                float dx = Math.abs(ex - px);
                float dy = Math.abs(ey - py);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                    best.setDraw(ex, ey);
                }
            }
        }
        return best;
    }

    // ------------------------------------------------------------------ 触摸

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // Dragging only scrolls the visible window in this stub. The library also keeps
                // moving after a fling, zooms by pinch and double tap, and with highlightPerDrag
                // on it highlights while dragging when the chart cannot scroll.
                boolean canDrag = mDragEnabled && mViewXRange < mXAxis.mAxisRange;
                if (!mDragging && canDrag && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float width = mViewPortHandler.contentWidth();
                    if (width > 0) {
                        mViewXMin -= (event.getX() - mLastX) / width * mViewXRange;
                        invalidate();
                    }
                }
                mLastX = event.getX();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragging && Math.abs(event.getX() - mDownX) <= mTouchSlop
                        && Math.abs(event.getY() - mDownY) <= mTouchSlop && mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || (mHighlighted != null && h.getX() == mHighlighted.getX()
                            && h.getDataSetIndex() == mHighlighted.getDataSetIndex())) {
                        highlightValue(null, null);
                    } else {
                        highlightValue(h, findEntry(h));
                    }
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
