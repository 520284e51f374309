// Stand-in for MPAndroidChart (not served by any registry): bar data sets with the bar width (in x units) and grouping of side-by-side bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /**
     * Places the n-th entries of all data sets side by side as group n, starting at fromX: each
     * group is as wide as its bars and bar spaces plus groupSpace, and each bar is centred in its
     * own slot, so the entries' x values change.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = mDataSets.size();
        // Fewer than two sets leave the data unchanged; MPAndroidChart throws a RuntimeException
        // instead.
        if (setCount <= 1) {
            return;
        }
        int maxEntries = 0;
        for (IBarDataSet set : mDataSets) {
            maxEntries = Math.max(maxEntries, set.getEntryCount());
        }
        float slot = mBarWidth + barSpace;
        float groupWidth = setCount * slot + groupSpace;
        for (int i = 0; i < maxEntries; i++) {
            float groupStart = fromX + i * groupWidth + groupSpace / 2f;
            for (int s = 0; s < setCount; s++) {
                IBarDataSet set = mDataSets.get(s);
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(groupStart + s * slot + slot / 2f);
                }
            }
        }
    }
}
