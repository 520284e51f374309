/*
 * Wraps the add-scene title toolbar layout, giving its Toolbar root, back and delete containers,
 * and title text view. Both inflate methods end in bind, which resolves the three children in
 * order and builds the binding only when all exist, otherwise throwing with the name of the first
 * missing id.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class TitleToolbarAddSceneBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout titleBarAddSceneBackRl;

  @NonNull
  public final RelativeLayout titleBarAddSceneDeleteRl;

  @NonNull
  public final TextView titleBarAddSceneTitleTv;

  private TitleToolbarAddSceneBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout titleBarAddSceneBackRl,
      @NonNull RelativeLayout titleBarAddSceneDeleteRl, @NonNull TextView titleBarAddSceneTitleTv) {
    this.rootView = rootView;
    this.titleBarAddSceneBackRl = titleBarAddSceneBackRl;
    this.titleBarAddSceneDeleteRl = titleBarAddSceneDeleteRl;
    this.titleBarAddSceneTitleTv = titleBarAddSceneTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when requested and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.title_toolbar_add_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarAddSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar_add_scene_back_rl;
      RelativeLayout titleBarAddSceneBackRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarAddSceneBackRl == null) {
        break missingId;
      }

      // Example: with the back container present and title_bar_add_scene_delete_rl absent, id is
      // left at the delete id, the title lookup is skipped, and the message names the delete id.
      id = R.id.title_bar_add_scene_delete_rl;
      RelativeLayout titleBarAddSceneDeleteRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarAddSceneDeleteRl == null) {
        break missingId;
      }

      id = R.id.title_bar_add_scene_title_tv;
      TextView titleBarAddSceneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarAddSceneTitleTv == null) {
        break missingId;
      }

      // All three children were found; the root must be an androidx Toolbar or this cast throws
      // ClassCastException.
      return new TitleToolbarAddSceneBinding((Toolbar) rootView, titleBarAddSceneBackRl,
          titleBarAddSceneDeleteRl, titleBarAddSceneTitleTv);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
