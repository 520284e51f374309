/*
 * Wraps the condition-device layout: a FrameLayout holding an empty-state TextView and a
 * RecyclerView. Bind looks up the TextView first, then the list, returning a binding only when
 * both exist and otherwise throwing with the missing id.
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

public final class FragmentCondDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentCondDeviceEmptyTv;

  @NonNull
  public final RecyclerView fragmentCondDeviceRv;

  private FragmentCondDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentCondDeviceEmptyTv, @NonNull RecyclerView fragmentCondDeviceRv) {
    this.rootView = rootView;
    this.fragmentCondDeviceEmptyTv = fragmentCondDeviceEmptyTv;
    this.fragmentCondDeviceRv = fragmentCondDeviceRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCondDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCondDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the root with parent layout params, leaving attachment to the block below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cond_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCondDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // Checked before the list, so if both views are missing the reported id is this one.
      id = R.id.fragment_cond_device_empty_tv;
      TextView fragmentCondDeviceEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondDeviceEmptyTv == null) {
        break missingId;
      }

      id = R.id.fragment_cond_device_rv;
      RecyclerView fragmentCondDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondDeviceRv == null) {
        break missingId;
      }

      // Reached with both children found. The cast requires a FrameLayout root.
      return new FragmentCondDeviceBinding((FrameLayout) rootView, fragmentCondDeviceEmptyTv,
          fragmentCondDeviceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
