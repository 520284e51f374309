/*
 * Binds the item_customer_search_result layout, a LinearLayout root with four text views, into a
 * binding whose fields give direct access to each. Both inflate overloads build the tree and
 * return bind's result, and bind may also be called directly on an already inflated view. bind
 * resolves the four text views by id in field order. It throws a NullPointerException naming the
 * first missing id, so a returned binding never carries a null field.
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

public final class ItemCustomerSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchCustomerCodeTv;

  @NonNull
  public final TextView itemSearchCustomerLocationTv;

  @NonNull
  public final TextView itemSearchCustomerMobileTv;

  @NonNull
  public final TextView itemSearchCustomerNameTv;

  /**
   * Private, so every binding is built by bind with all four views already checked.
   */
  private ItemCustomerSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchCustomerCodeTv, @NonNull TextView itemSearchCustomerLocationTv,
      @NonNull TextView itemSearchCustomerMobileTv, @NonNull TextView itemSearchCustomerNameTv) {
    this.rootView = rootView;
    this.itemSearchCustomerCodeTv = itemSearchCustomerCodeTv;
    this.itemSearchCustomerLocationTv = itemSearchCustomerLocationTv;
    this.itemSearchCustomerMobileTv = itemSearchCustomerMobileTv;
    this.itemSearchCustomerNameTv = itemSearchCustomerNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the inflated root's layout params here. Attachment is done separately
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerSearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    // Example: with item_search_customer_mobile_tv absent, the code and location views are found.
    // The mobile lookup then breaks out with id set to that view's id, and the name view is never
    // looked up.
    missingId: {
      id = R.id.item_search_customer_code_tv;
      TextView itemSearchCustomerCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCustomerCodeTv == null) {
        break missingId;
      }

      id = R.id.item_search_customer_location_tv;
      TextView itemSearchCustomerLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCustomerLocationTv == null) {
        break missingId;
      }

      id = R.id.item_search_customer_mobile_tv;
      TextView itemSearchCustomerMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCustomerMobileTv == null) {
        break missingId;
      }

      id = R.id.item_search_customer_name_tv;
      TextView itemSearchCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCustomerNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCustomerSearchResultBinding((LinearLayout) rootView,
          itemSearchCustomerCodeTv, itemSearchCustomerLocationTv, itemSearchCustomerMobileTv,
          itemSearchCustomerNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
