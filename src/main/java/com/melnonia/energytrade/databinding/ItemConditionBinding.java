/*
 * Binds the item_condition layout, a FrameLayout root with two text views and one image view, into
 * a binding with one final field per child. The inflate overloads build the view tree before
 * delegating to bind. bind resolves the three children by id in the order detail text, image,
 * text. The first id that does not resolve ends the lookups and is reported in a
 * NullPointerException.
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

public final class ItemConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemConditionDetailTv;

  @NonNull
  public final ImageView itemConditionIv;

  @NonNull
  public final TextView itemConditionTv;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ItemConditionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemConditionDetailTv, @NonNull ImageView itemConditionIv,
      @NonNull TextView itemConditionTv) {
    this.rootView = rootView;
    this.itemConditionDetailTv = itemConditionDetailTv;
    this.itemConditionIv = itemConditionIv;
    this.itemConditionTv = itemConditionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps attachment in the explicit addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.item_condition_detail_tv;
      TextView itemConditionDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionDetailTv == null) {
        break missingId;
      }

      id = R.id.item_condition_iv;
      ImageView itemConditionIv = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionIv == null) {
        break missingId;
      }

      id = R.id.item_condition_tv;
      TextView itemConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionTv == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; the getRoot return type depends on it.
      return new ItemConditionBinding((FrameLayout) rootView, itemConditionDetailTv,
          itemConditionIv, itemConditionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
