/*
 * Binds the item_appliance layout into one object with a final field per child. The root is a
 * FrameLayout holding two buttons, four text views, three image views and a linear layout. Callers
 * either inflate the layout through one of the two inflate overloads, both of which end in bind,
 * or hand an already inflated view straight to bind. bind looks each child up by id in field order
 * and builds the binding only when all ten are found; otherwise it throws, naming the first
 * missing id. Once the binding is built, its fields and root cannot be reassigned.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemApplianceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button itemApplianceBindBtn;

  @NonNull
  public final TextView itemApplianceControlTv;

  @NonNull
  public final ImageView itemApplianceEnergyLevelIv;

  @NonNull
  public final TextView itemApplianceNameIv;

  @NonNull
  public final TextView itemAppliancePowerTv;

  @NonNull
  public final LinearLayout itemApplianceSocketLl;

  @NonNull
  public final ImageView itemApplianceSocketTypeIv;

  @NonNull
  public final TextView itemApplianceSocketTypeTv;

  @NonNull
  public final ImageView itemApplianceTypeIv;

  @NonNull
  public final Button itemApplianceUnbindBtn;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ItemApplianceBinding(@NonNull FrameLayout rootView, @NonNull Button itemApplianceBindBtn,
      @NonNull TextView itemApplianceControlTv, @NonNull ImageView itemApplianceEnergyLevelIv,
      @NonNull TextView itemApplianceNameIv, @NonNull TextView itemAppliancePowerTv,
      @NonNull LinearLayout itemApplianceSocketLl, @NonNull ImageView itemApplianceSocketTypeIv,
      @NonNull TextView itemApplianceSocketTypeTv, @NonNull ImageView itemApplianceTypeIv,
      @NonNull Button itemApplianceUnbindBtn) {
    this.rootView = rootView;
    this.itemApplianceBindBtn = itemApplianceBindBtn;
    this.itemApplianceControlTv = itemApplianceControlTv;
    this.itemApplianceEnergyLevelIv = itemApplianceEnergyLevelIv;
    this.itemApplianceNameIv = itemApplianceNameIv;
    this.itemAppliancePowerTv = itemAppliancePowerTv;
    this.itemApplianceSocketLl = itemApplianceSocketLl;
    this.itemApplianceSocketTypeIv = itemApplianceSocketTypeIv;
    this.itemApplianceSocketTypeTv = itemApplianceSocketTypeTv;
    this.itemApplianceTypeIv = itemApplianceTypeIv;
    this.itemApplianceUnbindBtn = itemApplianceUnbindBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, for callers that place the returned root
   * themselves.
   */
  @NonNull
  public static ItemApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it. Attaching is left to the explicit addView below, so both paths end in the same bind
    // call. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_appliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a layout that lacks any of the ten ids throws NullPointerException here instead of
   * leaving a null field for later code to trip over.
   */
  @NonNull
  public static ItemApplianceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    // Example: if item_appliance_power_tv is missing, the first four lookups succeed. The break
    // runs with id holding R.id.item_appliance_power_tv, the last five lookups are skipped, and
    // the message reports that id's resource name.
    missingId: {
      id = R.id.item_appliance_bind_btn;
      Button itemApplianceBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceBindBtn == null) {
        break missingId;
      }

      id = R.id.item_appliance_control_tv;
      TextView itemApplianceControlTv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceControlTv == null) {
        break missingId;
      }

      id = R.id.item_appliance_energy_level_iv;
      ImageView itemApplianceEnergyLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceEnergyLevelIv == null) {
        break missingId;
      }

      id = R.id.item_appliance_name_iv;
      TextView itemApplianceNameIv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceNameIv == null) {
        break missingId;
      }

      id = R.id.item_appliance_power_tv;
      TextView itemAppliancePowerTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAppliancePowerTv == null) {
        break missingId;
      }

      id = R.id.item_appliance_socket_ll;
      LinearLayout itemApplianceSocketLl = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceSocketLl == null) {
        break missingId;
      }

      id = R.id.item_appliance_socket_type_iv;
      ImageView itemApplianceSocketTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceSocketTypeIv == null) {
        break missingId;
      }

      id = R.id.item_appliance_socket_type_tv;
      TextView itemApplianceSocketTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceSocketTypeTv == null) {
        break missingId;
      }

      id = R.id.item_appliance_type_iv;
      ImageView itemApplianceTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceTypeIv == null) {
        break missingId;
      }

      id = R.id.item_appliance_unbind_btn;
      Button itemApplianceUnbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceUnbindBtn == null) {
        break missingId;
      }

      // The cast assumes this layout's root is a FrameLayout; a root of any other type raises
      // ClassCastException even when all children were found.
      return new ItemApplianceBinding((FrameLayout) rootView, itemApplianceBindBtn,
          itemApplianceControlTv, itemApplianceEnergyLevelIv, itemApplianceNameIv,
          itemAppliancePowerTv, itemApplianceSocketLl, itemApplianceSocketTypeIv,
          itemApplianceSocketTypeTv, itemApplianceTypeIv, itemApplianceUnbindBtn);
    }
    // Reached only through a break, so id is the one whose lookup returned null. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
