/*
 * Binds the item_cond_dev layout, a LinearLayout root with one image view and one text view, into
 * a binding object. inflate creates the view tree and delegates to bind. bind can also wrap a view
 * inflated elsewhere, as long as it has both child ids and a LinearLayout root.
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

public final class ItemCondDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCondDevImage;

  @NonNull
  public final TextView itemCondDevName;

  private ItemCondDevBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCondDevImage,
      @NonNull TextView itemCondDevName) {
    this.rootView = rootView;
    this.itemCondDevImage = itemCondDevImage;
    this.itemCondDevName = itemCondDevName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCondDevBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller is left to place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCondDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cond_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCondDevBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // Example: a layout holding only item_cond_dev_name fails at this first lookup, so the
      // second is never tried and the message names item_cond_dev_image.
      id = R.id.item_cond_dev_image;
      ImageView itemCondDevImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCondDevImage == null) {
        break missingId;
      }

      id = R.id.item_cond_dev_name;
      TextView itemCondDevName = ViewBindings.findChildViewById(rootView, id);
      if (itemCondDevName == null) {
        break missingId;
      }

      return new ItemCondDevBinding((LinearLayout) rootView, itemCondDevImage, itemCondDevName);
    }
    // getResourceName gives the id's full resource name, so the exception identifies the view by
    // name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
