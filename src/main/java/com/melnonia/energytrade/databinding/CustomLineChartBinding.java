/*
 * Gives typed access to the custom_line_chart layout: a chart container, a legend list, the
 * charting library's line chart and a no-data panel, all under a LinearLayout root. inflate builds
 * the tree and defers to bind, which resolves the four ids in order and throws naming the first
 * that is missing.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melnonia.energytrade.R;

public final class CustomLineChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customChartChart;

  @NonNull
  public final RecyclerView customChartLegend;

  @NonNull
  public final LineChart customChartLine;

  @NonNull
  public final LinearLayout customChartNoData;

  private CustomLineChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customChartChart, @NonNull RecyclerView customChartLegend,
      @NonNull LineChart customChartLine, @NonNull LinearLayout customChartNoData) {
    this.rootView = rootView;
    this.customChartChart = customChartChart;
    this.customChartLegend = customChartLegend;
    this.customChartLine = customChartLine;
    this.customChartNoData = customChartNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the view is attached by addView below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLineChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every child here is a plain view; none is wrapped in a nested binding, unlike the included
    // layouts in the activity binding.
    missingId: {
      id = R.id.custom_chart_chart;
      LinearLayout customChartChart = ViewBindings.findChildViewById(rootView, id);
      if (customChartChart == null) {
        break missingId;
      }

      id = R.id.custom_chart_legend;
      RecyclerView customChartLegend = ViewBindings.findChildViewById(rootView, id);
      if (customChartLegend == null) {
        break missingId;
      }

      id = R.id.custom_chart_line;
      // The declared type on the left sets the generic return type of findChildViewById; if the
      // view under this id is of another type, the assignment throws ClassCastException.
      LineChart customChartLine = ViewBindings.findChildViewById(rootView, id);
      if (customChartLine == null) {
        break missingId;
      }

      id = R.id.custom_chart_no_data;
      LinearLayout customChartNoData = ViewBindings.findChildViewById(rootView, id);
      if (customChartNoData == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout for the cast.
      return new CustomLineChartBinding((LinearLayout) rootView, customChartChart,
          customChartLegend, customChartLine, customChartNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
