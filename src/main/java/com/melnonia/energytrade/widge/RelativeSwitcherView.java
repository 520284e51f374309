/*
 * Two inflated item views stacked in this layout take turns: shownItem says which one holds the
 * visible line, and index says which entry of texts it shows. The switchNext runnable calls
 * showNext and then reposts itself. setData, startSwitching and onDetachedFromWindow remove it
 * first, so a new schedule does not stack on an old one.
 */
package com.melnonia.energytrade.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melnonia.energytrade.databinding.HomeSwitcherViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one notice line at a time (a home_switcher_view item) and, while it is on screen and has
 * more than one line, switches to the next line every few seconds: the shown line slides up and
 * out while the next slides in from below.
 */
public class RelativeSwitcherView extends RelativeLayout {
    private static final long SWITCH_INTERVAL_MS = 3000;
    private static final long SLIDE_MS = 500;

    private final HomeSwitcherViewBinding[] items = new HomeSwitcherViewBinding[2];
    private List<String> texts = new ArrayList<>();
    private int shownItem;
    private int index;

    private final Runnable switchNext = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, SWITCH_INTERVAL_MS);
        }
    };

    public RelativeSwitcherView(Context context) {
        this(context, null);
    }

    public RelativeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < items.length; i++) {
            items[i] = HomeSwitcherViewBinding.inflate(inflater, this, false);
            // Both items fill the whole view, so the incoming and outgoing lines overlap while
            // they slide.
            addView(items[i].getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Only the first item starts visible.
        items[1].getRoot().setVisibility(INVISIBLE);
    }

    /** Sets the lines to show, starting from the first; null or empty shows none. */
    public void setData(List<String> texts) {
        removeCallbacks(switchNext);
        // The list is copied, so later changes to the caller's list do not reach this view.
        this.texts = texts == null ? new ArrayList<String>() : new ArrayList<>(texts);
        index = 0;
        for (HomeSwitcherViewBinding item : items) {
            // Any slide in progress is cancelled and reset, so no item is left part-way off screen
            // or faded when the first line is shown.
            item.getRoot().animate().cancel();
            item.getRoot().setTranslationY(0f);
            item.getRoot().setAlpha(1f);
            item.getRoot().setVisibility(INVISIBLE);
        }
        shownItem = 0;
        if (!this.texts.isEmpty()) {
            items[0].homeSwitcherContent.setText(this.texts.get(0));
            items[0].getRoot().setVisibility(VISIBLE);
        }
        startSwitching();
    }

    private void startSwitching() {
        removeCallbacks(switchNext);
        // A single line needs no switching, and a detached view waits for onAttachedToWindow to
        // start the cycle.
        if (texts.size() > 1 && isAttachedToWindow()) {
            postDelayed(switchNext, SWITCH_INTERVAL_MS);
        }
    }

    private void showNext() {
        if (texts.size() < 2) {
            return;
        }
        // Wraps around: with three lines, index goes 0, 1, 2, 0.
        index = (index + 1) % texts.size();
        HomeSwitcherViewBinding out = items[shownItem];
        // Toggles between items 0 and 1, so the item that just left is reused for the following
        // line.
        shownItem = 1 - shownItem;
        HomeSwitcherViewBinding in = items[shownItem];
        in.homeSwitcherContent.setText(texts.get(index));
        int height = getHeight();
        in.getRoot().animate().cancel();
        // The incoming item starts one view height below and transparent. Both items then move by
        // that height over SLIDE_MS: one slides into place and the other slides off the top.
        in.getRoot().setTranslationY(height);
        in.getRoot().setAlpha(0f);
        in.getRoot().setVisibility(VISIBLE);
        in.getRoot().animate().translationY(0f).alpha(1f).setDuration(SLIDE_MS).start();
        out.getRoot().animate().cancel();
        out.getRoot().animate().translationY(-height).alpha(0f).setDuration(SLIDE_MS).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSwitching();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchNext);
        super.onDetachedFromWindow();
    }
}
