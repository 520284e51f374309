/*
 * Binds one customer list row: a LinearLayout root holding four text views for code, group name,
 * location and name, exposed as non-null fields. Inflating through either overload leads to bind,
 * which resolves the four children in that order. It creates the binding only once all four exist.
 * A missing child stops the lookups and raises a NullPointerException whose message carries that
 * child's resource name.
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

public final class ItemListCustomerBinding implements ViewBinding {
  /**
   * The same view bind received, handed back by getRoot for use as the row's item view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCustomerCodeTv;

  @NonNull
  public final TextView itemCustomerGroupNameTv;

  @NonNull
  public final TextView itemCustomerLocationTv;

  @NonNull
  public final TextView itemCustomerNameTv;

  private ItemListCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCustomerCodeTv, @NonNull TextView itemCustomerGroupNameTv,
      @NonNull TextView itemCustomerLocationTv, @NonNull TextView itemCustomerNameTv) {
    this.rootView = rootView;
    this.itemCustomerCodeTv = itemCustomerCodeTv;
    this.itemCustomerGroupNameTv = itemCustomerGroupNameTv;
    this.itemCustomerLocationTv = itemCustomerLocationTv;
    this.itemCustomerNameTv = itemCustomerNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the inflater the parent but attachToRoot false yields layout parameters from the parent
   * without adding the root. The explicit addView below does the attaching and needs parent to be
   * non-null.
   */
  @NonNull
  public static ItemListCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When two views are missing, say location and name, the location ID is reported because its
   * lookup comes earlier.
   */
  @NonNull
  public static ItemListCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_customer_code_tv;
      TextView itemCustomerCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerCodeTv == null) {
        break missingId;
      }

      id = R.id.item_customer_group_name_tv;
      TextView itemCustomerGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerGroupNameTv == null) {
        break missingId;
      }

      id = R.id.item_customer_location_tv;
      TextView itemCustomerLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerLocationTv == null) {
        break missingId;
      }

      id = R.id.item_customer_name_tv;
      TextView itemCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerNameTv == null) {
        break missingId;
      }

      return new ItemListCustomerBinding((LinearLayout) rootView, itemCustomerCodeTv,
          itemCustomerGroupNameTv, itemCustomerLocationTv, itemCustomerNameTv);
    }
    // Only failed lookups reach this line, so id always names an ID that was looked up and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
