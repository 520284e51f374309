/*
 * Binds the popup_chart_marker_view layout: a list of values and a text view under a LinearLayout
 * root. inflate and bind follow the same pattern as the other bindings here: build the tree,
 * attach only on request, then resolve each id in order and throw naming the first missing one.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupChartMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The value list is looked up first, so its id is the one reported when both children are
   * absent.
   */
  @NonNull
  public final RecyclerView popupChartMarkerViewValueRv;

  @NonNull
  public final TextView popupChartMarkerViewXTv;

  private PopupChartMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView popupChartMarkerViewValueRv,
      @NonNull TextView popupChartMarkerViewXTv) {
    this.rootView = rootView;
    this.popupChartMarkerViewValueRv = popupChartMarkerViewValueRv;
    this.popupChartMarkerViewXTv = popupChartMarkerViewXTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; on a true flag the view is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChartMarkerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_chart_marker_view_value_rv;
      RecyclerView popupChartMarkerViewValueRv = ViewBindings.findChildViewById(rootView, id);
      if (popupChartMarkerViewValueRv == null) {
        break missingId;
      }

      id = R.id.popup_chart_marker_view_x_tv;
      TextView popupChartMarkerViewXTv = ViewBindings.findChildViewById(rootView, id);
      if (popupChartMarkerViewXTv == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new PopupChartMarkerViewBinding((LinearLayout) rootView, popupChartMarkerViewValueRv,
          popupChartMarkerViewXTv);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
