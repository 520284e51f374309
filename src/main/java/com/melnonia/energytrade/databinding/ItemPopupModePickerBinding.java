/*
 * Wraps one inflated item_popup_mode_picker view tree, whose root is a LinearLayout, together with
 * the single TextView found under it. Callers either inflate the resource through one of the two
 * inflate overloads, which both end in bind, or pass an existing root to bind directly. bind
 * throws an exception rather than return a partly filled object.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemPopupModePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPopupModePickerName;

  private ItemPopupModePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPopupModePickerName) {
    this.rootView = rootView;
    this.itemPopupModePickerName = itemPopupModePickerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupModePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupModePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent's layout parameters size the root but leaves attaching
    // for later. When attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_popup_mode_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupModePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.item_popup_mode_picker_name;
      TextView itemPopupModePickerName = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupModePickerName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemPopupModePickerBinding((LinearLayout) rootView, itemPopupModePickerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
