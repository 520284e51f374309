/*
 * Binds the item_appliance_type layout, a FrameLayout holding one image view and one text view,
 * into a binding with a final field for each. Whichever of inflate or bind the caller starts from,
 * bind resolves both children by id, image first. It either returns a complete binding or throws
 * for the first id it cannot find.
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

public final class ItemApplianceTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemApplianceTypeImage;

  @NonNull
  public final TextView itemApplianceTypeName;

  private ItemApplianceTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemApplianceTypeImage, @NonNull TextView itemApplianceTypeName) {
    this.rootView = rootView;
    this.itemApplianceTypeImage = itemApplianceTypeImage;
    this.itemApplianceTypeName = itemApplianceTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplianceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplianceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater; the parent only informs layout params. When
    // attaching is asked for, it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_appliance_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplianceTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // The image is checked before the name, so if both are missing the message names
      // item_appliance_type_image.
      id = R.id.item_appliance_type_image;
      ImageView itemApplianceTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceTypeImage == null) {
        break missingId;
      }

      id = R.id.item_appliance_type_name;
      TextView itemApplianceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceTypeName == null) {
        break missingId;
      }

      return new ItemApplianceTypeBinding((FrameLayout) rootView, itemApplianceTypeImage,
          itemApplianceTypeName);
    }
    // The id reaching this point is always that of the failed lookup, never one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
