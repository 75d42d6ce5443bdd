// Stand-in for MPAndroidChart 3.0.x: interfaces.datasets.ILineDataSet (what a line chart reads from a line data set).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    int getHighLightColor();

    boolean isHorizontalHighlightIndicatorEnabled();

    DashPathEffect getDashPathEffectHighlight();
}
