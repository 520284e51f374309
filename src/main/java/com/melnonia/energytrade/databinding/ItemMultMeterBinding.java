/*
 * Binds the item_mult_meter layout: three text views and an image view under a LinearLayout root.
 * inflate builds the tree, optionally attaches it, and passes it to bind, which checks the four
 * ids in order and returns a fully filled instance or throws. Each field is final, so an instance
 * keeps the same views for its life.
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

public final class ItemMultMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMultMeterNameTv;

  @NonNull
  public final TextView itemMultMeterNumTv;

  @NonNull
  public final ImageView itemMultMeterSelectorIv;

  @NonNull
  public final TextView itemMultMeterValueTv;

  /**
   * Private: instances come only from bind, which passes only views it has checked are non-null.
   */
  private ItemMultMeterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMultMeterNameTv, @NonNull TextView itemMultMeterNumTv,
      @NonNull ImageView itemMultMeterSelectorIv, @NonNull TextView itemMultMeterValueTv) {
    this.rootView = rootView;
    this.itemMultMeterNameTv = itemMultMeterNameTv;
    this.itemMultMeterNumTv = itemMultMeterNumTv;
    this.itemMultMeterSelectorIv = itemMultMeterSelectorIv;
    this.itemMultMeterValueTv = itemMultMeterValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView if requested; a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_mult_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultMeterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_mult_meter_name_tv;
      TextView itemMultMeterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMultMeterNameTv == null) {
        break missingId;
      }

      id = R.id.item_mult_meter_num_tv;
      TextView itemMultMeterNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMultMeterNumTv == null) {
        break missingId;
      }

      id = R.id.item_mult_meter_selector_iv;
      // If the view under this id is not an ImageView, the generic lookup's result fails the cast
      // on this assignment.
      ImageView itemMultMeterSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMultMeterSelectorIv == null) {
        break missingId;
      }

      id = R.id.item_mult_meter_value_tv;
      TextView itemMultMeterValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMultMeterValueTv == null) {
        break missingId;
      }

      return new ItemMultMeterBinding((LinearLayout) rootView, itemMultMeterNameTv,
          itemMultMeterNumTv, itemMultMeterSelectorIv, itemMultMeterValueTv);
    }
    // Example: with name and num labels present but item_mult_meter_selector_iv absent, id holds
    // that id at the break, the value label is never looked up, and the message names the
    // selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
