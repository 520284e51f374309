// Stand-in for MPAndroidChart (not served by any registry): the data sets of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    /** A radar highlight's x is the index of the point around the web. */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        IRadarDataSet set = getDataSetByIndex(h.getDataSetIndex());
        int index = (int) h.getX();
        // A bad index gives null; MPAndroidChart throws instead.
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }
}
