/*
 * Binds the fragment_appliance_brand layout: a LinearLayout root with a RecyclerView and a
 * loading_empty_ll section. bind finds both under the root and wraps the section in its own
 * LoadingEmptyBinding. The binding then stores that nested binding rather than the raw view.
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

public final class FragmentApplianceBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceBrandRv;

  /**
   * This field holds a nested binding, not a view, so the section's own children are reached
   * through its fields.
   */
  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  private FragmentApplianceBrandBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceBrandRv, @NonNull LoadingEmptyBinding loadingEmptyLl) {
    this.rootView = rootView;
    this.applianceBrandRv = applianceBrandRv;
    this.loadingEmptyLl = loadingEmptyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplianceBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplianceBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appliance_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplianceBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appliance_brand_rv;
      RecyclerView applianceBrandRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceBrandRv == null) {
        break missingId;
      }

      id = R.id.loading_empty_ll;
      // The view is fetched as a plain View because only its presence is checked here; its type
      // and children are left to LoadingEmptyBinding.bind on the next line.
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // This runs only after both the RecyclerView and the section root have been found. Anything
      // this nested bind throws is not caught here and does not pass through the missingId exit
      // below.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      return new FragmentApplianceBrandBinding((LinearLayout) rootView, applianceBrandRv,
          binding_loadingEmptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
