/*
 * Binds the item_custom_chart_legend layout: a name label and a plain View under the id
 * item_custom_chart_legend_type, both inside a LinearLayout root. inflate creates the tree and
 * bind checks both ids, so a layout missing either fails at once with the resource name rather
 * than later at use.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemCustomChartLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCustomChartLegendName;

  @NonNull
  public final View itemCustomChartLegendType;

  private ItemCustomChartLegendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCustomChartLegendName, @NonNull View itemCustomChartLegendType) {
    this.rootView = rootView;
    this.itemCustomChartLegendName = itemCustomChartLegendName;
    this.itemCustomChartLegendType = itemCustomChartLegendType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomChartLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomChartLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here; with attachToParent true the view is added by
    // addView and parent must not be null.
    View root = inflater.inflate(R.layout.item_custom_chart_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomChartLegendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_custom_chart_legend_name;
      TextView itemCustomChartLegendName = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomChartLegendName == null) {
        break missingId;
      }

      id = R.id.item_custom_chart_legend_type;
      View itemCustomChartLegendType = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomChartLegendType == null) {
        break missingId;
      }

      return new ItemCustomChartLegendBinding((LinearLayout) rootView, itemCustomChartLegendName,
          itemCustomChartLegendType);
    }
    // Example: if the name label resolves but item_custom_chart_legend_type does not, id holds the
    // type id at the break, and the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
