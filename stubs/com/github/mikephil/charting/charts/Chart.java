// Stand-in for MPAndroidChart 3.0.x: charts.Chart (base chart view: data, no-data text, description, legend, marker,
// selection listener and the enter animation; subclasses draw the data plainly in onDraw).
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 图表基类：持有数据与各项设置；没有数据时居中显示 noDataText。
 * 点选某个条目时记下 Highlight、回调监听并在该点画标记（marker）。
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    /**
     * The default no-data text here differs from MPAndroidChart, whose default is "No chart data
     * available.".
     */
    private String mNoDataText = "暂无数据";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();

    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected OnChartValueSelectedListener mSelectionListener;
    protected IMarker mMarker;
    protected Highlight mHighlighted;

    /** 动画进度 0..1。 */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    // ------------------------------------------------------------------ 数据

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** 数据改动后重新计算范围。 */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    // ------------------------------------------------------------------ 设置

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** null 表示不要描述。 */
    public void setDescription(Description desc) {
        if (desc == null) {
            desc = new Description();
            desc.setEnabled(false);
        }
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /** 拖动惯性（本替身拖动没有惯性，只记下）。 */
    public void setDragDecelerationFrictionCoef(float coef) {
        // The value is stored as given, with no range check, unlike MPAndroidChart, which turns a
        // value below 0 into 0 and a value of 1 or more into 0.999.
        mDragDecelerationFrictionCoef = coef;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    // ------------------------------------------------------------------ 选中

    /** 选中（或 null 取消选中）并回调监听。 */
    protected void highlightValue(Highlight h, Entry e) {
        mHighlighted = h;
        if (mSelectionListener != null) {
            if (h == null || e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    protected void drawMarker(Canvas canvas, Entry e, Highlight h) {
        if (mMarker == null || e == null || h == null) return;
        mMarker.refreshContent(e, h);
        mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
    }

    // ------------------------------------------------------------------ 动画

    public void animateX(int durationMillis) {
        animate(durationMillis, Easing.EasingOption.Linear, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, Easing.EasingOption.Linear, false);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, final Easing.EasingOption easing, final boolean xPhase) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return Easing.ease(easing, input);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (xPhase) {
                    mPhaseX = value;
                } else {
                    mPhaseY = value;
                }
                postInvalidate();
            }
        });
        if (xPhase) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
    }

    // ------------------------------------------------------------------ 绘制

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    /**
     * The body is empty, so child views are never laid out, unlike MPAndroidChart, which lays
     * every child out over the whole chart area.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Here the no-data text also shows when data is set but holds zero entries, whereas
        // MPAndroidChart shows it only when the data is null.
        if (!hasData()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mInfoPaint.setColor(mNoDataTextColor);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    /** 画出数据。 */
    protected abstract void drawChart(Canvas canvas);

    /** 数据组的数值文字。 */
    protected String formatValue(IDataSet<? extends Entry> set, Entry e, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter == null) formatter = new DefaultValueFormatter(1);
        String text = formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
        return text == null ? "" : text;
    }

    protected void applyValuePaint(IDataSet<? extends Entry> set) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
    }

    /** 图例高度：启用且有带名称的数据组时为一行文字高。 */
    protected float getLegendHeight() {
        if (!mLegend.isEnabled() || mData == null) return 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return mLegend.getTextSize() * 1.5f + mLegend.getYOffset();
            }
        }
        return 0f;
    }

    /** 在底部画图例：色块（形状为 NONE 时不画）加数据组名称。 */
    protected void drawLegend(Canvas canvas) {
        if (getLegendHeight() == 0f) return;
        mLegendPaint.setTextSize(mLegend.getTextSize());
        float formSize = mLegend.getTextSize();
        float x = mLegend.getXOffset() + Utils.convertDpToPixel(5f);
        float baseline = getHeight() - mLegend.getYOffset() - mLegend.getTextSize() * 0.3f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            // Every form other than NONE and EMPTY is drawn as the same small square, unlike
            // MPAndroidChart, which draws CIRCLE and LINE forms as their own shapes.
            if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                mLegendPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - formSize * 0.8f, x + formSize * 0.8f, baseline, mLegendPaint);
                x += formSize;
            }
            mLegendPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, baseline, mLegendPaint);
            x += mLegendPaint.measureText(label) + formSize;
        }
    }
}
