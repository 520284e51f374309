/*
 * Holds the views of one item_record row: a LinearLayout root, five TextViews and one cancel
 * Button. The inflate overloads turn the resource into a view tree and hand it to bind. bind
 * resolves each child id in a fixed order and builds the object only once all six are found. Every
 * field is final and set once in the private constructor, so a binding instance never changes
 * which views it points at.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRecordAddress;

  @NonNull
  public final Button itemRecordCancelBtn;

  @NonNull
  public final TextView itemRecordContent;

  @NonNull
  public final TextView itemRecordState;

  @NonNull
  public final TextView itemRecordTime;

  @NonNull
  public final TextView itemRecordType;

  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRecordAddress,
      @NonNull Button itemRecordCancelBtn, @NonNull TextView itemRecordContent,
      @NonNull TextView itemRecordState, @NonNull TextView itemRecordTime,
      @NonNull TextView itemRecordType) {
    this.rootView = rootView;
    this.itemRecordAddress = itemRecordAddress;
    this.itemRecordCancelBtn = itemRecordCancelBtn;
    this.itemRecordContent = itemRecordContent;
    this.itemRecordState = itemRecordState;
    this.itemRecordTime = itemRecordTime;
    this.itemRecordType = itemRecordType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent supplies layout parameters, then attaches by
    // hand only on request. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if the address view is found but the cancel button is not, id still holds
    // R.id.item_record_cancel_btn at the break. The exception then names that resource, and the
    // later lookups never run.
    missingId: {
      id = R.id.item_record_address;
      TextView itemRecordAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordAddress == null) {
        break missingId;
      }

      id = R.id.item_record_cancel_btn;
      Button itemRecordCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordCancelBtn == null) {
        break missingId;
      }

      id = R.id.item_record_content;
      TextView itemRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordContent == null) {
        break missingId;
      }

      id = R.id.item_record_state;
      TextView itemRecordState = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordState == null) {
        break missingId;
      }

      id = R.id.item_record_time;
      TextView itemRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordTime == null) {
        break missingId;
      }

      id = R.id.item_record_type;
      TextView itemRecordType = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordType == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast fails with
      // ClassCastException if the root is another view type.
      return new ItemRecordBinding((LinearLayout) rootView, itemRecordAddress, itemRecordCancelBtn,
          itemRecordContent, itemRecordState, itemRecordTime, itemRecordType);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
