/*
 * Binds the item_temp_and_hum layout, whose root, unlike the other item bindings here, is a
 * FrameLayout holding a TextView and an ImageView. Both inflate overloads end in bind, which needs
 * both children and casts the root to FrameLayout.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemTempAndHumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTempAndHumNameTv;

  @NonNull
  public final ImageView itemTempAndHumTypeIv;

  private ItemTempAndHumBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemTempAndHumNameTv, @NonNull ImageView itemTempAndHumTypeIv) {
    this.rootView = rootView;
    this.itemTempAndHumNameTv = itemTempAndHumNameTv;
    this.itemTempAndHumTypeIv = itemTempAndHumTypeIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempAndHumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempAndHumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching follows when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_temp_and_hum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempAndHumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // A missing type ImageView, for instance, leaves id at R.id.item_temp_and_hum_type_iv after
    // the name lookup has succeeded, and the thrown message names it.
    missingId: {
      id = R.id.item_temp_and_hum_name_tv;
      TextView itemTempAndHumNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTempAndHumNameTv == null) {
        break missingId;
      }

      id = R.id.item_temp_and_hum_type_iv;
      ImageView itemTempAndHumTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTempAndHumTypeIv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is a LinearLayout or any other view that
      // is not a FrameLayout.
      return new ItemTempAndHumBinding((FrameLayout) rootView, itemTempAndHumNameTv,
          itemTempAndHumTypeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
