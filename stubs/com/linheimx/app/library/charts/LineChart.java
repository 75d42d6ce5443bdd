// Stand-in for LChart (com.linheimx.app.library): charts.LineChart (draws its lines plainly: points joined by lines,
// circles coloured by entry type, values, warning lines and axis labels from the adapters; a viewport that can be
// dragged along x / y; tap highlight when enabled).
package com.linheimx.app.library.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.linheimx.app.library.adapter.IValueAdapter;
import com.linheimx.app.library.data.Entry;
import com.linheimx.app.library.data.Line;
import com.linheimx.app.library.data.Lines;
import com.linheimx.app.library.model.HighLight;
import com.linheimx.app.library.model.MappingManager;
import com.linheimx.app.library.model.WarnLine;
import com.linheimx.app.library.model.XAxis;
import com.linheimx.app.library.model.YAxis;
import com.linheimx.app.library.utils.RectD;

import java.util.List;

/**
 * 折线图。数据范围（maxViewPort）由 setXAix_MaxMin / setYMax_Min 给定，未给定时取自数据；
 * 当前显示范围（currentViewPort）在其内，可由 set_currentViewPort 设定、按 canX_drag / canY_drag 拖动。
 */
public class LineChart extends View {

    private Lines mLines;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private final HighLight mHighLight = new HighLight();
    private final MappingManager mMappingManager = new MappingManager();

    private final RectD mMaxViewPort = new RectD(0, 1, 1, 0);
    private final RectD mCurrentViewPort = new RectD(0, 1, 1, 0);
    private boolean mXRangeSet = false;
    private boolean mYRangeSet = false;

    private boolean mCanXDrag = true;
    private boolean mCanYDrag = true;
    private boolean mCanXZoom = true;
    private boolean mCanYZoom = true;

    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    private Entry mHighlighted;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    // 内容区
    private float mLeft, mTop, mRight, mBottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ 设置

    public MappingManager get_MappingManager() {
        return mMappingManager;
    }

    public HighLight get_HighLight1() {
        return mHighLight;
    }

    public XAxis get_XAxis() {
        return mXAxis;
    }

    public YAxis get_YAxis() {
        return mYAxis;
    }

    public void setLines(Lines lines) {
        mLines = lines;
        notifyDataChanged();
    }

    public void setCanX_drag(boolean can) {
        mCanXDrag = can;
    }

    public void setCanY_drag(boolean can) {
        mCanYDrag = can;
    }

    /** 缩放开关（本替身不缩放，只记下）。 */
    public void setCanX_zoom(boolean can) {
        mCanXZoom = can;
    }

    public void setCanY_zoom(boolean can) {
        mCanYZoom = can;
    }

    /** 固定 y 范围（两个值的小者为下限）。 */
    public void setYMax_Min(double a, double b) {
        mMaxViewPort.bottom = Math.min(a, b);
        mMaxViewPort.top = Math.max(a, b);
        mCurrentViewPort.bottom = mMaxViewPort.bottom;
        mCurrentViewPort.top = mMaxViewPort.top;
        mYRangeSet = true;
        invalidate();
    }

    /** 固定 x 范围（两个值的小者为左端），当前显示范围随之复原为整个范围。 */
    public void setXAix_MaxMin(double a, double b) {
        mMaxViewPort.left = Math.min(a, b);
        mMaxViewPort.right = Math.max(a, b);
        mCurrentViewPort.left = mMaxViewPort.left;
        mCurrentViewPort.right = mMaxViewPort.right;
        mXRangeSet = true;
        invalidate();
    }

    public RectD get_currentViewPort() {
        return new RectD(mCurrentViewPort);
    }

    /** 设定当前显示范围（限制在数据范围内）。 */
    public void set_currentViewPort(RectD viewPort) {
        mCurrentViewPort.left = viewPort.left;
        mCurrentViewPort.right = viewPort.right;
        mCurrentViewPort.top = viewPort.top;
        mCurrentViewPort.bottom = viewPort.bottom;
        constrainViewPort();
        invalidate();
    }

