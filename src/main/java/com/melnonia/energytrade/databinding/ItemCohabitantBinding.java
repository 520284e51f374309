/*
 * Binds the item_cohabitant layout, whose root is a RelativeLayout, to one image view and one text
 * view held in final fields. inflate builds the tree and hands it to bind, which looks the two
 * children up by id and throws naming the first one that is absent.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemCohabitantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCohabitantIv;

  @NonNull
  public final TextView itemCohabitantTv;

  /**
   * Private constructor: instances come only from bind, after both lookups have succeeded.
   */
  private ItemCohabitantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCohabitantIv, @NonNull TextView itemCohabitantTv) {
    this.rootView = rootView;
    this.itemCohabitantIv = itemCohabitantIv;
    this.itemCohabitantTv = itemCohabitantTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCohabitantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCohabitantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_cohabitant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCohabitantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.item_cohabitant_iv;
      ImageView itemCohabitantIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCohabitantIv == null) {
        break missingId;
      }

      id = R.id.item_cohabitant_tv;
      TextView itemCohabitantTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCohabitantTv == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException, even
      // after both children were found.
      return new ItemCohabitantBinding((RelativeLayout) rootView, itemCohabitantIv,
          itemCohabitantTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
