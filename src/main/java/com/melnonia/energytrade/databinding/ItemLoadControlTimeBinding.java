/*
 * Binds one load-control time row: a LinearLayout holding a name text view and a selection image
 * view, exposed as non-null fields. Inflation through either overload ends in bind, which checks
 * the name view first and the image second. It creates the binding only when both are present and
 * otherwise throws a NullPointerException with the missing view's resource name.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemLoadControlTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLoadControlTimeNameTv;

  @NonNull
  public final ImageView itemLoadControlTimeSelectIv;

  private ItemLoadControlTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemLoadControlTimeNameTv,
      @NonNull ImageView itemLoadControlTimeSelectIv) {
    this.rootView = rootView;
    this.itemLoadControlTimeNameTv = itemLoadControlTimeNameTv;
    this.itemLoadControlTimeSelectIv = itemLoadControlTimeSelectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadControlTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation so that bind gets the inflated root itself. If the
   * inflater attached it, the inflater would return the parent instead.
   */
  @NonNull
  public static ItemLoadControlTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_control_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadControlTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_load_control_time_name_tv;
      TextView itemLoadControlTimeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadControlTimeNameTv == null) {
        break missingId;
      }

      id = R.id.item_load_control_time_select_iv;
      ImageView itemLoadControlTimeSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadControlTimeSelectIv == null) {
        break missingId;
      }

      // Runs only after both lookups found their view; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new ItemLoadControlTimeBinding((LinearLayout) rootView, itemLoadControlTimeNameTv,
          itemLoadControlTimeSelectIv);
    }
    // Converts the saved ID to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
