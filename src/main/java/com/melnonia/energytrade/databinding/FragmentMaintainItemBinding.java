/*
 * Binds the maintain-item layout, a LinearLayout root holding an included loading/empty section
 * and a RecyclerView. The inflate methods inflate the layout and hand the root to bind. bind finds
 * both views and wraps the included one in its own LoadingEmptyBinding. A missing view ends bind
 * with a NullPointerException that names that view's resource.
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

public final class FragmentMaintainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final RecyclerView maintainItemRv;

  private FragmentMaintainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull RecyclerView maintainItemRv) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.maintainItemRv = maintainItemRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout's own root rather
    // than the parent. The later addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maintain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintainItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View, and LoadingEmptyBinding.bind turns it
      // into the nested binding exposed as loadingEmptyLl. Any exception thrown by that call
      // passes through unchanged and never reaches the missingId message below.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.maintain_item_rv;
      RecyclerView maintainItemRv = ViewBindings.findChildViewById(rootView, id);
      if (maintainItemRv == null) {
        break missingId;
      }

      return new FragmentMaintainItemBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          maintainItemRv);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. getResourceName
    // turns that int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
