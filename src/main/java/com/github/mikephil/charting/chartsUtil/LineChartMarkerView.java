/*
 * Shows a popup over a line chart that names the highlighted x position and lists, for each data
 * set, the y value found at that exact x. The chart calls refreshContent on every highlight. It
 * writes the heading from x, as hours and minutes when type is 0 and otherwise as a label or a
 * number plus unit. It then rebuilds one coloured row per matching entry in freshView and lets the
 * base class size the view. getOffsetForDrawingAtPoint then places the popup beside the touched
 * point so that it stays inside the chart.
 */
package com.github.mikephil.charting.chartsUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChartMarkerView extends MarkerView {

    private LineChart mLineChart;
    /**
     * Looked up in a field initializer, which runs after the super constructor has inflated the
     * marker layout, so the view already exists here.
     */
    private TextView tvTime = (TextView) findViewById(R.id.linechart_x_tv);
    private LinearLayout layout_2;
    private LayoutInflater inflater;
    private String mDateUnit;
    private String[] mLabels;
    private int lineType;

    /*
     * 自定义线形图的MarkerView
     * type：0：分时图，1：非分时图
     * dateUnit：dateString==null时传入
     * dateString：有时传入，传入则优先考虑
     * */
    public LineChartMarkerView(final Context mContext, LineChart mLineChart, final int type, final String dateUnit, final String[] dateString) {
        super(mContext, R.layout.linechart_marker_view);
        this.mLineChart = mLineChart;
        this.mDateUnit = dateUnit;
        // Without labels, mLabels stays null and refreshContent falls back to the number followed
        // by mDateUnit.
        if (dateString != null) {
            this.mLabels = dateString;
        }
        this.lineType = type;
        layout_2 = (LinearLayout) findViewById(R.id.linechart_marker_view_ll);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float currValue = e.getX();
        // For type 0 the integer part of x is the hour and the fraction gives the minutes: 9.5
        // gives hour 9 and minute (0.5 × 60) = 30, shown as "  09时30分"; minutes are not
        // zero-padded.
        if (lineType == 0) {//分时图形
            int hour = (int) currValue / 1;
            int minute = (int) ((currValue - hour * 1) * 60);
            if (hour < 10) {
                tvTime.setText("  0" + hour + "时" + minute + "分");
            } else {
                tvTime.setText(hour + "时" + minute + "分");
            }
        } else {
            int xindex = (int) currValue;
            if (mLabels == null) {
                tvTime.setText(xindex + mDateUnit);
            } else {
                // The formatter truncates x to an index into mLabels, so an x of 3.0 shows
                // mLabels[3].
                XAxisValueFormatter mXAxisValueFormatter = new XAxisValueFormatter(mLabels);
                tvTime.setText(mXAxisValueFormatter.getFormattedValue(currValue));
            }
        }
        // Rows are added before super.refreshContent, which measures and lays out the marker, so
        // its size includes them.
        freshView(mLineChart.getLineData(), currValue);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Centres the marker horizontally over the point and lifts it by its full height so it
        // sits above.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    private void freshView(LineData data, float currValue) {
        // Old rows are removed first so each highlight shows only the current values.
        layout_2.removeAllViews();
        if (data.getDataSetCount() > 0) {
            String[] LineDataSetName = data.getDataSetLabels();
            int size = LineDataSetName.length;
            // With several data sets whose last label is empty, that last set is skipped: labels
            // A, B and an empty one yield rows only for A and B.
            String paths = LineDataSetName[size - 1];
            for (int i = 0; i < data.getDataSetCount(); i++) {
                if (size > 1 && paths.isEmpty() && i == (size - 1)) {
                    continue;
                }
                LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(i);
                if (dataSet.getValues() != null && dataSet.getValues().size() > 0) {
                    for (int j = 0; j < dataSet.getValues().size(); j++) {
                        // Exact float equality is used, so only entries sharing the highlighted x
                        // get a row, and a set with no entry at that x adds nothing.
                        if (dataSet.getValues().get(j).getX() == currValue) {
                            View view = inflater.inflate(R.layout.item_marker_view, null);
                            ViewHold mViewHold = new ViewHold();
                            mViewHold.name = (TextView) view.findViewById(R.id.tvName);
                            mViewHold.content = (TextView) view.findViewById(R.id.tvContent);
                            mViewHold.name.setText(dataSet.getLabel());
                            mViewHold.content.setText(ChartsUtils.getDF2DotString(dataSet.getValues().get(j).getY()));
                            // Row colour is chosen by the data set's position, so lineColors needs
                            // at least as many entries as there are data sets.
                            mViewHold.name.setTextColor(ChartsUtils.lineColors[i]);
                            mViewHold.content.setTextColor(ChartsUtils.lineColors[i]);
                            layout_2.addView(view);
                        }
                    }
                }
            }
        }

    }

    class ViewHold {
        TextView name, content;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Only the returned object is reused; both of its coordinates are overwritten below.
        MPPointF offset = getOffset();
        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        //如果当前高亮点球距图表顶部的距离小于MarkerView的高度
        if (posY <= height) {
            offset.y = 0;//则将MarkerView的高度对准球的中心位置，使其水平居于球下方
        } else {
            offset.y = -getHeight();
        }

        //不让MarkerView超出横向的范围
        if (posX > chart.getWidth() - width) {
            offset.x = -width - 10;
        } else {
            offset.x = 10;
        }
        return offset;
    }
}
