package com.melnonia.energytrade.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;

/**
 * One pager page per bar chart, in list order; a null list gives no pages.
 */
public class BarChartPagerAdapter extends PagerAdapter {
    private final ArrayList<BarChart> chartList;

    public BarChartPagerAdapter(ArrayList<BarChart> chartList) {
        this.chartList = chartList;
    }

    @Override
    public int getCount() {
        return chartList == null ? 0 : chartList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the chart itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The pager asks only for positions below getCount, so the list is non-null here.
        BarChart chart = chartList.get(position);
        // A chart page re-created after being destroyed may still hang on its old parent.
        if (chart.getParent() instanceof ViewGroup) {
            ((ViewGroup) chart.getParent()).removeView(chart);
        }
        container.addView(chart);
        return chart;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the chart. It stays in the list and is added back when the page returns.
        container.removeView((View) object);
    }
}
