/*
 * Shows a marker for a CombinedChart that fills its content only for highlights whose data index
 * is 1. For those, when barFlag is set, it rebuilds one row per stacked value from the chart's bar
 * data at the tapped x. It then titles the marker from xString, or from x plus dUnit. Without
 * barFlag it shows the y value instead. For any other data index it hides the total layout.
 */
package com.github.mikephil.charting.chartsUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class CombinedChartMarkerView extends MarkerView {
    private CombinedChart bar;
    private boolean barFlag;
    private LayoutInflater inflater;
    private TextView valueTv;
    private String[] xString;
    private String dUnit;
    private LinearLayout linearLayout;
    private LinearLayout totalLinearLayout;


    public CombinedChartMarkerView(Context context, CombinedChart bar, boolean barFlag, String dUnit, String[] xString) {
        super(context, R.layout.barchart_marker_view);
        // Container whose visibility switches with the highlight's data index in refreshContent.
        totalLinearLayout = findViewById(R.id.barchart_marker_view_total_ll);
        valueTv = findViewById(R.id.barchart_marker_view_value_tv);
        linearLayout = findViewById(R.id.barchart_marker_view_ll);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.bar = bar;
        this.barFlag = barFlag;
        this.dUnit = dUnit;

        if (xString != null)
            this.xString = xString;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Other data indices skip all text and row updates, so the views keep their last content
        // while hidden.
        if (highlight.getDataIndex() == 1) {
            totalLinearLayout.setVisibility(VISIBLE);
            if (barFlag) {
                float x = e.getX();
                BarData data = bar.getBarData();
                freshView(data, x);
                if (this.xString != null) {
                    // x is cast to an int index, so xString needs an entry for each highlightable
                    // x, e.g. x = 4.0 shows xString[4].
                    valueTv.setText(xString[(int) x]);
                } else {
                    valueTv.setText((int) x + dUnit);
                }
            } else {
                String str = String.valueOf(e.getY());
                valueTv.setText(str);
            }
        } else {
            totalLinearLayout.setVisibility(GONE);
        }
        // Runs for every data index, after the content update, so the base marker measures the
        // current visibility and text.
        super.refreshContent(e, highlight);
    }


    /**
     * Rows are appended in data set order. Each data set with an entry at exactly x contributes
     * one row per stacked value, so stackLabels and lineColors need at least yVals.length items.
     */
    private void freshView(BarData data, float x) {
        linearLayout.removeAllViews();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) data.getDataSetByIndex(i);
            if ((null != set.getValues()) && (set.getValues().size() > 0)) {
                for (int j = 0; j < set.getValues().size(); j++) {
                    // Uses exact float equality; x comes from the highlighted entry, so entries
                    // sharing that exact x value match and all others are skipped.
                    if (set.getValues().get(j).getX() == x) {
                        float[] yVals = set.getValues().get(j).getYVals();
                        String[] stackLabels = set.getStackLabels();
                        for (int k = 0; k < yVals.length; k++) {
                            View view = inflater.inflate(R.layout.item_marker_view, null);

                            final ViewHold viewHold = new ViewHold();

                            viewHold.name = view.findViewById(R.id.tvName);
                            viewHold.content = view.findViewById(R.id.tvContent);

                            viewHold.name.setText(stackLabels[k]);
                            viewHold.content.setText(ChartsUtils.getDF2DotString(yVals[k]));

                            viewHold.name.setTextColor(ChartsUtils.lineColors[k]);
                            viewHold.content.setTextColor(ChartsUtils.lineColors[k]);

                            linearLayout.addView(view);
                        }
                    }
                }
            }
        }
    }


    class ViewHold {
        TextView name;
        TextView content;
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, centring it above the
        // touch point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
