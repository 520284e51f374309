// Stand-in for MPAndroidChart (not served by any registry): bars and lines in one chart, drawn in the set draw order (bubble, candle and scatter parts do not exist here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;

/**
 * Draws only the bar and line parts, in the order set by setDrawOrder; the bar shadow,
 * value-above-bar and full-bar highlight settings are stored but never read, unlike in the
 * library, which applies them.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled = false;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    protected ChartData<?>[] getParts() {
        return mData == null ? new ChartData<?>[]{null, null} : mData.getAllData();
    }

    @Override
    protected float getBarWidth() {
        BarData bars = getBarData();
        return bars == null ? 0f : bars.getBarWidth();
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR) {
                drawBars(canvas, mData.getBarData(), 1);
            } else if (order == DrawOrder.LINE) {
                drawLines(canvas, mData.getLineData(), 0);
            }
        }
    }
}
