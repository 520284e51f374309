// Stand-in for MPAndroidChart (not served by any registry): a pie drawn as coloured arcs, with the hole, centre text, entry labels and values drawn plainly; rounded slices, slices-under-hole and value-line settings are stored only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Lays out the pie inside the drawing area and caches its centre and radius in drawChart, so
 * getHighlightByTouchPoint can map a tap to the slice whose angle range, measured clockwise from
 * the top, holds it. Each slice sweeps in proportion to its entry's absolute value.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mUsePercentValues = false;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private int mHoleColor = Color.WHITE;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawEntryLabels = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private boolean mDrawRoundedSlices = false;
    private boolean mDrawSlicesUnderHole = false;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are drawn as percent of the total when set. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        mDrawRoundedSlices = enabled;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        mDrawSlicesUnderHole = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (!TextUtils.isEmpty(label)) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    private boolean isSliceHighlighted(int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF area = getDrawingArea();
        PieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        mCenterX = area.centerX();
        mCenterY = area.centerY();
        mRadius = Math.min(area.width(), area.height()) / 2f - shift;
        if (set == null || mRadius <= 0f) {
            drawLegend(canvas);
            return;
        }
        float total = total(set);
        int count = set.getEntryCount();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        float angle = -90f;
        for (int i = 0; i < count; i++) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            float radius = mRadius + (isSliceHighlighted(i) ? shift : 0f);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius),
                    angle, sweep, true, mPaint);
            angle += sweep;
        }

        if (mDrawHole) {
            if (mTransparentCircleRadius > mHoleRadius) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadius / 100f, mPaint);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadius / 100f, mPaint);
            if (mCenterText.length() > 0) {
                mPaint.setColor(mCenterTextColor);
                mPaint.setTextSize(dp(12f));
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Drawn as one line of plain text, so line breaks and spans in the centre text are
                // not laid out; the library lays the centre text out over several lines.
                canvas.drawText(mCenterText.toString(), mCenterX, mCenterY + mPaint.getTextSize() / 3f, mPaint);
            }
        }

        boolean drawValues = mData.isDrawValuesEnabled() && set.isDrawValuesEnabled();
        float textRadius = mDrawHole ? mRadius * (1f + mHoleRadius / 100f) / 2f : mRadius * 0.7f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        angle = -90f;
        for (int i = 0; i < count; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getValue()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = mCenterX + (float) Math.cos(middle) * textRadius;
            float y = mCenterY + (float) Math.sin(middle) * textRadius;
            boolean label = mDrawEntryLabels && !TextUtils.isEmpty(e.getLabel());
            if (label) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(dp(mEntryLabelTextSize));
                canvas.drawText(e.getLabel(), x, y, mPaint);
            }
            if (drawValues) {
                float value = mUsePercentValues ? (total == 0f ? 0f : e.getValue() / total * 100f) : e.getValue();
                mPaint.setColor(mData.getValueTextColor(0));
                mPaint.setTextSize(dp(mData.getValueTextSize()));
                mPaint.setTypeface(mData.getValueTypeface());
                canvas.drawText(formatValue(mData.getValueFormatter(), value), x, label ? y + mPaint.getTextSize() : y, mPaint);
                mPaint.setTypeface(null);
            }
            angle += sweep;
        }
        drawLegend(canvas);
    }

    /** The slice under a tap; the highlight's x is the slice index and its pixel point the slice's middle. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        if (set == null || mRadius <= 0f) {
            return null;
        }
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (Math.sqrt(dx * dx + dy * dy) > mRadius) {
            return null;
        }
        float total = total(set);
        if (total == 0f) {
            return null;
        }
        float touched = angleFromTop(mCenterX, mCenterY, x, y);
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            if (touched >= start && touched < start + sweep) {
                double middle = Math.toRadians(start + sweep / 2f - 90f);
                float px = mCenterX + (float) Math.cos(middle) * mRadius * 0.75f;
                float py = mCenterY + (float) Math.sin(middle) * mRadius * 0.75f;
                return new Highlight(i, e.getValue(), px, py, 0, -1);
            }
            start += sweep;
        }
        return null;
    }
}
