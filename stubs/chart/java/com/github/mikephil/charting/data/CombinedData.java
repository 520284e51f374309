// Stand-in for MPAndroidChart (not served by any registry): line data (sub-data index 0) and bar data (index 1) drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    /** The parts by sub-data index: 0 line, 1 bar (either may be null). */
    public ChartData<?>[] getAllData() {
        // Null parts keep their place; MPAndroidChart lists only the parts that are set, so its
        // indices shift.
        return new ChartData<?>[]{mLineData, mBarData};
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> all = new ArrayList<>();
        for (ChartData<?> part : getAllData()) {
            if (part != null) {
                all.addAll(part.getDataSets());
            }
        }
        return all;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        ChartData<?>[] parts = getAllData();
        int index = h.getDataIndex();
        if (index < 0 || index >= parts.length || parts[index] == null) {
            return null;
        }
        return parts[index].getEntryForHighlight(h);
    }
}
