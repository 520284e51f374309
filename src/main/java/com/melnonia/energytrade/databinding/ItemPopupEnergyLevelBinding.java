/*
 * Binds the item_popup_energy_level layout, a LinearLayout root holding one TextView, to a typed
 * field. bind looks that child up inline and throws a NullPointerException with the resource name
 * when it is absent; otherwise it casts the root and builds the instance.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemPopupEnergyLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPopupModePickerName;

  private ItemPopupEnergyLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPopupModePickerName) {
    this.rootView = rootView;
    this.itemPopupModePickerName = itemPopupModePickerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupEnergyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupEnergyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is the separate addView step, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_popup_energy_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupEnergyLevelBinding bind(@NonNull View rootView) {
    int id = R.id.item_popup_mode_picker_name;
    TextView itemPopupModePickerName = ViewBindings.findChildViewById(rootView, id);
    if (itemPopupModePickerName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup succeeds; a root of another type throws ClassCastException
    // here.
    return new ItemPopupEnergyLevelBinding((LinearLayout) rootView, itemPopupModePickerName);
  }
}
