/*
 * Turns an axis position into a label by using the truncated value as an array index, so 2.7 gives
 * mLabels[2].
 */
package com.github.mikephil.charting.chartUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxisValueFormatter implements IAxisValueFormatter {

    private final String[] mLabels;

    public XAxisValueFormatter(String[] labels) {
        this.mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            return mLabels[(int) value];
        } catch (Exception e) {
            e.printStackTrace();
            return mLabels[0];
        }
    }

}
