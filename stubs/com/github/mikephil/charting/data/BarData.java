// Stand-in for MPAndroidChart 3.0.x: data.BarData (the bar data sets of a bar chart, the bar width and grouping).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    /** 柱宽，以 x 轴单位计。 */
    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /** 一组（每个数据组各一根柱子）占的 x 宽度。 */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * 把各数据组第 i 个条目并排成第 i 组：第 i 组从 fromX + i * 组宽 开始，组内按数据组顺序排列，
     * 条目的 x 改为各自柱子的中心。
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With one data set or none, this stub returns without changing anything. The library
        // throws a RuntimeException, because grouping needs at least two sets.
        if (mDataSets.size() <= 1) return;
        int maxCount = 0;
        for (BarDataSet set : mDataSets) maxCount = Math.max(maxCount, set.getEntryCount());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < maxCount; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int j = 0; j < mDataSets.size(); j++) {
                BarDataSet set = mDataSets.get(j);
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(start + j * (mBarWidth + barSpace) + barSpace / 2f + mBarWidth / 2f);
                }
            }
        }
        notifyDataChanged();
    }
}
