/*
 * Binds the customer-management layout's views to final fields so callers skip id lookups. The
 * inflate overloads inflate R.layout.activity_customer_manage and pass its root to bind, or a
 * caller can pass an existing root to bind directly. bind finds the image view, the RecyclerView
 * and the included toolbar, and wraps the toolbar in a TitleToolbarCommonBinding. A missing view
 * ends with a NullPointerException naming the first absent id.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

@SuppressWarnings("ALL")
public final class ActivityCustomerManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addCustomerIv;

  @NonNull
  public final RecyclerView customerManagerRv;

  @NonNull
  public final TitleToolbarCommonBinding customerManagerTitle;

  private ActivityCustomerManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addCustomerIv, @NonNull RecyclerView customerManagerRv,
      @NonNull TitleToolbarCommonBinding customerManagerTitle) {
    this.rootView = rootView;
    this.addCustomerIv = addCustomerIv;
    this.customerManagerRv = customerManagerRv;
    this.customerManagerTitle = customerManagerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customer_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if customer_manager_rv is absent, the title is never looked up and the
    // message names that entry.
    missingId: {
      id = R.id.add_customer_iv;
      ImageView addCustomerIv = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerIv == null) {
        break missingId;
      }

      id = R.id.customer_manager_rv;
      RecyclerView customerManagerRv = ViewBindings.findChildViewById(rootView, id);
      if (customerManagerRv == null) {
        break missingId;
      }

      id = R.id.customer_manager_title;
      View customerManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerManagerTitle == null) {
        break missingId;
      }
      // The included toolbar is looked up as a plain View and handed to the nested binding's bind,
      // whose result becomes the field.
      TitleToolbarCommonBinding binding_customerManagerTitle = TitleToolbarCommonBinding.bind(customerManagerTitle);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCustomerManageBinding((LinearLayout) rootView, addCustomerIv,
          customerManagerRv, binding_customerManagerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
