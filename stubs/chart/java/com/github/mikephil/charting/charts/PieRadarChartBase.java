// Stand-in for MPAndroidChart (not served by any registry): base of round charts; the rotation setting is stored only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private boolean mRotationEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** The area left for the round drawing after the extra offsets and a top or bottom legend. */
    protected RectF getDrawingArea() {
        float legendHeight = drawLegend(null);
        float top = dp(mExtraTopOffset);
        float bottom = getHeight() - dp(mExtraBottomOffset);
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legendHeight;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            bottom -= legendHeight;
        }
        return new RectF(dp(mExtraLeftOffset), top, getWidth() - dp(mExtraRightOffset), Math.max(bottom, top + 1f));
    }

    /** Angle of a point around the centre, in degrees clockwise from the top (0 to 360). */
    protected static float angleFromTop(float cx, float cy, float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx)) + 90.0;
        return (float) ((degrees % 360.0 + 360.0) % 360.0);
    }
}
