/*
 * Binds the popup_do_scene layout to five child views plus the RelativeLayout root: three
 * TextViews, an ImageView and an AVLoadingIndicatorView. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind walks the six ids in a fixed order, keeps each found
 * view, and builds the object only when none is missing. Otherwise it reports the first absent id
 * by its resource name. The final public fields let callers update the text, image and loading
 * indicator without further lookups.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

import ke.core.loadingView.AVLoadingIndicatorView;

public final class PopupDoSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupDoSceneCancelTv;

  @NonNull
  public final TextView popupDoSceneContentTv;

  @NonNull
  public final TextView popupDoSceneNameTv;

  @NonNull
  public final ImageView popupDoSceneResultIv;

  @NonNull
  public final TextView popupDoSceneResultTv;

  /**
   * This field's type comes from the ke.core.loadingView library, so the layout must declare that
   * exact class under this id.
   */
  @NonNull
  public final AVLoadingIndicatorView popupDoSceneRotateLoading;

  /**
   * Six children are passed in the same order bind finds them; the constructor is private, so bind
   * is the only way to get an instance.
   */
  private PopupDoSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popupDoSceneCancelTv, @NonNull TextView popupDoSceneContentTv,
      @NonNull TextView popupDoSceneNameTv, @NonNull ImageView popupDoSceneResultIv,
      @NonNull TextView popupDoSceneResultTv,
      @NonNull AVLoadingIndicatorView popupDoSceneRotateLoading) {
    this.rootView = rootView;
    this.popupDoSceneCancelTv = popupDoSceneCancelTv;
    this.popupDoSceneContentTv = popupDoSceneContentTv;
    this.popupDoSceneNameTv = popupDoSceneNameTv;
    this.popupDoSceneResultIv = popupDoSceneResultIv;
    this.popupDoSceneResultTv = popupDoSceneResultTv;
    this.popupDoSceneRotateLoading = popupDoSceneRotateLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDoSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_do_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDoSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById returns whatever type the assignment asks for, so a view with the right
      // id but a different class fails with ClassCastException at that assignment instead of
      // taking the missing-view path.
      id = R.id.popup_do_scene_cancel_tv;
      TextView popupDoSceneCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDoSceneCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_do_scene_content_tv;
      TextView popupDoSceneContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDoSceneContentTv == null) {
        break missingId;
      }

      id = R.id.popup_do_scene_name_tv;
      TextView popupDoSceneNameTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDoSceneNameTv == null) {
        break missingId;
      }

      id = R.id.popup_do_scene_result_iv;
      ImageView popupDoSceneResultIv = ViewBindings.findChildViewById(rootView, id);
      if (popupDoSceneResultIv == null) {
        break missingId;
      }

      id = R.id.popup_do_scene_result_tv;
      TextView popupDoSceneResultTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDoSceneResultTv == null) {
        break missingId;
      }

      id = R.id.popup_do_scene_rotate_loading;
      // This is the last lookup, so reaching the constructor means all six views were found.
      AVLoadingIndicatorView popupDoSceneRotateLoading = ViewBindings.findChildViewById(rootView, id);
      if (popupDoSceneRotateLoading == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after every child exists.
      return new PopupDoSceneBinding((RelativeLayout) rootView, popupDoSceneCancelTv,
          popupDoSceneContentTv, popupDoSceneNameTv, popupDoSceneResultIv, popupDoSceneResultTv,
          popupDoSceneRotateLoading);
    }
    // The name comes from the id left by the last lookup attempted. For example, if only
    // popup_do_scene_rotate_loading is missing, the message ends in
    // "id/popup_do_scene_rotate_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
