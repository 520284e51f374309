package com.melnonia.energytrade.widget.pinnedrecycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnonia.energytrade.widget.pinnedrecycler.adapter.RVHeaderAdapter;

/**
 * Draws a header of the given height above the first row of each group of an RVHeaderAdapter,
 * and keeps the header of the top visible group pinned at the top of the list; the next group's
 * header pushes it up. The header view comes from the DecorationHeaderAdapter and is drawn, not
 * added to the list.
 */
public class PayRecordRVHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final RVHeaderAdapter<?> adapter;
    private final DecorationHeaderAdapter headerAdapter;
    private View headerView;

    public interface DecorationHeaderAdapter {
        View onCreateHeaderView();

        void onBindHeaderView(View parent, String header);
    }

    public PayRecordRVHeaderDecoration(Context context, int headerHeight, RVHeaderAdapter<?> adapter,
                                       DecorationHeaderAdapter headerAdapter) {
        this.headerHeight = headerHeight;
        this.adapter = adapter;
        this.headerAdapter = headerAdapter;
    }

    /**
     * Has its own type parameter, so getItem's result can be passed to getHeader through the
     * wildcard adapter.
     */
    private static <T> String headerOf(RVHeaderAdapter<T> adapter, int position) {
        return adapter.getHeader(adapter.getItem(position));
    }

    private boolean isValid(int position) {
        // Rules out NO_POSITION and positions beyond the current item count before any row is
        // read.
        return position != RecyclerView.NO_POSITION && position < adapter.getItemCount();
    }

    private boolean isGroupStart(int position) {
        // A row starts a group when it is first or its header differs from the row above;
        // TextUtils.equals treats two nulls as equal.
        return position == 0
                || !TextUtils.equals(headerOf(adapter, position), headerOf(adapter, position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isValid(position) && isGroupStart(position)) {
            // Group starts get a gap of headerHeight above them, and onDrawOver paints the header
            // into it.
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int width = parent.getWidth() - left - parent.getPaddingRight();

        // A header above each group's first row.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isValid(position) && isGroupStart(position)) {
                // Drawn in the gap from getItemOffsets, one header height above the row.
                drawHeader(c, headerOf(adapter, position), left, child.getTop() - headerHeight, width);
            }
        }

        // The pinned header of the top row's group, pushed up by the next group's header.
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (!isValid(firstPosition)) {
            return;
        }
        // The pinned header rests at the top padding unless the next group pushes it.
        int top = parent.getPaddingTop();
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isValid(position) && isGroupStart(position)) {
                int nextHeaderTop = child.getTop() - headerHeight;
                // Only the first group start below the top row counts. With height 40, padding 0
                // and the next header's top at 25, the pinned top becomes -15.
                if (nextHeaderTop < top + headerHeight) {
                    top = nextHeaderTop - headerHeight;
                }
                break;
            }
        }
        // Drawn last, so it covers any group header in the same place.
        drawHeader(c, headerOf(adapter, firstPosition), left, top, width);
    }

    private void drawHeader(Canvas c, String header, int left, int top, int width) {
        // One header view serves every header: it is bound, measured and laid out again on each
        // draw.
        if (headerView == null) {
            headerView = headerAdapter.onCreateHeaderView();
            if (headerView.getLayoutParams() == null) {
                // A view inflated without a parent has none, and a laid-out TextView needs them.
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            }
        }
        headerAdapter.onBindHeaderView(headerView, header);
        headerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
        // Laid out at the origin; the canvas translation places it, since the view is never added
        // to the list.
        headerView.layout(0, 0, width, headerHeight);
        // save/restore keeps the translation from affecting later drawing.
        c.save();
        c.translate(left, top);
        headerView.draw(c);
        c.restore();
    }
}
