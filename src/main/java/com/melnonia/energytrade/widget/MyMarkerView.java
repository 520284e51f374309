package com.melnonia.energytrade.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melnonia.energytrade.R;
import com.melnonia.energytrade.utils.MyUtils;

/**
 * Marker shown over a tapped bar: the bar's value with two decimals, centred above the bar.
 */
public class MyMarkerView extends MarkerView {
    private final TextView valueTv;

    public MyMarkerView(Context context) {
        super(context, R.layout.my_marker_view);
        valueTv = findViewById(R.id.my_marker_view_value_tv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        valueTv.setText(MyUtils.getDF2DotString(e.getY()));
        // Measured after the text is set, so the marker fits the new value.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so its bottom centre
        // sits on the touched point; a 100×40 marker gives (-50, -40).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
