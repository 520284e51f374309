/*
 * A PagerAdapter over a fixed list of ready-made views. instantiateItem adds the view for a
 * position to the pager and returns that view as the page key, which is why isViewFromObject
 * compares by identity. destroyItem removes the view again.
 */
package com.melnonia.energytrade.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Shows the given views as pager pages, each pageWidth of the pager's width (1 = full width).
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final ArrayList<View> views;
    private float pageWidth = 1f;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    /**
     * Below 1, the next page shows beside the current one: for example, 0.8 leaves a fifth of the
     * width for it.
     */
    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
