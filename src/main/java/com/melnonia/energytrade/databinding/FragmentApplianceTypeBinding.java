/*
 * Wraps the appliance-type layout, whose root is a LinearLayout holding a single RecyclerView.
 * Both inflate methods end in bind, which looks up the RecyclerView once and stores it in a final
 * field, so callers read it later without searching the tree again.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentApplianceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceTypeRv;

  private FragmentApplianceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceTypeRv) {
    this.rootView = rootView;
    this.applianceTypeRv = applianceTypeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplianceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplianceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the root detached until the check below.
    View root = inflater.inflate(R.layout.fragment_appliance_type, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplianceTypeBinding bind(@NonNull View rootView) {
    RecyclerView applianceTypeRv = ViewBindings.findChildViewById(rootView, R.id.appliance_type_rv);
    if (applianceTypeRv == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.appliance_type_rv);
      // Fails at bind time, naming the missing id, rather than leaving a null field.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentApplianceTypeBinding((LinearLayout) rootView, applianceTypeRv);
  }
}
