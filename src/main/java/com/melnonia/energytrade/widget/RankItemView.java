package com.melnonia.energytrade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar whose width is a share of the width its parent offers; the bar itself is the view's
 * background.
 */
public class RankItemView extends View {
    /**
     * Defaults to the full offered width.
     */
    private float percent = 1f;

    public RankItemView(Context context) {
        super(context);
    }

    public RankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The share of the offered width, from 0 to 1. */
    public void setPercent(float percent) {
        this.percent = percent;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no width limit there is nothing to take a share of, so the default measured width
        // stands.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // 300 px offered at 0.4 gives 120 px; the measured height is kept.
            int width = Math.round(MeasureSpec.getSize(widthMeasureSpec) * percent);
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }
}
