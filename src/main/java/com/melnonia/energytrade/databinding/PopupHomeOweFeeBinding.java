/*
 * Binds the popup_home_owe_fee layout: a RelativeLayout root holding a content TextView and two
 * Buttons. Both inflate overloads delegate to bind, which resolves the three ids in order and
 * either returns one object holding all four views or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupHomeOweFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView oweFeeContentTv;

  @NonNull
  public final Button oweFeeExitBtn;

  @NonNull
  public final Button oweFeePayBtn;

  /**
   * The constructor is private and is called only from bind, once all three children have been
   * found.
   */
  private PopupHomeOweFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView oweFeeContentTv, @NonNull Button oweFeeExitBtn,
      @NonNull Button oweFeePayBtn) {
    this.rootView = rootView;
    this.oweFeeContentTv = oweFeeContentTv;
    this.oweFeeExitBtn = oweFeeExitBtn;
    this.oweFeePayBtn = oweFeePayBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeOweFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the view gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeOweFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root's layout params
    // from that parent; attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_home_owe_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeOweFeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first null, so a missing content TextView means neither Button is
      // searched for.
      id = R.id.owe_fee_content_tv;
      TextView oweFeeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (oweFeeContentTv == null) {
        break missingId;
      }

      id = R.id.owe_fee_exit_btn;
      Button oweFeeExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (oweFeeExitBtn == null) {
        break missingId;
      }

      id = R.id.owe_fee_pay_btn;
      Button oweFeePayBtn = ViewBindings.findChildViewById(rootView, id);
      if (oweFeePayBtn == null) {
        break missingId;
      }

      // If the root of the inflated layout is not a RelativeLayout, this cast throws
      // ClassCastException, and it does so only after every child has been found.
      return new PopupHomeOweFeeBinding((RelativeLayout) rootView, oweFeeContentTv, oweFeeExitBtn,
          oweFeePayBtn);
    }
    // For example, if owe_fee_pay_btn alone is absent, id ends as R.id.owe_fee_pay_btn and the
    // message ends in "id/owe_fee_pay_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
