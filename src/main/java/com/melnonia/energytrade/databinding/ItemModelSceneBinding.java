/*
 * Binds the item_model_scene layout, whose RelativeLayout root holds a RoundedImageView and a name
 * TextView, to typed fields. The inflate overloads produce the view and hand it to bind. bind
 * resolves both children by id and only then builds the instance; a missing child raises a
 * NullPointerException carrying its resource name.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;
import com.melnonia.energytrade.widget.roundimage.RoundedImageView;

public final class ItemModelSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemModelSceneBg;

  @NonNull
  public final TextView itemModelSceneNameTv;

  private ItemModelSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemModelSceneBg, @NonNull TextView itemModelSceneNameTv) {
    this.rootView = rootView;
    this.itemModelSceneBg = itemModelSceneBg;
    this.itemModelSceneNameTv = itemModelSceneNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false but a parent is given, so the root gets the parent's layout params; addView
    // below attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_model_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_model_scene_bg;
      // The lookup's result is cast to RoundedImageView on assignment, so a view of any other
      // class under this id throws ClassCastException.
      RoundedImageView itemModelSceneBg = ViewBindings.findChildViewById(rootView, id);
      if (itemModelSceneBg == null) {
        break missingId;
      }

      id = R.id.item_model_scene_name_tv;
      TextView itemModelSceneNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemModelSceneNameTv == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemModelSceneBinding((RelativeLayout) rootView, itemModelSceneBg,
          itemModelSceneNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
