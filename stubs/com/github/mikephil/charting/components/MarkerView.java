// Stand-in for MPAndroidChart 3.0.x: components.MarkerView (a layout shown at the highlighted entry; subclasses fill it in
// refreshContent and may move it with getOffset).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {

    private WeakReference<Chart> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** 图表，用于把标记限制在图表内。 */
    public void setChartView(Chart chart) {
        mWeakChart = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    /** 标记相对于数据点的偏移。 */
    public MPPointF getOffset() {
        // This always returns (0, 0), and the stub has no setOffset. The library's MarkerView
        // returns an offset that setOffset can change, so a subclass here must override this
        // method to move the marker.
        return new MPPointF(0, 0);
    }

    /** 按 getOffset 偏移，并移进图表范围内。 */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        // The stub builds a new point on every call, whereas the library reuses one held point.
        MPPointF result = new MPPointF(offset.x, offset.y);
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        if (posX + result.x < 0) {
            result.x = -posX;
        } else if (chart != null && posX + width + result.x > chart.getWidth()) {
            result.x = chart.getWidth() - posX - width;
        }
        if (posY + result.y < 0) {
            result.y = -posY;
        } else if (chart != null && posY + height + result.y > chart.getHeight()) {
            result.y = chart.getHeight() - posY - height;
        }
        return result;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
