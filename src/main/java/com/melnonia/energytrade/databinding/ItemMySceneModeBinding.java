/*
 * Binds the item_my_scene_mode layout to typed fields for a scene mode row: a device number text,
 * an action button, five image views, a name text and a switch, under a LinearLayout root.
 * Instances come only from bind, reached directly or from either inflate overload. bind checks
 * nine children in a fixed order and creates the binding only once all are found. The first absent
 * child stops the search and is named in a NullPointerException. Every field is final, so one
 * binding stays tied to the views it was built from.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemMySceneModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMySceneModeDevnumTv;

  @NonNull
  public final Button itemMySceneModeDoBtn;

  /**
   * The five image views are separate fields, each found by its own id from iv1 to iv5, with no
   * array or loop linking them.
   */
  @NonNull
  public final ImageView itemMySceneModeIv1;

  @NonNull
  public final ImageView itemMySceneModeIv2;

  @NonNull
  public final ImageView itemMySceneModeIv3;

  @NonNull
  public final ImageView itemMySceneModeIv4;

  @NonNull
  public final ImageView itemMySceneModeIv5;

  @NonNull
  public final TextView itemMySceneModeNameTv;

  /**
   * The field type is android.widget.Switch, so the child under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch itemMySceneModeSwitch;

  private ItemMySceneModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMySceneModeDevnumTv, @NonNull Button itemMySceneModeDoBtn,
      @NonNull ImageView itemMySceneModeIv1, @NonNull ImageView itemMySceneModeIv2,
      @NonNull ImageView itemMySceneModeIv3, @NonNull ImageView itemMySceneModeIv4,
      @NonNull ImageView itemMySceneModeIv5, @NonNull TextView itemMySceneModeNameTv,
      @NonNull Switch itemMySceneModeSwitch) {
    this.rootView = rootView;
    this.itemMySceneModeDevnumTv = itemMySceneModeDevnumTv;
    this.itemMySceneModeDoBtn = itemMySceneModeDoBtn;
    this.itemMySceneModeIv1 = itemMySceneModeIv1;
    this.itemMySceneModeIv2 = itemMySceneModeIv2;
    this.itemMySceneModeIv3 = itemMySceneModeIv3;
    this.itemMySceneModeIv4 = itemMySceneModeIv4;
    this.itemMySceneModeIv5 = itemMySceneModeIv5;
    this.itemMySceneModeNameTv = itemMySceneModeNameTv;
    this.itemMySceneModeSwitch = itemMySceneModeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySceneModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySceneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; the flag only controls the manual addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_scene_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySceneModeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Order matters for the message. With the do button present but iv3 missing, the labeled
      // block exits with id equal to R.id.item_my_scene_mode_iv3, and later ids are never checked.
      id = R.id.item_my_scene_mode_devnum_tv;
      TextView itemMySceneModeDevnumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeDevnumTv == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_do_btn;
      Button itemMySceneModeDoBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeDoBtn == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_iv1;
      ImageView itemMySceneModeIv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeIv1 == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_iv2;
      ImageView itemMySceneModeIv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeIv2 == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_iv3;
      ImageView itemMySceneModeIv3 = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeIv3 == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_iv4;
      ImageView itemMySceneModeIv4 = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeIv4 == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_iv5;
      ImageView itemMySceneModeIv5 = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeIv5 == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_name_tv;
      TextView itemMySceneModeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeNameTv == null) {
        break missingId;
      }

      id = R.id.item_my_scene_mode_switch;
      Switch itemMySceneModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemMySceneModeSwitch == null) {
        break missingId;
      }

      // The root is cast last, after all nine lookups, so a missing child is reported ahead of a
      // wrong root type.
      return new ItemMySceneModeBinding((LinearLayout) rootView, itemMySceneModeDevnumTv,
          itemMySceneModeDoBtn, itemMySceneModeIv1, itemMySceneModeIv2, itemMySceneModeIv3,
          itemMySceneModeIv4, itemMySceneModeIv5, itemMySceneModeNameTv, itemMySceneModeSwitch);
    }
    // Only a break reaches here; getResourceName gives the package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
