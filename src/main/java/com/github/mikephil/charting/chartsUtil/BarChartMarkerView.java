/*
 * Shows a popup marker for a tapped bar in a BarChart. When barFlag is set, refreshContent
 * rebuilds one row per stacked value for every bar data set that has an entry at the tapped x. It
 * then titles the popup with xString at that x, or with x followed by dUnit. Without barFlag it
 * shows only the entry's y value. getOffset places the marker centred horizontally, with its
 * bottom edge at the touched point.
 */
package com.github.mikephil.charting.chartsUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChartMarkerView extends MarkerView {
    private BarChart bar;
    private boolean barFlag;
    private LayoutInflater inflater;
    private TextView valueTv;
    private String[] xString;
    private String dUnit;
    private LinearLayout linearLayout;



    public BarChartMarkerView(Context context, BarChart bar, boolean barFlag, String dUnit, String[] xString) {
        super(context, R.layout.barchart_marker_view);
        valueTv = findViewById(R.id.barchart_marker_view_value_tv);
        linearLayout = findViewById(R.id.barchart_marker_view_ll);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.bar = bar;
        this.barFlag = barFlag;
        this.dUnit = dUnit;

        // xString stays null when none is given, which makes refreshContent fall back to the
        // numeric x plus dUnit.
        if(xString!=null)
            this.xString=xString;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (barFlag){
            float x = e.getX();
            BarData data = bar.getBarData();
            freshView(data,x);
            if (this.xString!=null){
                // x is truncated to an int index, so xString needs an entry for every x the chart
                // can highlight; x = 2.0 shows xString[2].
                valueTv.setText(xString[(int)x]);
            }else{
                valueTv.setText((int)x+ dUnit);
            }
        } else {
            String str = String.valueOf(e.getY());
            valueTv.setText(str);
        }
        // Called after the text views and rows are filled, so the base marker measures and lays
        // out the new content.
        super.refreshContent(e, highlight);
    }


    /**
     * Clears the previous rows, then scans every data set and every entry. For each entry whose x
     * equals the tapped x, it adds one row per stacked y value, labelled with stackLabels[k] and
     * coloured lineColors[k], so both arrays need at least as many items as yVals.
     */
    private void freshView(BarData data,float x) {
        linearLayout.removeAllViews();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) data.getDataSetByIndex(i);
            if ((null != set.getValues()) && (set.getValues().size()>0)){
                for (int j = 0; j < set.getValues().size(); j++) {
                    if (set.getValues().get(j).getX()==x){
                        float[] yVals = set.getValues().get(j).getYVals();
                        String[] stackLabels = set.getStackLabels();
                        for (int k = 0; k < yVals.length; k++) {
                            View view = inflater.inflate(R.layout.item_marker_view, null);

                            final ViewHold viewHold = new ViewHold();

                            viewHold.name = view.findViewById(R.id.tvName);
                            viewHold.content = view.findViewById(R.id.tvContent);

                            viewHold.name.setText(stackLabels[k]);
                            // Two-decimal text, e.g. 3.456 becomes "3.46".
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
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
