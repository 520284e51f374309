/*
 * Wraps the scene title toolbar layout, holding its Toolbar root, back and log containers and a
 * title text view. Both inflate methods end in bind, which resolves the three children one by one
 * and either returns a fully populated binding or throws with the name of the first id it could
 * not find.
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

public final class TitleToolbarSceneBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout titleBarSceneBackRl;

  @NonNull
  public final RelativeLayout titleBarSceneLogRl;

  @NonNull
  public final TextView titleBarSceneTitleTv;

  private TitleToolbarSceneBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout titleBarSceneBackRl, @NonNull RelativeLayout titleBarSceneLogRl,
      @NonNull TextView titleBarSceneTitleTv) {
    this.rootView = rootView;
    this.titleBarSceneBackRl = titleBarSceneBackRl;
    this.titleBarSceneLogRl = titleBarSceneLogRl;
    this.titleBarSceneTitleTv = titleBarSceneTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done below on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.title_toolbar_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar_scene_back_rl;
      RelativeLayout titleBarSceneBackRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSceneBackRl == null) {
        break missingId;
      }

      // If title_bar_scene_log_rl is absent, id stays at it and the title lookup never runs, so a
      // layout missing both the log container and the title reports only the log id.
      id = R.id.title_bar_scene_log_rl;
      RelativeLayout titleBarSceneLogRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSceneLogRl == null) {
        break missingId;
      }

      id = R.id.title_bar_scene_title_tv;
      TextView titleBarSceneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSceneTitleTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is an androidx Toolbar.
      return new TitleToolbarSceneBinding((Toolbar) rootView, titleBarSceneBackRl,
          titleBarSceneLogRl, titleBarSceneTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
