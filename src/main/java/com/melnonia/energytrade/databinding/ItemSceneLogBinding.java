/*
 * Binds the item_scene_log layout: a LinearLayout root with three TextViews and an ImageView.
 * inflate creates the tree from the resource and calls bind, and bind can also take a root
 * inflated elsewhere. All four children must be found, or bind throws before any object exists.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * Fields are final and assigned once in the private constructor, so a binding keeps the same view
 * references for its lifetime.
 */
public final class ItemSceneLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSceneLogContentTv;

  @NonNull
  public final ImageView itemSceneLogFlagIv;

  @NonNull
  public final TextView itemSceneLogHmTv;

  @NonNull
  public final TextView itemSceneLogNameTv;

  private ItemSceneLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSceneLogContentTv, @NonNull ImageView itemSceneLogFlagIv,
      @NonNull TextView itemSceneLogHmTv, @NonNull TextView itemSceneLogNameTv) {
    this.rootView = rootView;
    this.itemSceneLogContentTv = itemSceneLogContentTv;
    this.itemSceneLogFlagIv = itemSceneLogFlagIv;
    this.itemSceneLogHmTv = itemSceneLogHmTv;
    this.itemSceneLogNameTv = itemSceneLogNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, when given, only supplies layout parameters. Attachment
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Lookups go content, flag, hm, name. A failure at the flag ImageView, for instance, leaves id
    // at R.id.item_scene_log_flag_iv and skips the last two lookups.
    missingId: {
      id = R.id.item_scene_log_content_tv;
      TextView itemSceneLogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneLogContentTv == null) {
        break missingId;
      }

      id = R.id.item_scene_log_flag_iv;
      // A view with this id that is not an ImageView fails the generic assignment with
      // ClassCastException rather than taking the missing-id path.
      ImageView itemSceneLogFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneLogFlagIv == null) {
        break missingId;
      }

      id = R.id.item_scene_log_hm_tv;
      TextView itemSceneLogHmTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneLogHmTv == null) {
        break missingId;
      }

      id = R.id.item_scene_log_name_tv;
      TextView itemSceneLogNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneLogNameTv == null) {
        break missingId;
      }

      return new ItemSceneLogBinding((LinearLayout) rootView, itemSceneLogContentTv,
          itemSceneLogFlagIv, itemSceneLogHmTv, itemSceneLogNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
