/*
 * Gives typed access to the views of the activity_mult_meter layout: a chart, a list, a select-all
 * label and two included layouts under a LinearLayout root. Both inflate overloads build the view
 * tree and hand it to bind, which looks up each child by id in a fixed order and returns an
 * instance only when all are present. The fields are final and set once in the private
 * constructor, so an instance keeps the same views for its whole life.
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
import com.melnonia.energytrade.chartUtils.MyLineChart;

public final class ActivityMultMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final MyLineChart multMeterLinechart;

  @NonNull
  public final RecyclerView multMeterRv;

  @NonNull
  public final TextView multMeterSelectAllTv;

  @NonNull
  public final TitleToolbarWithDateBinding multMeterTitle;

  private ActivityMultMeterBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull MyLineChart multMeterLinechart,
      @NonNull RecyclerView multMeterRv, @NonNull TextView multMeterSelectAllTv,
      @NonNull TitleToolbarWithDateBinding multMeterTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.multMeterLinechart = multMeterLinechart;
    this.multMeterRv = multMeterRv;
    this.multMeterSelectAllTv = multMeterSelectAllTv;
    this.multMeterTitle = multMeterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_width and layout_height are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the parent only supplies layout params; attaching happens
    // through addView below. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_mult_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultMeterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.mult_meter_linechart;
      MyLineChart multMeterLinechart = ViewBindings.findChildViewById(rootView, id);
      if (multMeterLinechart == null) {
        break missingId;
      }

      id = R.id.mult_meter_rv;
      RecyclerView multMeterRv = ViewBindings.findChildViewById(rootView, id);
      if (multMeterRv == null) {
        break missingId;
      }

      id = R.id.mult_meter_select_all_tv;
      TextView multMeterSelectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (multMeterSelectAllTv == null) {
        break missingId;
      }

      id = R.id.mult_meter_title;
      View multMeterTitle = ViewBindings.findChildViewById(rootView, id);
      if (multMeterTitle == null) {
        break missingId;
      }
      TitleToolbarWithDateBinding binding_multMeterTitle = TitleToolbarWithDateBinding.bind(multMeterTitle);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMultMeterBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          multMeterLinechart, multMeterRv, multMeterSelectAllTv, binding_multMeterTitle);
    }
    // Example: if the chart and list resolve but mult_meter_select_all_tv does not, id still holds
    // that id when the block is left, so the message names it and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
