/*
 * Wraps the item_manage_customer layout so callers reach its five child views and its root through
 * typed final fields instead of repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated view straight
 * to bind. bind resolves every child before the private constructor runs, so an instance exists
 * only when every field is filled. A missing child raises a NullPointerException naming its
 * resource instead. The root must be a LinearLayout, and transformBg refers to that same root
 * object.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemManageCustomerBinding implements ViewBinding {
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

  @NonNull
  public final Button itemCustomerUnbindButton;

  /**
   * Same object as rootView, because bind assigns the cast root to both; a background or padding
   * change through either one affects the other.
   */
  @NonNull
  public final LinearLayout transformBg;

  private ItemManageCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCustomerCodeTv, @NonNull TextView itemCustomerGroupNameTv,
      @NonNull TextView itemCustomerLocationTv, @NonNull TextView itemCustomerNameTv,
      @NonNull Button itemCustomerUnbindButton, @NonNull LinearLayout transformBg) {
    this.rootView = rootView;
    this.itemCustomerCodeTv = itemCustomerCodeTv;
    this.itemCustomerGroupNameTv = itemCustomerGroupNameTv;
    this.itemCustomerLocationTv = itemCustomerLocationTv;
    this.itemCustomerNameTv = itemCustomerNameTv;
    this.itemCustomerUnbindButton = itemCustomerUnbindButton;
    this.transformBg = transformBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and the add is done by hand below, while parent still
    // lets the inflater build matching layout params for the root; calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_manage_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order. If the code view exists but the group name view does not, id
      // still holds R.id.item_customer_group_name_tv when the break lands, and that name goes into
      // the message.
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

      id = R.id.item_customer_unbind_button;
      Button itemCustomerUnbindButton = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerUnbindButton == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast, which throws ClassCastException if the
      // layout's root is not a LinearLayout, and this happens only after all five children were
      // found.
      LinearLayout transformBg = (LinearLayout) rootView;

      return new ItemManageCustomerBinding((LinearLayout) rootView, itemCustomerCodeTv,
          itemCustomerGroupNameTv, itemCustomerLocationTv, itemCustomerNameTv,
          itemCustomerUnbindButton, transformBg);
    }
    // getResourceName turns the integer id into its full package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
