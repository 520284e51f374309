/*
 * Wraps the item_meter_pay_record layout in typed fields: the six child views of a payment record
 * row, plus the root. Construction goes through bind, either directly or after one of the inflate
 * overloads. bind looks up each child in turn and either builds the instance with every field set
 * or throws, naming the first absent child. itemFastNameTv is not a child lookup but the root
 * LinearLayout itself, so it and rootView are the same object.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemMeterPayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemFastNameTv;

  @NonNull
  public final TextView payRecordMoneyTv;

  @NonNull
  public final TextView payRecordPayTypeTv;

  @NonNull
  public final TextView payRecordTimeTv;

  @NonNull
  public final ImageView payRecordTypeIv;

  @NonNull
  public final TextView payRecordTypeTv;

  @NonNull
  public final TextView payRecordWaternoTv;

  private ItemMeterPayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFastNameTv, @NonNull TextView payRecordMoneyTv,
      @NonNull TextView payRecordPayTypeTv, @NonNull TextView payRecordTimeTv,
      @NonNull ImageView payRecordTypeIv, @NonNull TextView payRecordTypeTv,
      @NonNull TextView payRecordWaternoTv) {
    this.rootView = rootView;
    this.itemFastNameTv = itemFastNameTv;
    this.payRecordMoneyTv = payRecordMoneyTv;
    this.payRecordPayTypeTv = payRecordPayTypeTv;
    this.payRecordTimeTv = payRecordTimeTv;
    this.payRecordTypeIv = payRecordTypeIv;
    this.payRecordTypeTv = payRecordTypeTv;
    this.payRecordWaternoTv = payRecordWaternoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeterPayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeterPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view;
    // the explicit addView then adds it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meter_pay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeterPayRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is reported.
      LinearLayout itemFastNameTv = (LinearLayout) rootView;

      // Lookups go money, pay type, time, type icon, type text, water number; the first null
      // leaves id at that entry's value for the message below.
      id = R.id.pay_record_money_tv;
      TextView payRecordMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (payRecordMoneyTv == null) {
        break missingId;
      }

      id = R.id.pay_record_pay_type_tv;
      TextView payRecordPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (payRecordPayTypeTv == null) {
        break missingId;
      }

      id = R.id.pay_record_time_tv;
      TextView payRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (payRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.pay_record_type_iv;
      // The lookup is generic, so its result is cast to ImageView on assignment; a child of
      // another type under this id throws ClassCastException rather than reaching the null check.
      ImageView payRecordTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (payRecordTypeIv == null) {
        break missingId;
      }

      id = R.id.pay_record_type_tv;
      TextView payRecordTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (payRecordTypeTv == null) {
        break missingId;
      }

      id = R.id.pay_record_waterno_tv;
      TextView payRecordWaternoTv = ViewBindings.findChildViewById(rootView, id);
      if (payRecordWaternoTv == null) {
        break missingId;
      }

      return new ItemMeterPayRecordBinding((LinearLayout) rootView, itemFastNameTv,
          payRecordMoneyTv, payRecordPayTypeTv, payRecordTimeTv, payRecordTypeIv, payRecordTypeTv,
          payRecordWaternoTv);
    }
    // Reached only through a break; getResourceName renders id as package:type/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
