/*
 * Binds the activity_cond_dialog layout, whose only required child is the view with ID
 * cond_dialog_title; that child is wrapped in a CondDialogTitleBinding. The inflate overloads
 * create the layout and pass its root to bind, which throws a NullPointerException naming the ID
 * if that child is absent.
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

public final class ActivityCondDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CondDialogTitleBinding condDialogTitle;

  private ActivityCondDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CondDialogTitleBinding condDialogTitle) {
    this.rootView = rootView;
    this.condDialogTitle = condDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCondDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCondDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_cond_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCondDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.cond_dialog_title;
      View condDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (condDialogTitle == null) {
        break missingId;
      }
      CondDialogTitleBinding binding_condDialogTitle = CondDialogTitleBinding.bind(condDialogTitle);

      // The root must be a ConstraintLayout for this cast, and the stored title is the nested
      // binding, not the raw view.
      return new ActivityCondDialogBinding((ConstraintLayout) rootView, binding_condDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
