// Stand-in for MPAndroidChart 3.0.x: listener.OnChartValueSelectedListener (a tapped entry, or a tap on no entry).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
