/*
 * Binds the popup_delete_scene layout, whose root is a RelativeLayout, to two Buttons and a
 * TextView. Either inflate method builds the tree and calls bind, which looks up each child by id
 * and fails fast on the first one that is absent. The result holds final references that callers
 * use directly, with getRoot supplying the view to display.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupDeleteSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteSceneCancelBtn;

  @NonNull
  public final Button deleteSceneOkBtn;

  @NonNull
  public final TextView popupDeleteContentTv;

  /**
   * This constructor is reached only from bind, after all three lookups have returned non-null
   * views.
   */
  private PopupDeleteSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button deleteSceneCancelBtn, @NonNull Button deleteSceneOkBtn,
      @NonNull TextView popupDeleteContentTv) {
    this.rootView = rootView;
    this.deleteSceneCancelBtn = deleteSceneCancelBtn;
    this.deleteSceneOkBtn = deleteSceneOkBtn;
    this.popupDeleteContentTv = popupDeleteContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the returned view is the layout's own root
    // and not the parent; adding it to the parent is done by the two lines below.
    View root = inflater.inflate(R.layout.popup_delete_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Children are checked in the fixed order cancel, ok, content, and any lookup after a
      // failure is skipped.
      id = R.id.delete_scene_cancel_btn;
      Button deleteSceneCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSceneCancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_scene_ok_btn;
      Button deleteSceneOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSceneOkBtn == null) {
        break missingId;
      }

      id = R.id.popup_delete_content_tv;
      TextView popupDeleteContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDeleteContentTv == null) {
        break missingId;
      }

      return new PopupDeleteSceneBinding((RelativeLayout) rootView, deleteSceneCancelBtn,
          deleteSceneOkBtn, popupDeleteContentTv);
    }
    // For example, if the cancel button is found but delete_scene_ok_btn is not, id still holds
    // R.id.delete_scene_ok_btn, so the message ends in "id/delete_scene_ok_btn" and the content
    // TextView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
