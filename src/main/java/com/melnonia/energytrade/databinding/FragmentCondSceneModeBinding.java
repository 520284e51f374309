/*
 * Wraps the scene-mode layout, a LinearLayout holding two LinearLayout choices, auto and manual.
 * Bind finds auto first, then manual, and returns a binding only when both are present. Otherwise
 * it throws with the id of the first one missing.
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

public final class FragmentCondSceneModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentCondSceneModeAuto;

  @NonNull
  public final LinearLayout fragmentCondSceneModeManual;

  private FragmentCondSceneModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentCondSceneModeAuto,
      @NonNull LinearLayout fragmentCondSceneModeManual) {
    this.rootView = rootView;
    this.fragmentCondSceneModeAuto = fragmentCondSceneModeAuto;
    this.fragmentCondSceneModeManual = fragmentCondSceneModeManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCondSceneModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCondSceneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cond_scene_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCondSceneModeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // Looked up first, so when both choices are missing the error names this id.
      id = R.id.fragment_cond_scene_mode_auto;
      LinearLayout fragmentCondSceneModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondSceneModeAuto == null) {
        break missingId;
      }

      id = R.id.fragment_cond_scene_mode_manual;
      LinearLayout fragmentCondSceneModeManual = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondSceneModeManual == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentCondSceneModeBinding((LinearLayout) rootView, fragmentCondSceneModeAuto,
          fragmentCondSceneModeManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
