// Stand-in for MPAndroidChart (not served by any registry): the base chart view; keeps its data, x axis, legend, marker and highlights, draws the no-data text when it has no data, the legend and the marker, and highlights the value under a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply drawChart and getHighlightByTouchPoint; onDraw calls drawChart and then
 * drawMarkers only when data is set, so both may read mData without a null check.
 * mIndicesToHighlight, set by taps and by highlightValues, is what drawMarkers and the
 * isHighlighted checks read. drawLegend also serves as a measure: with a null canvas it only
 * returns the legend height, which round charts use to size their area before drawing.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    /**
     * Never drawn here, only handed out by getDescription; the library draws the description text
     * in a corner of the chart.
     */
    private final Description mDescription = new Description();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty by default, so a chart without data draws nothing, whereas the library shows a default
     * message when no data is set.
     */
    private String mNoDataText = "";
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mMaxHighlightDistance = 500f;
    protected float mExtraLeftOffset = 0f;
    protected float mExtraTopOffset = 0f;
    protected float mExtraRightOffset = 0f;
    protected float mExtraBottomOffset = 0f;
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    protected Highlight[] mIndicesToHighlight;
    private OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNoDataPaint.setColor(Color.GRAY);
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(dp(12f));
    }

    // ---- data ----

    public T getData() {
        return mData;
    }

    /** Takes the data, drops any highlight and redraws. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Ranges are computed at each draw; this only asks for one. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    // ---- parts and settings ----

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    /** Stored only: the chart does not scroll. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public float getMaxHighlightDistance() {
        return mMaxHighlightDistance;
    }

    /** Farthest distance (dp) from a tap to the value it highlights. */
    public void setMaxHighlightDistance(float distance) {
        mMaxHighlightDistance = distance;
    }

    /** Extra space (dp) around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    // ---- animation: the stand-in draws the final state at once ----

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    // ---- marker, highlight, selection ----

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setMarkerView(IMarker marker) {
        setMarker(marker);
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Highlights the given values (null or empty clears the highlight) without telling the listener. */
    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    /** The value under a tap, or null when none is close enough. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Any release counts as a tap, even at the end of a drag, and there is no drag, fling or
        // pinch-zoom handling; the library routes touches through a gesture listener that scrolls
        // and zooms, and highlights on single taps only.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Entry e = h == null ? null : mData.getEntryForHighlight(h);
            // A second tap on the value already highlighted clears the highlight.
            if (e == null || isHighlighted(h)) {
                highlightValues(null);
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                highlightValues(new Highlight[]{h});
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(e, h);
                }
            }
            performClick();
        }
        return true;
    }

    private boolean isHighlighted(Highlight h) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight old : mIndicesToHighlight) {
            if (old.getX() == h.getX() && old.getDataSetIndex() == h.getDataSetIndex()
                    && old.getDataIndex() == h.getDataIndex()) {
                return true;
            }
        }
        return false;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
            }
            return;
        }
        drawChart(canvas);
        drawMarkers(canvas);
    }

    /** Draws the data, axes and legend. */
    protected abstract void drawChart(Canvas canvas);

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getXPx(), h.getYPx());
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean isHighlighted(int dataIndex, int dataSetIndex, Entry e) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataIndex() == dataIndex && h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) {
                return true;
            }
        }
        return false;
    }

    /** Text of a drawn value: the data's formatter when it has one, else the number with up to two decimals. */
    protected static String formatValue(ValueFormatter formatter, float value) {
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        // This default text differs from the library, which formats values with a number of
        // decimals derived from the data's range; here 2.0 gives "2" and 1.234 gives "1.23".
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 100f) / 100f);
    }

    /** Text of an axis label: the axis's formatter when it has one, else the number. */
    protected static String axisLabel(AxisBase axis, float value) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, axis) : formatValue(null, value);
    }

    /** Legend items: one per data set with a label, or one per stack label of a stacked bar set. */
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String[] stackLabels = set instanceof BarDataSet ? ((BarDataSet) set).getStackLabels() : null;
            if (stackLabels != null && stackLabels.length > 1) {
                for (int k = 0; k < stackLabels.length; k++) {
                    labels.add(stackLabels[k] == null ? "" : stackLabels[k]);
                    colors.add(set.getColor(k));
                }
            } else if (!TextUtils.isEmpty(set.getLabel())) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    /**
     * Lays out the legend in rows (wrapping when word wrap is on, one item a row when vertical) and
     * draws it when canvas is not null; returns the height it takes, 0 when it is off or empty.
     */
    protected float drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) {
            return 0f;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendEntries(labels, colors);
        if (labels.isEmpty()) {
            return 0f;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        float form = dp(mLegend.getFormSize());
        float gap = dp(3f);
        float xSpace = dp(mLegend.getXEntrySpace());
        float ySpace = dp(mLegend.getYEntrySpace());
        float rowHeight = Math.max(form, mPaint.getTextSize());
        float maxWidth = getWidth() - dp(mLegend.getXOffset()) * 2;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;

        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float width = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float itemWidth = form + gap + mPaint.measureText(labels.get(i));
            float added = row.isEmpty() ? itemWidth : xSpace + itemWidth;
            if (!row.isEmpty() && (vertical || (mLegend.isWordWrapEnabled() && width + added > maxWidth))) {
                rows.add(row);
                rowWidths.add(width);
                row = new ArrayList<>();
                width = 0f;
                added = itemWidth;
            }
            row.add(i);
            width += added;
        }
        rows.add(row);
        rowWidths.add(width);
        float total = rows.size() * rowHeight + (rows.size() - 1) * ySpace + dp(mLegend.getYOffset());
        if (canvas == null) {
            return total;
        }

        float top;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top = dp(mLegend.getYOffset());
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            top = (getHeight() - total) / 2f;
        } else {
            top = getHeight() - total;
        }
        for (int r = 0; r < rows.size(); r++) {
            float rowWidth = rowWidths.get(r);
            float left;
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                left = dp(mLegend.getXOffset());
            } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                left = getWidth() - rowWidth - dp(mLegend.getXOffset());
            } else {
                left = (getWidth() - rowWidth) / 2f;
            }
            float centerY = top + r * (rowHeight + ySpace) + rowHeight / 2f;
            for (int i : rows.get(r)) {
                // The only legend form is LINE.
                mPaint.setColor(colors.get(i));
                // Every item gets a line form, while the library draws square forms unless the
                // legend is set otherwise.
                mPaint.setStrokeWidth(dp(2f));
                canvas.drawLine(left, centerY, left + form, centerY, mPaint);
                mPaint.setColor(mLegend.getTextColor());
                String label = labels.get(i);
                canvas.drawText(label, left + form + gap, centerY + mPaint.getTextSize() / 3f, mPaint);
                left += form + gap + mPaint.measureText(label) + xSpace;
            }
        }
        return total;
    }
}
