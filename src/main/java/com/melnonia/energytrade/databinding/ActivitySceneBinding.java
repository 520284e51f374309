/*
 * Binds the activity_scene layout to typed fields: an image view, two RecyclerViews, a
 * LinearLayout, a MagicIndicator from its library, a ViewPager and an included title bar. Both
 * inflate overloads end in bind, which finds seven required children under the root and throws
 * with the name of the first one missing. The title bar is wrapped as a TitleToolbarSceneBinding,
 * unlike the common toolbar binding used by the other layouts.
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
import androidx.viewpager.widget.ViewPager;

import com.melnonia.energytrade.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSceneIv;

  @NonNull
  public final RecyclerView sceneModeRv;

  @NonNull
  public final RecyclerView sceneRv;

  /**
   * Nested binding over the scene_title subtree, so the toolbar's children are reached through it.
   */
  @NonNull
  public final TitleToolbarSceneBinding sceneTitle;

  @NonNull
  public final LinearLayout sceneTitleLl;

  @NonNull
  public final MagicIndicator sceneTypeIndicator;

  @NonNull
  public final ViewPager sceneTypeViewpager;

  /**
   * Only bind constructs this, after every view has been found.
   */
  private ActivitySceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView addSceneIv,
      @NonNull RecyclerView sceneModeRv, @NonNull RecyclerView sceneRv,
      @NonNull TitleToolbarSceneBinding sceneTitle, @NonNull LinearLayout sceneTitleLl,
      @NonNull MagicIndicator sceneTypeIndicator, @NonNull ViewPager sceneTypeViewpager) {
    this.rootView = rootView;
    this.addSceneIv = addSceneIv;
    this.sceneModeRv = sceneModeRv;
    this.sceneRv = sceneRv;
    this.sceneTitle = sceneTitle;
    this.sceneTitleLl = sceneTitleLl;
    this.sceneTypeIndicator = sceneTypeIndicator;
    this.sceneTypeViewpager = sceneTypeViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent only informs the root's
    // layout params, and the explicit addView attaches when requested.
    View root = inflater.inflate(R.layout.activity_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks to the code after the block. id is set before each search, so it
    // names the view that was missing when the throw runs.
    missingId: {
      id = R.id.add_scene_iv;
      ImageView addSceneIv = ViewBindings.findChildViewById(rootView, id);
      if (addSceneIv == null) {
        break missingId;
      }

      id = R.id.scene_mode_rv;
      RecyclerView sceneModeRv = ViewBindings.findChildViewById(rootView, id);
      if (sceneModeRv == null) {
        break missingId;
      }

      id = R.id.scene_rv;
      RecyclerView sceneRv = ViewBindings.findChildViewById(rootView, id);
      if (sceneRv == null) {
        break missingId;
      }

      id = R.id.scene_title;
      View sceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitle == null) {
        break missingId;
      }
      // The included view is found as a plain View and then bound by its own binding class before
      // the remaining lookups continue.
      TitleToolbarSceneBinding binding_sceneTitle = TitleToolbarSceneBinding.bind(sceneTitle);

      id = R.id.scene_title_ll;
      LinearLayout sceneTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitleLl == null) {
        break missingId;
      }

      id = R.id.scene_type_indicator;
      MagicIndicator sceneTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sceneTypeIndicator == null) {
        break missingId;
      }

      id = R.id.scene_type_viewpager;
      ViewPager sceneTypeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sceneTypeViewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivitySceneBinding((LinearLayout) rootView, addSceneIv, sceneModeRv, sceneRv,
          binding_sceneTitle, sceneTitleLl, sceneTypeIndicator, sceneTypeViewpager);
    }
    // The full resource name, such as the one for scene_type_viewpager, is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
