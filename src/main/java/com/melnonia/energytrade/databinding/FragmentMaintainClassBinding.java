/*
 * Binds the fragment_maintain_class layout, whose LinearLayout root holds a RecyclerView and an
 * included section exposed as its own LoadingEmptyBinding. The inflate overloads hand the root to
 * bind, which looks up both ids in order and throws a NullPointerException naming the first one
 * not found.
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

public final class FragmentMaintainClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final RecyclerView maintainClassRv;

  private FragmentMaintainClassBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull RecyclerView maintainClassRv) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.maintainClassRv = maintainClassRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintainClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_maintain_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintainClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included section is found as a plain View, then passed to LoadingEmptyBinding.bind, so
      // the field holds a nested binding rather than the view itself.
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // This call runs before maintain_class_rv is looked up, so it takes place even if the
      // RecyclerView then turns out to be missing.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.maintain_class_rv;
      RecyclerView maintainClassRv = ViewBindings.findChildViewById(rootView, id);
      if (maintainClassRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new FragmentMaintainClassBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          maintainClassRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
