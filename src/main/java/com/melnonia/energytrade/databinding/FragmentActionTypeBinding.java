/*
 * Binds the fragment_action_type layout, whose LinearLayout root contains three LinearLayouts:
 * delay, dev and notice. The inflate overloads produce the root view and then call bind. bind
 * finds the three under the root in that order and builds the binding only if each one is present.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentActionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three entries share the LinearLayout type, so only their field names and IDs tell them
   * apart.
   */
  @NonNull
  public final LinearLayout fragmentActionTypeDelay;

  @NonNull
  public final LinearLayout fragmentActionTypeDev;

  @NonNull
  public final LinearLayout fragmentActionTypeNotice;

  private FragmentActionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentActionTypeDelay, @NonNull LinearLayout fragmentActionTypeDev,
      @NonNull LinearLayout fragmentActionTypeNotice) {
    this.rootView = rootView;
    this.fragmentActionTypeDelay = fragmentActionTypeDelay;
    this.fragmentActionTypeDev = fragmentActionTypeDev;
    this.fragmentActionTypeNotice = fragmentActionTypeNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Attaching, when asked for, is done by
    // addView below and so requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_action_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionTypeBinding bind(@NonNull View rootView) {
    int id;
    // A missing entry ends the block at once, with id set to its ID. For example, if delay and dev
    // are found but notice is not, the message reports fragment_action_type_notice.
    missingId: {
      id = R.id.fragment_action_type_delay;
      LinearLayout fragmentActionTypeDelay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionTypeDelay == null) {
        break missingId;
      }

      id = R.id.fragment_action_type_dev;
      LinearLayout fragmentActionTypeDev = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionTypeDev == null) {
        break missingId;
      }

      id = R.id.fragment_action_type_notice;
      LinearLayout fragmentActionTypeNotice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActionTypeNotice == null) {
        break missingId;
      }

      // Every constructor argument is a LinearLayout, so their order here alone decides which view
      // each field gets. The cast also needs the root to be a LinearLayout.
      return new FragmentActionTypeBinding((LinearLayout) rootView, fragmentActionTypeDelay,
          fragmentActionTypeDev, fragmentActionTypeNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
