// Stand-in for MPAndroidChart (not served by any registry): the data sets of a chart, with the value-text settings used when values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;
    private boolean mDrawValues = true;
    private float mValueTextSize = 9f;
    private Integer mValueTextColor = null;
    private List<Integer> mValueTextColors = null;
    private ValueFormatter mValueFormatter = null;
    private Typeface mValueTypeface = null;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    /** All data sets, in order; a CombinedData gives those of all its parts. */
    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        if (index < 0 || index >= sets.size()) {
            return null;
        }
        return sets.get(index);
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    /** Ranges are computed at each draw, so there is nothing to recompute here. */
    public void notifyDataChanged() {
    }

    public String[] getDataSetLabels() {
        List<T> sets = getDataSets();
        String[] labels = new String[sets.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = sets.get(i).getLabel();
        }
        return labels;
    }

    /** The entry a highlight points at: in its data set, the entry at the highlighted x (and y, when several share it). */
    public Entry getEntryForHighlight(Highlight h) {
        T set = getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        Entry found = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            // Only an exact x match counts, unlike MPAndroidChart, which takes the entry closest
            // to the highlighted x.
            if (e.getX() == h.getX()) {
                if (e.getY() == h.getY()) {
                    return e;
                }
                if (found == null) {
                    found = e;
                }
            }
        }
        return found;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        // Kept on the data, not copied into each set as MPAndroidChart does, so each set's own
        // colour is left unchanged.
        mValueTextColor = color;
        mValueTextColors = null;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = colors;
        mValueTextColor = null;
    }

    /** Value text colour for a data set: the data's colour(s) when set, else the set's own. */
    public int getValueTextColor(int dataSetIndex) {
        if (mValueTextColors != null && !mValueTextColors.isEmpty()) {
            return mValueTextColors.get(dataSetIndex % mValueTextColors.size());
        }
        if (mValueTextColor != null) {
            return mValueTextColor;
        }
        T set = getDataSetByIndex(dataSetIndex);
        return set == null ? 0xFF000000 : set.getValueTextColor();
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
