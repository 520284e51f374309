/*
 * Binds the item_village layout, a LinearLayout root with two TextViews, location and name.
 * inflate builds the tree from the resource and calls bind, which looks up both ids in order. bind
 * returns a binding only when both exist; otherwise it throws NullPointerException naming the
 * absent id.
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

public final class ItemVillageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemVillageLocationTv;

  @NonNull
  public final TextView itemVillageNameTv;

  private ItemVillageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemVillageLocationTv, @NonNull TextView itemVillageNameTv) {
    this.rootView = rootView;
    this.itemVillageLocationTv = itemVillageLocationTv;
    this.itemVillageNameTv = itemVillageNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemVillageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVillageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout parameters. The addView call below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_village, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVillageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Location is checked first, so when both views are absent the message names
    // item_village_location_tv, not the name view.
    missingId: {
      id = R.id.item_village_location_tv;
      TextView itemVillageLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (itemVillageLocationTv == null) {
        break missingId;
      }

      id = R.id.item_village_name_tv;
      TextView itemVillageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemVillageNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemVillageBinding((LinearLayout) rootView, itemVillageLocationTv,
          itemVillageNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
