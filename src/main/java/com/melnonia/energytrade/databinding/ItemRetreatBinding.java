/*
 * Binds the item_retreat layout, a LinearLayout root with one ImageView and two TextViews under
 * it. Both inflate overloads lead into bind, which resolves the three ids in order. It either
 * returns a fully populated binding or throws, so no field is ever null.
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

public final class ItemRetreatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRetreatIv;

  @NonNull
  public final TextView itemRetreatName;

  @NonNull
  public final TextView itemRetreatPhone;

  private ItemRetreatBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemRetreatIv,
      @NonNull TextView itemRetreatName, @NonNull TextView itemRetreatPhone) {
    this.rootView = rootView;
    this.itemRetreatIv = itemRetreatIv;
    this.itemRetreatName = itemRetreatName;
    this.itemRetreatPhone = itemRetreatPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetreatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters, and attaching is a separate step.
    // Requesting it with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_retreat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetreatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // For example, a layout with the image and name but no phone view passes two checks and breaks
    // on the third with id set to R.id.item_retreat_phone. That name then appears in the
    // exception.
    missingId: {
      id = R.id.item_retreat_iv;
      ImageView itemRetreatIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRetreatIv == null) {
        break missingId;
      }

      id = R.id.item_retreat_name;
      TextView itemRetreatName = ViewBindings.findChildViewById(rootView, id);
      if (itemRetreatName == null) {
        break missingId;
      }

      id = R.id.item_retreat_phone;
      TextView itemRetreatPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemRetreatPhone == null) {
        break missingId;
      }

      // ClassCastException results here if the root view is not a LinearLayout.
      return new ItemRetreatBinding((LinearLayout) rootView, itemRetreatIv, itemRetreatName,
          itemRetreatPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
