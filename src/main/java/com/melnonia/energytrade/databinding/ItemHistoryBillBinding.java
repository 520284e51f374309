/*
 * Wraps one inflated bill-history row and exposes its pay button, meter-type icon and eleven text
 * views as typed, non-null fields. Both inflate overloads end in bind. bind looks up each child by
 * its resource ID in a fixed order and only then calls the private constructor, so any instance
 * that exists holds every view. When a lookup comes back null, bind stops at that view and throws
 * a NullPointerException carrying the resource name of the missing ID. The root must be a
 * RelativeLayout, because bind casts it before building the binding.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemHistoryBillBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; it is the same view that was passed to bind, held under
   * its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button billMeterPayButton;

  @NonNull
  public final TextView historyBillCostTv;

  @NonNull
  public final TextView historyBillCreateDateTv;

  @NonNull
  public final TextView historyBillLateFeeTv;

  @NonNull
  public final ImageView historyBillMeterTypeIv;

  @NonNull
  public final TextView historyBillMeterTypeTv;

  @NonNull
  public final TextView historyBillMoneyTv;

  @NonNull
  public final TextView historyBillOffAccountDateTv;

  @NonNull
  public final TextView historyBillOffAccountTv;

  @NonNull
  public final TextView historyBillPresentBdTv;

  @NonNull
  public final TextView historyBillPreviousBdTv;

  @NonNull
  public final TextView historyBillStatusTv;

  @NonNull
  public final TextView historyBillTotalMoneyTv;

  /**
   * Private so that bind is the only way to create an instance; it stores the views without
   * checking them, because bind has already turned every null lookup into an exception.
   */
  private ItemHistoryBillBinding(@NonNull RelativeLayout rootView,
      @NonNull Button billMeterPayButton, @NonNull TextView historyBillCostTv,
      @NonNull TextView historyBillCreateDateTv, @NonNull TextView historyBillLateFeeTv,
      @NonNull ImageView historyBillMeterTypeIv, @NonNull TextView historyBillMeterTypeTv,
      @NonNull TextView historyBillMoneyTv, @NonNull TextView historyBillOffAccountDateTv,
      @NonNull TextView historyBillOffAccountTv, @NonNull TextView historyBillPresentBdTv,
      @NonNull TextView historyBillPreviousBdTv, @NonNull TextView historyBillStatusTv,
      @NonNull TextView historyBillTotalMoneyTv) {
    this.rootView = rootView;
    this.billMeterPayButton = billMeterPayButton;
    this.historyBillCostTv = historyBillCostTv;
    this.historyBillCreateDateTv = historyBillCreateDateTv;
    this.historyBillLateFeeTv = historyBillLateFeeTv;
    this.historyBillMeterTypeIv = historyBillMeterTypeIv;
    this.historyBillMeterTypeTv = historyBillMeterTypeTv;
    this.historyBillMoneyTv = historyBillMoneyTv;
    this.historyBillOffAccountDateTv = historyBillOffAccountDateTv;
    this.historyBillOffAccountTv = historyBillOffAccountTv;
    this.historyBillPresentBdTv = historyBillPresentBdTv;
    this.historyBillPreviousBdTv = historyBillPreviousBdTv;
    this.historyBillStatusTv = historyBillStatusTv;
    this.historyBillTotalMoneyTv = historyBillTotalMoneyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout parameters from a
   * container; callers that add the view themselves can use this.
   */
  @NonNull
  public static ItemHistoryBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attachToRoot false lets the parent build layout parameters
   * for the root without adding it. The root is then added here only when attachToParent is true,
   * and in that case parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemHistoryBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Finds the thirteen required children of rootView in declaration order, and the first one that
   * is absent decides which ID the error names. For example, if both the cost and status views are
   * missing, the cost ID is reported because its lookup runs first.
   */
  @NonNull
  public static ItemHistoryBillBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block, which skips the constructor call and
    // lands on the error path below with id still set to the view just looked up.
    missingId: {
      id = R.id.bill_meter_pay_button;
      Button billMeterPayButton = ViewBindings.findChildViewById(rootView, id);
      if (billMeterPayButton == null) {
        break missingId;
      }

      id = R.id.history_bill_cost_tv;
      TextView historyBillCostTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillCostTv == null) {
        break missingId;
      }

      id = R.id.history_bill_create_date_tv;
      TextView historyBillCreateDateTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillCreateDateTv == null) {
        break missingId;
      }

      id = R.id.history_bill_late_fee_tv;
      TextView historyBillLateFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillLateFeeTv == null) {
        break missingId;
      }

      id = R.id.history_bill_meter_type_iv;
      ImageView historyBillMeterTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillMeterTypeIv == null) {
        break missingId;
      }

      id = R.id.history_bill_meter_type_tv;
      TextView historyBillMeterTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillMeterTypeTv == null) {
        break missingId;
      }

      id = R.id.history_bill_money_tv;
      TextView historyBillMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillMoneyTv == null) {
        break missingId;
      }

      id = R.id.history_bill_off_account_date_tv;
      TextView historyBillOffAccountDateTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillOffAccountDateTv == null) {
        break missingId;
      }

      id = R.id.history_bill_off_account_tv;
      TextView historyBillOffAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillOffAccountTv == null) {
        break missingId;
      }

      id = R.id.history_bill_present_bd_tv;
      TextView historyBillPresentBdTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillPresentBdTv == null) {
        break missingId;
      }

      id = R.id.history_bill_previous_bd_tv;
      TextView historyBillPreviousBdTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillPreviousBdTv == null) {
        break missingId;
      }

      id = R.id.history_bill_status_tv;
      TextView historyBillStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillStatusTv == null) {
        break missingId;
      }

      id = R.id.history_bill_total_money_tv;
      TextView historyBillTotalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyBillTotalMoneyTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ItemHistoryBillBinding((RelativeLayout) rootView, billMeterPayButton,
          historyBillCostTv, historyBillCreateDateTv, historyBillLateFeeTv, historyBillMeterTypeIv,
          historyBillMeterTypeTv, historyBillMoneyTv, historyBillOffAccountDateTv,
          historyBillOffAccountTv, historyBillPresentBdTv, historyBillPreviousBdTv,
          historyBillStatusTv, historyBillTotalMoneyTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
