// Stand-in for MPAndroidChart (not served by any registry): a bar chart drawing each bar as a rectangle; shadow, value-above-bar and full-bar highlight settings are stored only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        // Stored only: MPAndroidChart draws bar shadows when set; this stub never does.
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    protected float getBarWidth() {
        return mData == null ? 0f : mData.getBarWidth();
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawBars(canvas, mData, -1);
    }
}
