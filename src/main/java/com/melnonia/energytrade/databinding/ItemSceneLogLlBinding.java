/*
 * Binds the item_scene_log_ll layout, a LinearLayout root that contains a RecyclerView and a
 * TextView. inflate creates the tree and hands it to bind, which requires both children and throws
 * otherwise. The RecyclerView is handed out as found, with no adapter or layout manager set here.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemSceneLogLlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemSceneLogLlRv;

  @NonNull
  public final TextView itemSceneLogLlTimeTv;

  private ItemSceneLogLlBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemSceneLogLlRv, @NonNull TextView itemSceneLogLlTimeTv) {
    this.rootView = rootView;
    this.itemSceneLogLlRv = itemSceneLogLlRv;
    this.itemSceneLogLlTimeTv = itemSceneLogLlTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneLogLlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneLogLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters at this point. Attaching with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_scene_log_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneLogLlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // If the RecyclerView is present but the time TextView is not, id ends as
    // R.id.item_scene_log_ll_time_tv and that name is reported.
    missingId: {
      id = R.id.item_scene_log_ll_rv;
      // findChildViewById returns null when nothing below the root has this id, which the next
      // check turns into the exception path.
      RecyclerView itemSceneLogLlRv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneLogLlRv == null) {
        break missingId;
      }

      id = R.id.item_scene_log_ll_time_tv;
      TextView itemSceneLogLlTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneLogLlTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ItemSceneLogLlBinding((LinearLayout) rootView, itemSceneLogLlRv,
          itemSceneLogLlTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
