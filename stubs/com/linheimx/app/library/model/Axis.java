// Stand-in for LChart (com.linheimx.app.library): model.Axis (an axis' colours, sizes, label placement and label adapter;
// sizes in pixels).
package com.linheimx.app.library.model;

import android.graphics.Color;

import com.linheimx.app.library.adapter.DefaultValueAdapter;
import com.linheimx.app.library.adapter.IValueAdapter;

public abstract class Axis {

    /** 刻度的取法：perfect 取整齐的间隔，every 每个整数一个。 */
    public enum CalWay {
        perfect, every
    }

    private int axisColor = Color.BLACK;
    private float axisWidth = 2f;
    private int labelColor = Color.BLACK;
    private float labelTextSize = 24f;
    private CalWay calWay = CalWay.perfect;
    private IValueAdapter valueAdapter = new DefaultValueAdapter(1);

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public void setAxisWidth(float axisWidth) {
        this.axisWidth = axisWidth;
    }

    public float getAxisWidth() {
        return axisWidth;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public void setCalWay(CalWay calWay) {
        this.calWay = calWay;
    }

    public CalWay getCalWay() {
        return calWay;
    }

    public void set_ValueAdapter(IValueAdapter adapter) {
        this.valueAdapter = adapter == null ? new DefaultValueAdapter(1) : adapter;
    }

    public IValueAdapter get_ValueAdapter() {
        return valueAdapter;
    }

    /** min..max 内的刻度值。 */
    public double[] computeTicks(double min, double max, int wanted) {
        if (!(max > min)) return new double[0];
        double step;
        if (calWay == CalWay.every) {
            step = 1;
        } else {
            double raw = (max - min) / Math.max(1, wanted);
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double digit = Math.round(raw / magnitude);
            if (digit < 1) digit = 1;
            step = digit > 5 ? 10 * magnitude : digit * magnitude;
        }
        double first = Math.ceil(min / step - 1e-9) * step;
        int count = (int) Math.floor((max - first) / step + 1e-9) + 1;
        count = Math.max(0, Math.min(count, 500));
        double[] ticks = new double[count];
        for (int i = 0; i < count; i++) {
            ticks[i] = first + i * step;
            if (Math.abs(ticks[i]) < step * 1e-9) ticks[i] = 0;
        }
        return ticks;
    }
}
