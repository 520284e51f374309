/*
 * Binds the item_appliance_energy layout, whose root is a LinearLayout, to four children: two text
 * views, an image view and a RankItemView from the app's widget package. The inflate overloads and
 * bind share one path: inflate builds the view tree, and bind resolves the children by id in a
 * fixed order. bind returns a binding whose fields are never null. A layout missing any of these
 * ids is reported through a NullPointerException rather than a partly filled binding.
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
import com.melnonia.energytrade.widget.RankItemView;

public final class ItemApplianceEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemApplianceDlTv;

  /**
   * Declared with the RankItemView type, so the view under this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RankItemView itemApplianceLine;

  @NonNull
  public final TextView itemApplianceNameTv;

  @NonNull
  public final ImageView itemApplianceTypeIv;

  private ItemApplianceEnergyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemApplianceDlTv, @NonNull RankItemView itemApplianceLine,
      @NonNull TextView itemApplianceNameTv, @NonNull ImageView itemApplianceTypeIv) {
    this.rootView = rootView;
    this.itemApplianceDlTv = itemApplianceDlTv;
    this.itemApplianceLine = itemApplianceLine;
    this.itemApplianceNameTv = itemApplianceNameTv;
    this.itemApplianceTypeIv = itemApplianceTypeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplianceEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplianceEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appliance_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplianceEnergyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    // Example: if item_appliance_line is absent, the text view at item_appliance_dl_tv is found
    // first and the second lookup returns null. id is left at R.id.item_appliance_line, and the
    // remaining two lookups never run.
    missingId: {
      id = R.id.item_appliance_dl_tv;
      TextView itemApplianceDlTv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceDlTv == null) {
        break missingId;
      }

      id = R.id.item_appliance_line;
      RankItemView itemApplianceLine = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceLine == null) {
        break missingId;
      }

      id = R.id.item_appliance_name_tv;
      TextView itemApplianceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceNameTv == null) {
        break missingId;
      }

      id = R.id.item_appliance_type_iv;
      ImageView itemApplianceTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemApplianceTypeIv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, matching the type getRoot returns.
      return new ItemApplianceEnergyBinding((LinearLayout) rootView, itemApplianceDlTv,
          itemApplianceLine, itemApplianceNameTv, itemApplianceTypeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
