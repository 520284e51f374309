/*
 * Holds typed references to the views of the activity_scene_log layout, so callers avoid repeated
 * id lookups. inflate builds the view tree and hands its root to bind. bind finds each required
 * child by id and calls the private constructor only after all three are found, so every field is
 * set and non-null once an instance exists. The loading/empty block and the title are kept as
 * their own nested binding objects rather than as plain views.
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

public final class ActivitySceneLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final LinearLayout sceneLogLl;

  @NonNull
  public final TitleToolbarAddSceneBinding sceneLogTitle;

  /**
   * Private, so instances come only from bind, which passes in references it has already checked.
   */
  private ActivitySceneLogBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull LinearLayout sceneLogLl,
      @NonNull TitleToolbarAddSceneBinding sceneLogTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.sceneLogLl = sceneLogLl;
    this.sceneLogTitle = sceneLogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the layout root take layout params from parent,
    // while inflate still returns the layout root instead of parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_scene_log, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw before this method
      // reaches the later ids.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.scene_log_ll;
      LinearLayout sceneLogLl = ViewBindings.findChildViewById(rootView, id);
      if (sceneLogLl == null) {
        break missingId;
      }

      id = R.id.scene_log_title;
      View sceneLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneLogTitle == null) {
        break missingId;
      }
      TitleToolbarAddSceneBinding binding_sceneLogTitle = TitleToolbarAddSceneBinding.bind(sceneLogTitle);

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySceneLogBinding((LinearLayout) rootView, binding_loadingEmptyLl, sceneLogLl,
          binding_sceneLogTitle);
    }
    // id still holds the last id tried, which is the first one found missing; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
