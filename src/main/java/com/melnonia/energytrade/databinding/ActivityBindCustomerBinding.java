/*
 * Binds the activity_bind_customer layout, whose only bound view is an included toolbar held as a
 * TitleToolbarAddCustomerBinding. bind looks up that single id and throws, naming it, if the id is
 * absent; otherwise it wraps the root, which must be a ConstraintLayout.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityBindCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the TitleToolbarAddCustomerBinding made from the bind_customer_title view, not the
   * TitleToolbarCommonBinding used by the other screens here.
   */
  @NonNull
  public final TitleToolbarAddCustomerBinding bindCustomerTitle;

  private ActivityBindCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleToolbarAddCustomerBinding bindCustomerTitle) {
    this.rootView = rootView;
    this.bindCustomerTitle = bindCustomerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCustomerBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block can only be left early when bind_customer_title is missing, so
    // that is the only id the error can name.
    missingId: {
      id = R.id.bind_customer_title;
      View bindCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerTitle == null) {
        break missingId;
      }
      TitleToolbarAddCustomerBinding binding_bindCustomerTitle = TitleToolbarAddCustomerBinding.bind(bindCustomerTitle);

      return new ActivityBindCustomerBinding((ConstraintLayout) rootView, binding_bindCustomerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
