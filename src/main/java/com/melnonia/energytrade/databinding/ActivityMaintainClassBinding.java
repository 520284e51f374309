/*
 * Binds the activity_maintain_class layout: a LinearLayout root holding a loading/empty include, a
 * RecyclerView and a title toolbar include. inflate creates the layout and delegates to bind. bind
 * finds the three children in a fixed order, wraps each include in its own binding class and keeps
 * the RecyclerView as is. The first absent child stops the search and is named in the exception,
 * so callers get either a fully populated binding or none.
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

public final class ActivityMaintainClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final RecyclerView maintainClassRv;

  @NonNull
  public final TitleToolbarCommonBinding maintainClassTitle;

  private ActivityMaintainClassBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull RecyclerView maintainClassRv,
      @NonNull TitleToolbarCommonBinding maintainClassTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.maintainClassRv = maintainClassRv;
    this.maintainClassTitle = maintainClassTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maintain_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it holds the id that failed. For
      // example, if loading_empty_ll is found but maintain_class_rv is not, the message names
      // maintain_class_rv and maintain_class_title is never searched.
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.maintain_class_rv;
      // The generic lookup is cast to RecyclerView on assignment. A view of another type under
      // this id therefore throws ClassCastException instead of breaking out to the missing-view
      // message.
      RecyclerView maintainClassRv = ViewBindings.findChildViewById(rootView, id);
      if (maintainClassRv == null) {
        break missingId;
      }

      id = R.id.maintain_class_title;
      View maintainClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintainClassTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_maintainClassTitle = TitleToolbarCommonBinding.bind(maintainClassTitle);

      // The root is cast to LinearLayout, so bind must be given this layout's root view, not one
      // of its children.
      return new ActivityMaintainClassBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          maintainClassRv, binding_maintainClassTitle);
    }
    // getResourceName returns the full package:id/name form, which is appended to the fixed prefix
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
