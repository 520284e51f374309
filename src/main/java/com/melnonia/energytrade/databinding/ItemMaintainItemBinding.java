/*
 * Binds one maintenance-item cell: a FrameLayout root with a cost text view and a name text view,
 * exposed as non-null fields. Either inflate overload ends in bind, which requires both children,
 * cost first. It throws a NullPointerException naming the first missing one.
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

public final class ItemMaintainItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemMaintainItemCost;

  @NonNull
  public final TextView itemMaintainItemName;

  private ItemMaintainItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemMaintainItemCost, @NonNull TextView itemMaintainItemName) {
    this.rootView = rootView;
    this.itemMaintainItemCost = itemMaintainItemCost;
    this.itemMaintainItemName = itemMaintainItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null; the returned binding wraps the root either way.
   */
  @NonNull
  public static ItemMaintainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If neither child is present the error names the cost ID, since that lookup runs first.
   */
  @NonNull
  public static ItemMaintainItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_maintain_item_cost;
      TextView itemMaintainItemCost = ViewBindings.findChildViewById(rootView, id);
      if (itemMaintainItemCost == null) {
        break missingId;
      }

      id = R.id.item_maintain_item_name;
      TextView itemMaintainItemName = ViewBindings.findChildViewById(rootView, id);
      if (itemMaintainItemName == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException when the root is another type, even
      // though both children were found.
      return new ItemMaintainItemBinding((FrameLayout) rootView, itemMaintainItemCost,
          itemMaintainItemName);
    }
    // getResourceName gives the full name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
