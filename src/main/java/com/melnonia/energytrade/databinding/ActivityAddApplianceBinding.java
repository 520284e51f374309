/*
 * Binds the add-appliance screen: a constraint-layout root whose single required child is an
 * included title toolbar, exposed as its own binding. inflate creates the view tree and passes it
 * to bind. bind checks that the toolbar exists before building the binding, and throws naming the
 * missing id otherwise.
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

public final class ActivityAddApplianceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleToolbarCommonBinding addApplianceTitle;

  private ActivityAddApplianceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleToolbarCommonBinding addApplianceTitle) {
    this.rootView = rootView;
    this.addApplianceTitle = addApplianceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done here instead, so a null parent
    // combined with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_add_appliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApplianceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is recorded before the lookup so that a miss can be reported by name below.
      id = R.id.add_appliance_title;
      View addApplianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (addApplianceTitle == null) {
        break missingId;
      }
      // The included toolbar gets its own binding, which checks the toolbar's own children.
      TitleToolbarCommonBinding binding_addApplianceTitle = TitleToolbarCommonBinding.bind(addApplianceTitle);

      // The root is cast to ConstraintLayout, so bind must receive the root of this layout.
      return new ActivityAddApplianceBinding((ConstraintLayout) rootView,
          binding_addApplianceTitle);
    }
    // Only reached through the break, with id still holding the toolbar's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
