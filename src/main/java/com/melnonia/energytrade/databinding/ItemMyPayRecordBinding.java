/*
 * Binds the item_my_pay_record layout to typed fields for a payment record row: group name,
 * amount, pay type, time, type icon, type text and water number, plus the root. bind is the single
 * path to an instance, and both inflate overloads end there. It either returns a fully filled
 * binding or throws a NullPointerException naming the first child it could not find.
 * itemFastNameTv holds the root LinearLayout, the same object getRoot returns.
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

public final class ItemMyPayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind assigns the cast root here, so this field equals rootView.
   */
  @NonNull
  public final LinearLayout itemFastNameTv;

  @NonNull
  public final TextView myPayRecordGroupNameTv;

  @NonNull
  public final TextView myPayRecordMoneyTv;

  @NonNull
  public final TextView myPayRecordPayTypeTv;

  @NonNull
  public final TextView myPayRecordTimeTv;

  @NonNull
  public final ImageView myPayRecordTypeIv;

  @NonNull
  public final TextView myPayRecordTypeTv;

  @NonNull
  public final TextView myPayRecordWaternoTv;

  private ItemMyPayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFastNameTv, @NonNull TextView myPayRecordGroupNameTv,
      @NonNull TextView myPayRecordMoneyTv, @NonNull TextView myPayRecordPayTypeTv,
      @NonNull TextView myPayRecordTimeTv, @NonNull ImageView myPayRecordTypeIv,
      @NonNull TextView myPayRecordTypeTv, @NonNull TextView myPayRecordWaternoTv) {
    this.rootView = rootView;
    this.itemFastNameTv = itemFastNameTv;
    this.myPayRecordGroupNameTv = myPayRecordGroupNameTv;
    this.myPayRecordMoneyTv = myPayRecordMoneyTv;
    this.myPayRecordPayTypeTv = myPayRecordPayTypeTv;
    this.myPayRecordTimeTv = myPayRecordTimeTv;
    this.myPayRecordTypeIv = myPayRecordTypeIv;
    this.myPayRecordTypeTv = myPayRecordTypeTv;
    this.myPayRecordWaternoTv = myPayRecordWaternoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller must set them or attach the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens on the next line, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_my_pay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPayRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout itemFastNameTv = (LinearLayout) rootView;

      // Seven lookups run in field order. For example, with group name, money and pay type present
      // but no time view, id is R.id.my_pay_record_time_tv when the break happens.
      id = R.id.my_pay_record_group_name_tv;
      TextView myPayRecordGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordGroupNameTv == null) {
        break missingId;
      }

      id = R.id.my_pay_record_money_tv;
      TextView myPayRecordMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordMoneyTv == null) {
        break missingId;
      }

      id = R.id.my_pay_record_pay_type_tv;
      TextView myPayRecordPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordPayTypeTv == null) {
        break missingId;
      }

      id = R.id.my_pay_record_time_tv;
      TextView myPayRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.my_pay_record_type_iv;
      ImageView myPayRecordTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordTypeIv == null) {
        break missingId;
      }

      id = R.id.my_pay_record_type_tv;
      TextView myPayRecordTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordTypeTv == null) {
        break missingId;
      }

      id = R.id.my_pay_record_waterno_tv;
      TextView myPayRecordWaternoTv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordWaternoTv == null) {
        break missingId;
      }

      return new ItemMyPayRecordBinding((LinearLayout) rootView, itemFastNameTv,
          myPayRecordGroupNameTv, myPayRecordMoneyTv, myPayRecordPayTypeTv, myPayRecordTimeTv,
          myPayRecordTypeIv, myPayRecordTypeTv, myPayRecordWaternoTv);
    }
    // getResourceName converts the stored id to package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
