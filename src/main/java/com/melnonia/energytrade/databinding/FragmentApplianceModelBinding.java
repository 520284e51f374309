/*
 * Binds the fragment_appliance_model layout: a LinearLayout root with a RecyclerView and a
 * loading_empty_ll section, which is held as a nested LoadingEmptyBinding. The inflate overloads
 * produce the root and call bind. bind checks the RecyclerView first, then the section, and throws
 * naming whichever is missing first.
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

public final class FragmentApplianceModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceModelRv;

  /**
   * This is a nested binding rather than a view, built in bind from the section's root.
   */
  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  private FragmentApplianceModelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceModelRv, @NonNull LoadingEmptyBinding loadingEmptyLl) {
    this.rootView = rootView;
    this.applianceModelRv = applianceModelRv;
    this.loadingEmptyLl = loadingEmptyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplianceModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplianceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the explicit addView below attaches the root, so attachToParent true must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_appliance_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplianceModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appliance_model_rv;
      RecyclerView applianceModelRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceModelRv == null) {
        break missingId;
      }

      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // This line is reached only once both lookups above have succeeded. The nested binding is
      // created before the outer one, so the constructor receives it ready to use.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      return new FragmentApplianceModelBinding((LinearLayout) rootView, applianceModelRv,
          binding_loadingEmptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
