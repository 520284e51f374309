/*
 * Binds the scene-mode layout: a LinearLayout root with an add-scene ImageView and a RecyclerView.
 * The inflate overloads create the tree and pass its root to bind, which looks up both views in
 * that order. It builds the binding only when both are present; otherwise a NullPointerException
 * names the first one missing.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentSceneModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentSceneModeAddSceneIv;

  @NonNull
  public final RecyclerView fragmentSceneModeRv;

  private FragmentSceneModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentSceneModeAddSceneIv, @NonNull RecyclerView fragmentSceneModeRv) {
    this.rootView = rootView;
    this.fragmentSceneModeAddSceneIv = fragmentSceneModeAddSceneIv;
    this.fragmentSceneModeRv = fragmentSceneModeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root for bind. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_scene_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If only the RecyclerView is missing, the ImageView lookup passes and id becomes
    // R.id.fragment_scene_mode_rv. The break then sends control to the message built from that id.
    missingId: {
      id = R.id.fragment_scene_mode_add_scene_iv;
      ImageView fragmentSceneModeAddSceneIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSceneModeAddSceneIv == null) {
        break missingId;
      }

      id = R.id.fragment_scene_mode_rv;
      RecyclerView fragmentSceneModeRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSceneModeRv == null) {
        break missingId;
      }

      return new FragmentSceneModeBinding((LinearLayout) rootView, fragmentSceneModeAddSceneIv,
          fragmentSceneModeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
