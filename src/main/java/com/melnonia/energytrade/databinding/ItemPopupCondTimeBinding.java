/*
 * Binds the item_popup_cond_time layout, a LinearLayout root with an icon and a name text, to
 * typed fields. Both inflate overloads feed bind. bind finds the two children in order and only
 * then builds the instance; the first missing one is named in a NullPointerException.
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

public final class ItemPopupCondTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPopupCondTimeIv;

  @NonNull
  public final TextView itemPopupCondTimeNameTv;

  private ItemPopupCondTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPopupCondTimeIv, @NonNull TextView itemPopupCondTimeNameTv) {
    this.rootView = rootView;
    this.itemPopupCondTimeIv = itemPopupCondTimeIv;
    this.itemPopupCondTimeNameTv = itemPopupCondTimeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupCondTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupCondTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; a true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.item_popup_cond_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupCondTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_popup_cond_time_iv;
      ImageView itemPopupCondTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupCondTimeIv == null) {
        break missingId;
      }

      // Reached only when the icon exists; if this lookup is null, id now holds the name view's
      // id, and that is what the message reports.
      id = R.id.item_popup_cond_time_name_tv;
      TextView itemPopupCondTimeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupCondTimeNameTv == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a missing child is reported first.
      return new ItemPopupCondTimeBinding((LinearLayout) rootView, itemPopupCondTimeIv,
          itemPopupCondTimeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
