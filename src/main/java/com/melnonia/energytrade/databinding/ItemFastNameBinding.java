/*
 * Binds the item_fast_name layout, whose root is itself a TextView with no children to look up, so
 * the binding's single text view field and its root are the same view.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnonia.energytrade.R;

public final class ItemFastNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemFastNameTv;

  private ItemFastNameBinding(@NonNull TextView rootView, @NonNull TextView itemFastNameTv) {
    this.rootView = rootView;
    this.itemFastNameTv = itemFastNameTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fast_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastNameBinding bind(@NonNull View rootView) {
    // There is no id lookup here, so the only checks are this null test and the TextView cast
    // below, which throws ClassCastException for any other root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView itemFastNameTv = (TextView) rootView;
    return new ItemFastNameBinding((TextView) rootView, itemFastNameTv);
  }
}
