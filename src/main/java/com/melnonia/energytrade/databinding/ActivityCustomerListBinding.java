/*
 * Binds the activity_customer_list layout to a RecyclerView field and a nested
 * TitleToolbarCommonBinding for its title include. inflate creates the layout and passes its root
 * to bind. bind looks up the RecyclerView first and the title second, throwing a
 * NullPointerException that names the first ID not found. The RecyclerView is only referenced
 * here; no adapter or layout manager is set on it.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityCustomerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView customerListRv;

  @NonNull
  public final TitleToolbarCommonBinding customerListTitle;

  private ActivityCustomerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView customerListRv, @NonNull TitleToolbarCommonBinding customerListTitle) {
    this.rootView = rootView;
    this.customerListRv = customerListRv;
    this.customerListTitle = customerListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's own root for bind; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.customer_list_rv;
      RecyclerView customerListRv = ViewBindings.findChildViewById(rootView, id);
      if (customerListRv == null) {
        break missingId;
      }

      id = R.id.customer_list_title;
      View customerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerListTitle == null) {
        break missingId;
      }
      // The title view itself is not stored; only the binding built from it is kept in
      // customerListTitle.
      TitleToolbarCommonBinding binding_customerListTitle = TitleToolbarCommonBinding.bind(customerListTitle);

      return new ActivityCustomerListBinding((LinearLayout) rootView, customerListRv,
          binding_customerListTitle);
    }
    // If customer_list_rv is absent, id still holds it here and the message names it, and
    // customer_list_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
