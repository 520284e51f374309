/*
 * Binds the item_pay_record_month layout, a FrameLayout root with one month TextView, to typed
 * fields. With a single child there is no labeled block: bind checks that one lookup inline and
 * throws a NullPointerException naming its id when the child is absent.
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

public final class ItemPayRecordMonthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root FrameLayout itself, the same object as rootView.
   */
  @NonNull
  public final FrameLayout itemFastNameTv;

  @NonNull
  public final TextView payRecordMonthTv;

  private ItemPayRecordMonthBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemFastNameTv, @NonNull TextView payRecordMonthTv) {
    this.rootView = rootView;
    this.itemFastNameTv = itemFastNameTv;
    this.payRecordMonthTv = payRecordMonthTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayRecordMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pay_record_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayRecordMonthBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
    // the month view is checked.
    FrameLayout itemFastNameTv = (FrameLayout) rootView;

    int id = R.id.pay_record_month_tv;
    TextView payRecordMonthTv = ViewBindings.findChildViewById(rootView, id);
    if (payRecordMonthTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPayRecordMonthBinding((FrameLayout) rootView, itemFastNameTv, payRecordMonthTv);
  }
}