    /** 数据改变后：未固定的范围按数据重算，再重画。 */
    public void notifyDataChanged() {
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        if (mLines != null) {
            for (Line line : mLines.getLines()) {
                for (Entry e : line.getEntries()) {
                    if (e == null) continue;
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        boolean hasData = xMin <= xMax;
        if (!mXRangeSet && hasData) {
            double pad = xMax > xMin ? 0 : 1;
            mMaxViewPort.left = xMin - pad;
            mMaxViewPort.right = xMax + pad;
            mCurrentViewPort.left = mMaxViewPort.left;
            mCurrentViewPort.right = mMaxViewPort.right;
        }
        if (!mYRangeSet && hasData) {
            double pad = yMax > yMin ? (yMax - yMin) * 0.1 : Math.max(1, Math.abs(yMax) * 0.1);
            mMaxViewPort.bottom = yMin - pad;
            mMaxViewPort.top = yMax + pad;
            mCurrentViewPort.bottom = mMaxViewPort.bottom;
            mCurrentViewPort.top = mMaxViewPort.top;
        }
        mHighlighted = null;
        constrainViewPort();
        invalidate();
    }

    private void constrainViewPort() {
        double width = Math.min(mCurrentViewPort.width(), mMaxViewPort.width());
        if (width <= 0) width = mMaxViewPort.width();
        double left = Math.max(mMaxViewPort.left, Math.min(mCurrentViewPort.left, mMaxViewPort.right - width));
        mCurrentViewPort.left = left;
        mCurrentViewPort.right = left + width;
        double height = Math.min(mCurrentViewPort.height(), mMaxViewPort.height());
        if (height <= 0) height = mMaxViewPort.height();
        double bottom = Math.max(mMaxViewPort.bottom, Math.min(mCurrentViewPort.bottom, mMaxViewPort.top - height));
        mCurrentViewPort.bottom = bottom;
        mCurrentViewPort.top = bottom + height;
    }

    // ------------------------------------------------------------------ 动画

    public void animateX() {
        animateX(1000);
    }

    public void animateX(long duration) {
        animate(duration, true);
    }

    public void animateY() {
        animateY(1000);
    }

    public void animateY(long duration) {
        animate(duration, false);
    }

    private void animate(long duration, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = value;
                } else {
                    mPhaseY = value;
                }
                postInvalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
    }

    // ------------------------------------------------------------------ 映射

    private float px(double x) {
        double w = mCurrentViewPort.width();
        return (float) (mLeft + (x - mCurrentViewPort.left) / (w == 0 ? 1 : w) * (mRight - mLeft));
    }

    private float py(double y) {
        double h = mCurrentViewPort.height();
        return (float) (mBottom - (y - mCurrentViewPort.bottom) / (h == 0 ? 1 : h) * (mBottom - mTop));
    }

    /** 动画中的 y：从显示范围底部升到实际值。 */
    private double animatedY(double y) {
        return mCurrentViewPort.bottom + (y - mCurrentViewPort.bottom) * mPhaseY;
    }

    private static String label(IValueAdapter adapter, double value) {
        String s = adapter == null ? null : adapter.value2String(value);
        return s == null ? "" : s;
    }

    /** 数值文字：整数不带小数，其余最多两位小数。 */
    private static String valueText(double value) {
        if (value == Math.rint(value)) return String.valueOf((long) value);
        String s = String.format(java.util.Locale.US, "%.2f", value);
        while (s.endsWith("0")) s = s.substring(0, s.length() - 1);
        return s;
    }

    // ------------------------------------------------------------------ 绘制

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;

        double[] yTicks = mYAxis.computeTicks(mCurrentViewPort.bottom, mCurrentViewPort.top, 6);
        double[] xTicks = mXAxis.computeTicks(mCurrentViewPort.left, mCurrentViewPort.right, 6);

        mTextPaint.setTextSize(mYAxis.getLabelTextSize());
        float yLabelWidth = 0f;
        for (double t : yTicks) {
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(label(mYAxis.get_ValueAdapter(), t)));
        }
        mTextPaint.setTextSize(mXAxis.getLabelTextSize());
        Paint.FontMetrics xfm = mTextPaint.getFontMetrics();
        float xLabelHeight = xfm.descent - xfm.ascent;

        mLeft = pad + mYAxis.getOffsetLeft() + yLabelWidth + mYAxis.getOffsetRight() + pad / 2;
        mRight = width - pad;
        mTop = pad;
        mBottom = height - pad - xLabelHeight - pad / 2;
        if (mRight <= mLeft || mBottom <= mTop) return;

        // 坐标轴
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(mYAxis.getAxisColor());
        mPaint.setStrokeWidth(mYAxis.getAxisWidth());
        canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);
        mPaint.setColor(mXAxis.getAxisColor());
        mPaint.setStrokeWidth(mXAxis.getAxisWidth());
        canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);

        // Y 轴文字
        mTextPaint.setTextSize(mYAxis.getLabelTextSize());
        mTextPaint.setColor(mYAxis.getLabelColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        Paint.FontMetrics yfm = mTextPaint.getFontMetrics();
        float yLabelX = mLeft - pad / 2 - mYAxis.getOffsetRight();
        for (double t : yTicks) {
            float y = py(t);
            canvas.drawText(label(mYAxis.get_ValueAdapter(), t), yLabelX, y - (yfm.ascent + yfm.descent) / 2, mTextPaint);
        }

        // X 轴文字
        mTextPaint.setTextSize(mXAxis.getLabelTextSize());
        mTextPaint.setColor(mXAxis.getLabelColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (double t : xTicks) {
            float x = px(t);
            canvas.drawText(label(mXAxis.get_ValueAdapter(), t), x, mBottom + pad / 2 - xfm.ascent, mTextPaint);
        }

        int save = canvas.save();
        canvas.clipRect(mLeft, 0, mRight + pad / 2, mBottom);

        // 预警线
        for (WarnLine warn : mYAxis.getListWarnLins()) {
            if (warn.getValue() < mCurrentViewPort.bottom || warn.getValue() > mCurrentViewPort.top) continue;
            float y = py(warn.getValue());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(warn.getWarnColor());
            mPaint.setStrokeWidth(Math.max(1f, density));
            mPaint.setPathEffect(new DashPathEffect(new float[]{8 * density, 4 * density}, 0));
            canvas.drawLine(mLeft, y, mRight, y, mPaint);
            mPaint.setPathEffect(null);
            if (warn.isShowText()) {
                mTextPaint.setTextSize(warn.getTxtSize());
                mTextPaint.setColor(warn.getWarnColor());
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(warn.getValue_str(), mRight, y - density * 2, mTextPaint);
            }
        }

        // 线
        if (mLines != null) {
            for (Line line : mLines.getLines()) {
                drawLine(canvas, line, density);
            }
        }

        if (mHighlighted != null && mHighLight.isEnable()) {
            drawHighlight(canvas, density);
        }
        canvas.restoreToCount(save);
    }

    private void drawLine(Canvas canvas, Line line, float density) {
        List<Entry> entries = line.getEntries();
        int count = (int) Math.ceil(entries.size() * mPhaseX);
        Path path = new Path();
        boolean started = false;
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            if (e == null) continue;
            float x = px(e.getX());
            float y = py(animatedY(e.getY()));
            if (!started) {
                path.moveTo(x, y);
                started = true;
            } else {
                path.lineTo(x, y);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(line.getLineColor());
        mPaint.setStrokeWidth(line.getLineWidth());
        canvas.drawPath(path, mPaint);

        mTextPaint.setTextSize(line.getValueTextSize());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            if (e == null) continue;
            float x = px(e.getX());
            float y = py(animatedY(e.getY()));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(line.getCircleColor(e));
            canvas.drawCircle(x, y, line.getCircleR(), mPaint);
            if (line.isDrawValue()) {
                mTextPaint.setColor(line.getCircleColor(e));
                canvas.drawText(valueText(e.getY()), x, y - line.getCircleR() - fm.descent - density * 2, mTextPaint);
                if (e.getTime() != null && !e.getTime().isEmpty()) {
                    canvas.drawText(e.getTime(), x, y + line.getCircleR() - fm.ascent + density * 2, mTextPaint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas, float density) {
        float x = px(mHighlighted.getX());
        float y = py(mHighlighted.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mHighLight.getHintColor());
        mPaint.setStrokeWidth(Math.max(1f, density));
        canvas.drawLine(x, mTop, x, mBottom, mPaint);
        canvas.drawLine(mLeft, y, mRight, y, mPaint);
        String xText = label(mHighLight.getxValueAdapter(), mHighlighted.getX());
        String yText = label(mHighLight.getyValueAdapter(), mHighlighted.getY());
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setColor(mHighLight.getHintColor());
        mTextPaint.setTextAlign(x > (mLeft + mRight) / 2 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float tx = x + (x > (mLeft + mRight) / 2 ? -4 * density : 4 * density);
        canvas.drawText(xText, tx, mTop + 14 * density, mTextPaint);
        canvas.drawText(yText, tx, mTop + 30 * density, mTextPaint);
    }

    // ------------------------------------------------------------------ 触摸

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                boolean canDragX = mCanXDrag && mCurrentViewPort.width() < mMaxViewPort.width();
                boolean canDragY = mCanYDrag && mCurrentViewPort.height() < mMaxViewPort.height();
                if (!mDragging && ((canDragX && Math.abs(dx) > mTouchSlop) || (canDragY && Math.abs(dy) > mTouchSlop))) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging && mRight > mLeft && mBottom > mTop) {
                    if (canDragX) {
                        double shift = -(event.getX() - mLastX) / (mRight - mLeft) * mCurrentViewPort.width();
                        mCurrentViewPort.left += shift;
                        mCurrentViewPort.right += shift;
                    }
                    if (canDragY) {
                        double shift = (event.getY() - mLastY) / (mBottom - mTop) * mCurrentViewPort.height();
                        mCurrentViewPort.bottom += shift;
                        mCurrentViewPort.top += shift;
                    }
                    constrainViewPort();
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragging && mHighLight.isEnable()) {
                    highlightAt(event.getX());
                }
                if (!mDragging) performClick();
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

    /** 选中水平方向离触点最近的点；再点同一点取消。 */
    private void highlightAt(float touchX) {
        Entry best = null;

        float bestDx = Float.MAX_VALUE;
        if (mLines != null) {
            for (Line line : mLines.getLines()) {
                for (Entry e : line.getEntries()) {
                    if (e == null) continue;
                    float dx = Math.abs(px(e.getX()) - touchX);
                    if (dx < bestDx) {
                        bestDx = dx;
                        best = e;

                    }
                }
            }
        }
        if (best == mHighlighted) {
            mHighlighted = null;
        } else {
            mHighlighted = best;
        }
        invalidate();
    }
}
