/*
 * Wraps the unbind-customer popup layout with typed, non-null references to its two buttons, its
 * notice text view and its RelativeLayout root. Both inflate methods funnel into bind, which looks
 * up the three views in a fixed order and builds the binding only when all are found.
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

public final class PopupUnbindCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button unbindBtn;

  @NonNull
  public final Button unbindCancelBtn;

  @NonNull
  public final TextView unbindNoticeContentTv;

  private PopupUnbindCustomerBinding(@NonNull RelativeLayout rootView, @NonNull Button unbindBtn,
      @NonNull Button unbindCancelBtn, @NonNull TextView unbindNoticeContentTv) {
    this.rootView = rootView;
    this.unbindBtn = unbindBtn;
    this.unbindCancelBtn = unbindCancelBtn;
    this.unbindNoticeContentTv = unbindNoticeContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUnbindCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnbindCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching; attaching
    // happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.popup_unbind_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnbindCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order; if unbind_btn and unbind_cancel_btn exist but
      // unbind_notice_content_tv does not, id ends as the notice id and the exception names that
      // one.
      id = R.id.unbind_btn;
      Button unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      id = R.id.unbind_cancel_btn;
      Button unbindCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindCancelBtn == null) {
        break missingId;
      }

      id = R.id.unbind_notice_content_tv;
      TextView unbindNoticeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindNoticeContentTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the inflated root has another
      // type.
      return new PopupUnbindCustomerBinding((RelativeLayout) rootView, unbindBtn, unbindCancelBtn,
          unbindNoticeContentTv);
    }
    // getResourceName turns the int id into its full resource name for the message; the failure is
    // a NullPointerException, never a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
