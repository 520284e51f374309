// Stand-in for MPAndroidChart (not served by any registry): base of bar, line and combined charts; maps the data range onto the view and draws y axes, x axis, grid, limit lines, bars (as rects), lines (as polylines) and the legend plainly. Drag, scale and pinch settings are stored only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = false;
    protected int mMaxVisibleCount = 100;
    /** The plot area, set at each draw. */
    protected final RectF mContent = new RectF();
    private float mXMin = 0f;
    private float mXMax = 1f;
    private final float[] mLeftRange = {0f, 1f};
    private final float[] mRightRange = {0f, 1f};

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Values are written on the bars/points only while a data set has at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        // The limit is checked per data set here, and a set with exactly this many entries still
        // shows its values. MPAndroidChart instead compares the chart's total entry count,
        // requiring it to be strictly below this limit times the current x zoom.
        mMaxVisibleCount = count;
    }

    /** The parts of the data by sub-data index; with one part its highlights carry index -1. */
    protected ChartData<?>[] getParts() {
        return new ChartData<?>[]{mData};
    }

    /** Width of the bars in x units, or 0 when there are none. */
    protected float getBarWidth() {
        return 0f;
    }

    /** Draws the data sets into the plot area (already clipped to it). */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        computeContent();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeftRange, true);
        drawYAxis(canvas, mAxisRight, mRightRange, false);
        drawXAxis(canvas);
        int saved = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(saved);
        drawLimitLines(canvas);
        drawLegend(canvas);
    }

    // ---- ranges and mapping ----

    private void computeRanges() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float half = getBarWidth() / 2f;
        for (ChartData<?> part : getParts()) {
            if (part == null) {
                continue;
            }
            for (IDataSet<? extends Entry> set : part.getDataSets()) {
                boolean bar = set instanceof IBarDataSet;
                float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX() - (bar ? half : 0f));
                    xMax = Math.max(xMax, e.getX() + (bar ? half : 0f));
                    float low = e.getY();
                    float high = e.getY();
                    float[] stack = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
                    if (stack != null) {
                        low = 0f;
                        high = 0f;
                        for (float v : stack) {
                            if (v >= 0) {
                                high += v;
                            } else {
                                low += v;
                            }
                        }
                    }
                    if (bar) {
                        low = Math.min(low, 0f);
                        high = Math.max(high, 0f);
                    }
                    range[0] = Math.min(range[0], low);
                    range[1] = Math.max(range[1], high);
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        mXAxis.setComputedRange(xMin, xMax);
        mXMin = mXAxis.getAxisMinimum();
        mXMax = mXAxis.getAxisMaximum();
        finishRange(mAxisLeft, left, mLeftRange);
        finishRange(mAxisRight, right, mRightRange);
    }

    /** Y range from the data, widened by the top space, with the fixed ends of the axis applied. */
    private static void finishRange(YAxis axis, float[] data, float[] out) {
        float min = data[0];
        float max = data[1];
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        float span = max - min;
        if (span == 0f) {
            span = max == 0f ? 1f : Math.abs(max);
        }
        // Only the top space widens the range here. MPAndroidChart also lowers the minimum by the
        // axis's bottom space, a percentage of the span, unless the minimum is fixed.
        max += span * axis.getSpaceTop() / 100f;
        axis.setComputedRange(min, max);
        min = axis.getAxisMinimum();
        max = axis.getAxisMaximum();
        if (max <= min) {
            max = min + 1f;
        }
        out[0] = min;
        out[1] = max;
    }

    private void computeContent() {
        float left = dp(mExtraLeftOffset) + dp(5f);
        float right = getWidth() - dp(mExtraRightOffset) - dp(5f);
        float top = dp(mExtraTopOffset) + dp(10f);
        float bottom = getHeight() - dp(mExtraBottomOffset) - dp(5f);
        float legendHeight = drawLegend(null);
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legendHeight;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            bottom -= legendHeight;
        }
        if (drawsLabels(mAxisLeft)) {
            left += maxLabelWidth(mAxisLeft, mLeftRange[0], mLeftRange[1]) + dp(mAxisLeft.getXOffset());
        }
        if (drawsLabels(mAxisRight)) {
            right -= maxLabelWidth(mAxisRight, mRightRange[0], mRightRange[1]) + dp(mAxisRight.getXOffset());
        }
        if (drawsLabels(mXAxis)) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            float height = mPaint.getTextSize() + dp(mXAxis.getYOffset());
            float angle = mXAxis.getLabelRotationAngle();
            if (angle != 0f) {
                height += maxLabelWidth(mXAxis, mXMin, mXMax) * Math.abs((float) Math.sin(Math.toRadians(angle)));
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += height;
            } else {
                bottom -= height;
            }
        }
        mContent.set(left, top, Math.max(right, left + 1f), Math.max(bottom, top + 1f));
    }

    protected float px(float x) {
        float span = mXMax - mXMin;
        return mContent.left + (span == 0f ? 0f : (x - mXMin) / span * mContent.width());
    }

    protected float py(float y, YAxis.AxisDependency dependency) {
        float[] range = dependency == YAxis.AxisDependency.RIGHT ? mRightRange : mLeftRange;
        float span = range[1] - range[0];
        return mContent.bottom - (span == 0f ? 0f : (y - range[0]) / span * mContent.height());
    }

    /** Zero, kept inside the axis range: where bars and fills start. */
    private float baseline(YAxis.AxisDependency dependency) {
        float[] range = dependency == YAxis.AxisDependency.RIGHT ? mRightRange : mLeftRange;
        return Math.max(range[0], Math.min(0f, range[1]));
    }

    // ---- axis labels ----

    private static boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /**
     * Label positions between min and max: exactly labelCount evenly spread when forced, else steps
     * of a round size (1, 2 or 5 times a power of ten, never below the granularity when set), moved
     * half a step when labels are centred.
     */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float span = max - min;
        if (count < 1 || !(span > 0f) || Float.isInfinite(span)) {
            return new float[]{min};
        }
        if (axis.isForceLabelsEnabled()) {
            if (count == 1) {
                return new float[]{min};
            }
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * span / (count - 1);
            }
            return values;
        }
        double raw = span / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double step = (normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1) * magnitude;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        boolean centred = axis.isCenterAxisLabelsEnabled();
        double first = centred ? Math.floor(min / step) * step + step / 2 : Math.ceil(min / step) * step;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + step * 1e-4 && values.size() < 200; v += step) {
            if (v >= min - step * 1e-4) {
                values.add((float) v);
            }
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private float maxLabelWidth(AxisBase axis, float min, float max) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float v : labelValues(axis, min, max)) {
            String text = axisLabel(axis, v);
            width = Math.max(width, mPaint.measureText(text == null ? "" : text));
        }
        return width;
    }

    private void setLinePaint(int color, float widthDp) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(null);
    }

    private void setTextPaint(int color, float sizeDp, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(color);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setTextAlign(align);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = labelValues(axis, range[0], range[1]);
        if (axis.isDrawGridLinesEnabled()) {
            setLinePaint(axis.getGridColor(), axis.getGridLineWidth());
            mPaint.setPathEffect(axis.getGridDashPathEffect());
            for (float v : values) {
                float y = py(v, axis.getAxisDependency());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            setLinePaint(axis.getAxisLineColor(), axis.getAxisLineWidth());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            setTextPaint(axis.getTextColor(), axis.getTextSize(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - dp(axis.getXOffset()) : mContent.right + dp(axis.getXOffset());
            for (float v : values) {
                String text = axisLabel(axis, v);
                canvas.drawText(text == null ? "" : text, x, py(v, axis.getAxisDependency()) + mPaint.getTextSize() / 3f, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float[] values = labelValues(mXAxis, mXMin, mXMax);
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth());
            mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : values) {
                float x = px(v);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
            float y = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            setTextPaint(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
            float y = top ? mContent.top - dp(mXAxis.getYOffset())
                    : mContent.bottom + dp(mXAxis.getYOffset()) + mPaint.getTextSize();
            float angle = mXAxis.getLabelRotationAngle();
            for (float v : values) {
                float x = px(v);
                if (x < mContent.left - 1f || x > mContent.right + 1f) {
                    continue;
                }
                String text = axisLabel(mXAxis, v);
                if (text == null) {
                    continue;
                }
                if (angle != 0f) {
                    int saved = canvas.save();
                    canvas.rotate(angle, x, y);
                    canvas.drawText(text, x, y, mPaint);
                    canvas.restoreToCount(saved);
                } else {
                    canvas.drawText(text, x, y, mPaint);
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        // X-axis limit lines are drawn here even when the x axis is disabled. MPAndroidChart skips
        // them in that case, as this code does for a disabled y axis.
        for (LimitLine line : mXAxis.getLimitLines()) {
            float x = px(line.getLimit());
            drawLimitLine(canvas, line, x, mContent.top, x, mContent.bottom);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                float y = py(line.getLimit(), axis.getAxisDependency());
                drawLimitLine(canvas, line, mContent.left, y, mContent.right, y);
            }
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine line, float x1, float y1, float x2, float y2) {
        setLinePaint(line.getLineColor(), line.getLineWidth());
        mPaint.setPathEffect(line.getDashPathEffect());
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        String text = line.getLabel();
        if (text != null && !text.isEmpty()) {
            boolean horizontal = y1 == y2;
            setTextPaint(line.getTextColor(), line.getTextSize(), horizontal ? Paint.Align.RIGHT : Paint.Align.LEFT);
            if (horizontal) {
                canvas.drawText(text, x2 - dp(2f), y1 - dp(2f), mPaint);
            } else {
                canvas.drawText(text, x1 + dp(2f), y1 + mPaint.getTextSize(), mPaint);
            }
        }
    }

    // ---- data ----

    private void drawValue(Canvas canvas, ChartData<?> data, int dataSetIndex, float value, float x, float y) {
        setTextPaint(data.getValueTextColor(dataSetIndex), data.getValueTextSize(), Paint.Align.CENTER);
        mPaint.setTypeface(data.getValueTypeface());
        canvas.drawText(formatValue(data.getValueFormatter(), value), x, y, mPaint);
        mPaint.setTypeface(null);
    }

    /** Bars as rectangles from zero to the value (stacked parts one above the other), each in its colour. */
    protected void drawBars(Canvas canvas, BarData data, int dataIndex) {
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            YAxis.AxisDependency dependency = set.getAxisDependency();
            boolean drawValues = data.isDrawValuesEnabled() && set.isDrawValuesEnabled()
                    && set.getEntryCount() <= mMaxVisibleCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                float low;
                float high;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                float[] stack = e.getYVals();
                if (stack == null) {
                    float base = baseline(dependency);
                    low = Math.min(e.getY(), base);
                    high = Math.max(e.getY(), base);
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, py(high, dependency), right, py(low, dependency), mPaint);
                } else {
                    float positive = 0f;
                    float negative = 0f;
                    for (int k = 0; k < stack.length; k++) {
                        float from;
                        float to;
                        if (stack[k] >= 0) {
                            from = positive;
                            positive += stack[k];
                            to = positive;
                        } else {
                            from = negative;
                            negative += stack[k];
                            to = negative;
                        }
                        mPaint.setColor(set.getColor(k));
                        canvas.drawRect(left, py(Math.max(from, to), dependency), right, py(Math.min(from, to), dependency), mPaint);
                    }
                    low = negative;
                    high = positive;
                }
                if (isHighlighted(dataIndex, s, e)) {
                    // The highlight is always a fixed translucent black here. MPAndroidChart uses
                    // the data set's highlight colour and highlight alpha instead.
                    mPaint.setColor(Color.argb(60, 0, 0, 0));
                    canvas.drawRect(left, py(high, dependency), right, py(low, dependency), mPaint);
                }
                if (drawValues) {
                    float y = e.getY() >= 0 ? py(high, dependency) - dp(3f)
                            : py(low, dependency) + dp(data.getValueTextSize()) + dp(3f);
                    drawValue(canvas, data, s, e.getY(), (left + right) / 2f, y);
                }
            }
        }
    }

    /** Lines as polylines (stepped in STEPPED mode), with optional fill down to zero, point circles and highlight lines. */
    protected void drawLines(Canvas canvas, LineData data, int dataIndex) {
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            YAxis.AxisDependency dependency = set.getAxisDependency();
            Path path = new Path();
            float firstX = 0f;
            float lastX = 0f;
            float previousY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), dependency);
                if (i == 0) {
                    path.moveTo(x, y);
                    firstX = x;
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, previousY);
                    path.lineTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                previousY = y;
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                float base = py(baseline(dependency), dependency);
                Path fill = new Path(path);
                fill.lineTo(lastX, base);
                fill.lineTo(firstX, base);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            setLinePaint(set.getColor(), set.getLineWidth());
            canvas.drawPath(path, mPaint);

            boolean drawValues = data.isDrawValuesEnabled() && set.isDrawValuesEnabled() && count <= mMaxVisibleCount;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), dependency);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                    if (set.getCircleHoleRadius() > 0f && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        // The hole is always white here. MPAndroidChart uses the data set's circle
                        // hole colour, which defaults to white, and draws the hole only when
                        // circle holes are enabled.
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
                    }
                }
                if (drawValues) {
                    drawValue(canvas, data, s, e.getY(), x, y - dp(4f));
                }
                if (isHighlighted(dataIndex, s, e)) {
                    setLinePaint(set.getHighLightColor(), set.getHighlightLineWidth());
                    if (set.isVerticalHighlightIndicatorEnabled()) {
                        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                    }
                    if (set.isHorizontalHighlightIndicatorEnabled()) {
                        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                    }
                }
            }
        }
    }

    /** The entry whose x is nearest the tap (within the highlight distance); among equals, the one nearest in y. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mContent.width() <= 1f) {
            return null;
        }
        ChartData<?>[] parts = getParts();
        Highlight best = null;
        float bestDx = dp(getMaxHighlightDistance());
        float bestDy = Float.MAX_VALUE;
        for (int p = 0; p < parts.length; p++) {
            if (parts[p] == null) {
                continue;
            }
            int dataIndex = parts.length > 1 ? p : -1;
            List<? extends IDataSet<? extends Entry>> sets = parts[p].getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                IDataSet<? extends Entry> set = sets.get(s);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float ex = px(e.getX());
                    float ey = py(e.getY(), set.getAxisDependency());
                    float dx = Math.abs(ex - x);
                    float dy = Math.abs(ey - y);
                    if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                        best = new Highlight(e.getX(), e.getY(), ex, ey, s, dataIndex);
                        bestDx = dx;
                        bestDy = dy;
                    }
                }
            }
        }
        return best;
    }
}
