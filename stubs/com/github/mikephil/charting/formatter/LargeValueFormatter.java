// Stand-in for MPAndroidChart 3.0.x: formatter.LargeValueFormatter (abbreviates large numbers: 1500 -> 1.5k, 2000000 -> 2m).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat mFormat = new DecimalFormat("###.##");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format(value);
    }

    private String format(double value) {
        int index = 0;
        double abs = Math.abs(value);
        while (abs >= 1000 && index < SUFFIX.length - 1) {
            abs /= 1000;
            value /= 1000;
            index++;
        }
        // Unlike the library, which trims its result to at most five characters, this keeps up to
        // two decimals: 123456 becomes 123.456, then 123.46k.
        return mFormat.format(value) + SUFFIX[index];
    }
}
