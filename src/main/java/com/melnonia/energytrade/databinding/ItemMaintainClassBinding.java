/*
 * Binds one maintenance-class cell whose FrameLayout root holds an image view and a name text
 * view. Both inflate overloads pass the inflated root to bind, which finds the image and then the
 * name. It builds the binding only if both exist and otherwise throws a NullPointerException
 * naming the first missing ID.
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

public final class ItemMaintainClassBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type before storing it; getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemMaintainClassImage;

  @NonNull
  public final TextView itemMaintainClassName;

  private ItemMaintainClassBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemMaintainClassImage, @NonNull TextView itemMaintainClassName) {
    this.rootView = rootView;
    this.itemMaintainClassImage = itemMaintainClassImage;
    this.itemMaintainClassName = itemMaintainClassName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation. addView is called only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemMaintainClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintain_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintainClassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The image lookup runs first, so if both children are missing the image ID is the one
    // reported.
    missingId: {
      id = R.id.item_maintain_class_image;
      ImageView itemMaintainClassImage = ViewBindings.findChildViewById(rootView, id);
      if (itemMaintainClassImage == null) {
        break missingId;
      }

      id = R.id.item_maintain_class_name;
      TextView itemMaintainClassName = ViewBindings.findChildViewById(rootView, id);
      if (itemMaintainClassName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both child lookups
      // have passed.
      return new ItemMaintainClassBinding((FrameLayout) rootView, itemMaintainClassImage,
          itemMaintainClassName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
