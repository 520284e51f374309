/*
 * Binds the two image views of the activity_start layout, whose root is a RelativeLayout. inflate
 * builds the view tree and defers to bind. bind returns an instance only when both images are
 * found, so both public fields are always set.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityStartBottomIv;

  @NonNull
  public final ImageView activityStartTopIv;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after both lookups
   * succeed.
   */
  private ActivityStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityStartBottomIv, @NonNull ImageView activityStartTopIv) {
    this.rootView = rootView;
    this.activityStartBottomIv = activityStartBottomIv;
    this.activityStartTopIv = activityStartTopIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the layout root even when parent is given;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_start_bottom_iv;
      // A view with this id that is not an ImageView throws ClassCastException on assignment
      // rather than counting as missing.
      ImageView activityStartBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (activityStartBottomIv == null) {
        break missingId;
      }

      id = R.id.activity_start_top_iv;
      ImageView activityStartTopIv = ViewBindings.findChildViewById(rootView, id);
      if (activityStartTopIv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityStartBinding((RelativeLayout) rootView, activityStartBottomIv,
          activityStartTopIv);
    }
    // id is the first id not found; for example, if only activity_start_top_iv is absent, the
    // bottom lookup succeeds and the message names the top one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
