/*
 * Binds the record layout, whose root is a SmartRefreshLayout containing a RecyclerView and an
 * included loading/empty section. inflate produces the view tree and bind assembles the binding.
 * The root is held twice, as rootView and as fragmentRecordSl, and both refer to the same object.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView fragmentRecordRv;

  /**
   * Same object as rootView; bind takes it from the root itself rather than through a lookup.
   */
  @NonNull
  public final SmartRefreshLayout fragmentRecordSl;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  private FragmentRecordBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView fragmentRecordRv, @NonNull SmartRefreshLayout fragmentRecordSl,
      @NonNull LoadingEmptyBinding loadingEmptyLl) {
    this.rootView = rootView;
    this.fragmentRecordRv = fragmentRecordRv;
    this.fragmentRecordSl = fragmentRecordSl;
    this.loadingEmptyLl = loadingEmptyLl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the SmartRefreshLayout itself. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fragment_record_rv;
      RecyclerView fragmentRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecordRv == null) {
        break missingId;
      }

      // No lookup is done for this view: it is rootView cast to SmartRefreshLayout, so it never
      // reaches the missing-view path. A root of another type throws ClassCastException here,
      // before loading_empty_ll is searched.
      SmartRefreshLayout fragmentRecordSl = (SmartRefreshLayout) rootView;

      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // The included section's root is wrapped by LoadingEmptyBinding.bind. Exceptions from that
      // call propagate as they are and skip the message below.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      return new FragmentRecordBinding((SmartRefreshLayout) rootView, fragmentRecordRv,
          fragmentRecordSl, binding_loadingEmptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
