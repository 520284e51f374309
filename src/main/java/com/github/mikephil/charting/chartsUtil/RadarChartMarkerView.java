/*
 * Popup for a radar chart whose content depends on barFlag. When barFlag is set, refreshContent
 * titles the popup with the x label from xString, or with the truncated x plus dUnit. In that case
 * freshView also lists each data set's value at that x as a coloured row. When barFlag is clear,
 * only the entry's y value is shown. The base class then sizes the view, and getOffset centres it
 * above the point.
 */
package com.github.mikephil.charting.chartsUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class RadarChartMarkerView extends MarkerView {

    /**
     * Both views are found in field initializers, which run after the super constructor has
     * inflated the marker layout.
     */
    private TextView valueTv = (TextView) findViewById(R.id.radarchart_marker_view_value_tv);
    private LinearLayout linearLayout = (LinearLayout) findViewById(R.id.radarchart_marker_view_ll);
    private RadarChart bar;
    private boolean barFlag;
    private LayoutInflater inflater;
    private String dUnit;
    private String[] xString;

    public RadarChartMarkerView(Context context, RadarChart bar, boolean barFlag, String dUnit, String[] xString) {
        super(context, R.layout.radarchart_marker_view);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bar = bar;
        this.barFlag = barFlag;
        this.dUnit = dUnit;
        if (xString != null) {
            this.xString = xString;
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (barFlag) {//柱状图
            float xE = e.getX();
            // Rows are rebuilt before super.refreshContent measures the view, so they count toward
            // its size.
            freshView(bar.getData(), xE);
            if (xString!=null){
                // The truncated x must be a valid index into xString, otherwise an
                // ArrayIndexOutOfBoundsException is thrown.
                valueTv.setText(xString[(int) xE]);
            }else{
                valueTv.setText((int) xE + dUnit);
            }
        } else {
            String str = String.valueOf(e.getY());
            valueTv.setText(str);
        }
        super.refreshContent(e, highlight);
    }

    private void freshView(RadarData data, float xE) {
        // Clears earlier rows; each set then yields one row for every entry whose x equals xE
        // exactly, coloured by the set's position in lineColors.
        linearLayout.removeAllViews();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            RadarDataSet dataSet = (RadarDataSet) data.getDataSetByIndex(i);
            if (dataSet.getValues() != null && dataSet.getValues().size() > 0) {
                for (int j = 0; j < dataSet.getValues().size(); j++) {
                    // Radar entries expose their reading through getValue, and that is what the
                    // row displays.
                    float value = dataSet.getValues().get(j).getValue();
                    String slabel = dataSet.getLabel();
                    if (dataSet.getValues().get(j).getX() == xE) {
                        View view = inflater.inflate(R.layout.item_marker_view, null);
                        ViewHold mViewHold = new ViewHold();
                        mViewHold.name = (TextView) view.findViewById(R.id.tvName);
                        mViewHold.content = (TextView) view.findViewById(R.id.tvContent);
                        mViewHold.name.setText(slabel);
                        mViewHold.content.setText(ChartsUtils.getDF2DotString(value));
                        mViewHold.name.setTextColor(ChartsUtils.lineColors[i]);
                        mViewHold.content.setTextColor(ChartsUtils.lineColors[i]);
                        linearLayout.addView(view);
                    }
                }
            }
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    class ViewHold {
        TextView name, content;
    }
}
