/*
 * Binds the item_appliance_brand_model layout, a FrameLayout root with a single text view, so
 * callers reach that text view through a typed field instead of a lookup. Both inflate overloads
 * end in bind, which is also the entry point for a view inflated elsewhere.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemApplianceBrandModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemApplianceBrandModelName;

  private ItemApplianceBrandModelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemApplianceBrandModelName) {
    this.rootView = rootView;
    this.itemApplianceBrandModelName = itemApplianceBrandModelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplianceBrandModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplianceBrandModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params while attachment
    // stays with the addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_appliance_brand_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplianceBrandModelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.item_appliance_brand_model_name;
      TextView itemApplianceBrandModelName = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceBrandModelName == null) {
        break missingId;
      }

      return new ItemApplianceBrandModelBinding((FrameLayout) rootView,
          itemApplianceBrandModelName);
    }
    // Reachable only when the single lookup fails, so the message always names
    // item_appliance_brand_model_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
