/*
 * Binds the action dialog layout: a constraint-layout root whose single required child is an
 * included dialog title, exposed as its own binding. inflate builds the view tree and passes it to
 * bind. bind checks that the title exists before constructing the binding, and throws with the
 * missing id's resource name otherwise.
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

public final class ActivityActionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CondDialogTitleBinding actionDialogTitle;

  private ActivityActionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CondDialogTitleBinding actionDialogTitle) {
    this.rootView = rootView;
    this.actionDialogTitle = actionDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done here instead, so a null parent
    // combined with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is set before the lookup so that a miss can name it in the exception below.
      id = R.id.action_dialog_title;
      View actionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionDialogTitle == null) {
        break missingId;
      }
      // The included title view gets its own binding, which checks that title's own children.
      CondDialogTitleBinding binding_actionDialogTitle = CondDialogTitleBinding.bind(actionDialogTitle);

      // The root is cast to ConstraintLayout, so bind must receive the root of this layout.
      return new ActivityActionDialogBinding((ConstraintLayout) rootView, binding_actionDialogTitle
          );
    }
    // Only reached through the break, with id still holding the title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
