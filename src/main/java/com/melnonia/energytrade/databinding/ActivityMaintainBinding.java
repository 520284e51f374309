/*
 * Binds the activity_maintain layout, a ConstraintLayout root holding one title toolbar include,
 * and exposes that include as a nested TitleToolbarCommonBinding. Both inflate overloads end in
 * bind. bind looks up the toolbar under the root and either builds the binding or throws with the
 * missing id's resource name.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityMaintainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleToolbarCommonBinding maintainTitle;

  private ActivityMaintainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleToolbarCommonBinding maintainTitle) {
    this.rootView = rootView;
    this.maintainTitle = maintainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the layout's own root rather
    // than the parent. That way bind always receives the layout root, while the parent still
    // supplies layout params; attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_maintain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.maintain_title;
      View maintainTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintainTitle == null) {
        break missingId;
      }
      // The toolbar is stored as its own binding object, not as the raw view, so callers reach its
      // children through maintainTitle.
      TitleToolbarCommonBinding binding_maintainTitle = TitleToolbarCommonBinding.bind(maintainTitle);

      // The cast assumes the view passed in is this layout's root; a root of another type throws
      // ClassCastException.
      return new ActivityMaintainBinding((ConstraintLayout) rootView, binding_maintainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
