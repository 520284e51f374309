// Stand-in for MPAndroidChart (not served by any registry): a radar chart drawing the web, one polygon per data set, the x labels around it and the y labels up the first spoke.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Scales every data set against one shared value range from the y axis, and places point i of each
 * polygon on spoke i, at i/count of a turn clockwise from the top. drawChart caches the centre,
 * radius and spoke count for the tap lookup.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = 2.5f;
    private float mWebLineWidthInner = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private int mPointCount;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public float getWebLineWidthInner() {
        return mWebLineWidthInner;
    }

    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    private float pointX(int index, float radius) {
        return mCenterX + (float) Math.cos(Math.toRadians(index * 360f / mPointCount - 90f)) * radius;
    }

    private float pointY(int index, float radius) {
        return mCenterY + (float) Math.sin(Math.toRadians(index * 360f / mPointCount - 90f)) * radius;
    }

    private boolean isPointHighlighted(int dataSetIndex, int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF area = getDrawingArea();
        mPointCount = 0;
        float min = 0f;
        float max = -Float.MAX_VALUE;
        for (IRadarDataSet set : mData.getDataSets()) {
            mPointCount = Math.max(mPointCount, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getValue());
                max = Math.max(max, set.getEntryForIndex(i).getValue());
            }
        }
        if (mPointCount == 0) {
            drawLegend(canvas);
            return;
        }
        mYAxis.setComputedRange(min, max);
        min = mYAxis.getAxisMinimum();
        max = mYAxis.getAxisMaximum();
        if (max <= min) {
            max = min + 1f;
        }
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mCenterX = area.centerX();
        mCenterY = area.centerY();
        mRadius = Math.min(area.width(), area.height()) / 2f - mPaint.getTextSize() * 2f;
        if (mRadius <= 0f) {
            drawLegend(canvas);
            return;
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        int rings = Math.max(1, mYAxis.getLabelCount() - 1);
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(dp(mWebLineWidthInner));
        for (int j = 1; j <= rings; j++) {
            Path ring = new Path();
            for (int i = 0; i < mPointCount; i++) {
                float radius = mRadius * j / rings;
                if (i == 0) {
                    ring.moveTo(pointX(i, radius), pointY(i, radius));
                } else {
                    ring.lineTo(pointX(i, radius), pointY(i, radius));
                }
            }
            ring.close();
            canvas.drawPath(ring, mPaint);
        }
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        for (int i = 0; i < mPointCount; i++) {
            canvas.drawLine(mCenterX, mCenterY, pointX(i, mRadius), pointY(i, mRadius), mPaint);
        }

        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) {
                continue;
            }
            RadarDataSet styled = set instanceof RadarDataSet ? (RadarDataSet) set : null;
            Path shape = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float radius = mRadius * (set.getEntryForIndex(i).getValue() - min) / (max - min);
                if (i == 0) {
                    shape.moveTo(pointX(i, radius), pointY(i, radius));
                } else {
                    shape.lineTo(pointX(i, radius), pointY(i, radius));
                }
            }
            shape.close();
            if (styled != null && styled.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(styled.getFillColor());
                mPaint.setAlpha(styled.getFillAlpha());
                canvas.drawPath(shape, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(dp(styled == null ? 1f : styled.getLineWidth()));
            canvas.drawPath(shape, mPaint);
            // Only a filled disc of the outer radius is drawn, whereas the library's highlight
            // circle also has an inner radius and a stroke.
            if (styled != null && styled.isDrawHighlightCircleEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(styled.getHighlightCircleFillColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    if (isPointHighlighted(s, i)) {
                        float radius = mRadius * (set.getEntryForIndex(i).getValue() - min) / (max - min);
                        canvas.drawCircle(pointX(i, radius), pointY(i, radius), dp(styled.getHighlightCircleOuterRadius()), mPaint);
                    }
                }
            }
        }

        // No point values are drawn on the polygons, whatever the data's draw-values setting; the
        // library draws them.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            float radius = mRadius + mPaint.getTextSize();
            for (int i = 0; i < mPointCount; i++) {
                String text = axisLabel(mXAxis, i);
                if (text != null) {
                    canvas.drawText(text, pointX(i, radius), pointY(i, radius) + mPaint.getTextSize() / 3f, mPaint);
                }
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mYAxis.getTextColor());
            mPaint.setTextSize(dp(mYAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (int j = 0; j <= rings; j++) {
                String text = axisLabel(mYAxis, min + (max - min) * j / rings);
                if (text != null) {
                    canvas.drawText(text, mCenterX + dp(2f), mCenterY - mRadius * j / rings, mPaint);
                }
            }
        }
        drawLegend(canvas);
    }

    /** The point of the first data set nearest the tapped direction; the highlight's x is its index around the web. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mPointCount == 0 || mRadius <= 0f || mData.getDataSetCount() == 0) {
            return null;
        }
        float slice = 360f / mPointCount;
        // Only the first data set is searched, whereas the library compares the tapped distance
        // with every set's value on that spoke to choose the nearest one.
        int index = Math.round(angleFromTop(mCenterX, mCenterY, x, y) / slice) % mPointCount;
        IRadarDataSet set = mData.getDataSetByIndex(0);
        if (index >= set.getEntryCount()) {
            return null;
        }
        RadarEntry e = set.getEntryForIndex(index);
        // The marker point sits at the rim of the web, not at the value's own position as in the
        // library.
        return new Highlight(index, e.getValue(), pointX(index, mRadius), pointY(index, mRadius), 0, -1);
    }
}
