/*
 * Maps an axis value to a label by truncating it to an array index, so 2.7 shows mLabels[2].
 */
package com.github.mikephil.charting.chartsUtil;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxisValueFormatter extends ValueFormatter {

    private final String[] mLabels;

    public XAxisValueFormatter(String[] mLabels) {
        this.mLabels = mLabels;
    }

    @Override
    public String getFormattedValue(float value) {
        // An out-of-range index is caught and logged, and the first label is returned instead.
        try {
            return mLabels[(int) value];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLabels[0];
    }
}
