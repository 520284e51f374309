/*
 * Wraps the fragment_action_dev layout, a FrameLayout root holding a TextView and a RecyclerView,
 * so both are reachable as typed final fields. Either inflate overload leads into bind, which
 * finds the two children and throws if either is missing.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentActionDevBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentActionDevEmptyTv;

  @NonNull
  public final RecyclerView fragmentActionDeviceRv;

  private FragmentActionDevBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentActionDevEmptyTv, @NonNull RecyclerView fragmentActionDeviceRv) {
    this.rootView = rootView;
    this.fragmentActionDevEmptyTv = fragmentActionDevEmptyTv;
    this.fragmentActionDeviceRv = fragmentActionDeviceRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back unattached and the caller must add it. This
    // is always the case for the one-argument overload, which passes a null parent.
    View root = inflater.inflate(R.layout.fragment_action_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionDevBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current lookup, so after a break it identifies the missing view. The
    // empty TextView is checked before the RecyclerView, so it is the one reported if both are
    // absent.
    missingId: {
      id = R.id.fragment_action_dev_empty_tv;
      TextView fragmentActionDevEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionDevEmptyTv == null) {
        break missingId;
      }

      id = R.id.fragment_action_device_rv;
      RecyclerView fragmentActionDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionDeviceRv == null) {
        break missingId;
      }

      // This succeeds only when rootView is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentActionDevBinding((FrameLayout) rootView, fragmentActionDevEmptyTv,
          fragmentActionDeviceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
