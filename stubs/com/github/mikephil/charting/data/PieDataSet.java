// Stand-in for MPAndroidChart 3.0.x: data.PieDataSet (the slices of a pie; colours apply by slice position).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }
}
