// Stand-in for MPAndroidChart 3.0.x: data.ChartData (the data sets of one chart and their value-text settings).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> sets) {
        mDataSets = sets == null ? new ArrayList<T>() : sets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    /** 数值文字的格式（作用于所有数据组）。 */
    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : mDataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }

    /** 重新计算各组的范围（条目被改动后调用）。 */
    public void notifyDataChanged() {
        for (T set : mDataSets) set.calcMinMax();
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getXMax());
        return max;
    }

    /** 依附在 axis 上的数据组的最小 y；没有时为 Float.NaN。 */
    public float getYMin(YAxis.AxisDependency axis) {
        // This gives NaN when no non-empty set uses the axis. In that case the library returns the
        // other axis's minimum instead.
        float min = Float.NaN;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || set.getAxisDependency() != axis) continue;
            min = Float.isNaN(min) ? set.getYMin() : Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        // As with getYMin, this gives NaN where the library returns the other axis's maximum.
        float max = Float.NaN;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || set.getAxisDependency() != axis) continue;
            max = Float.isNaN(max) ? set.getYMax() : Math.max(max, set.getYMax());
        }
        return max;
    }
}
