/*
 * Binds the views of the activity_add_scene layout into one object of final fields, so callers
 * reach each widget without doing their own lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up every required child by id in a fixed order and wraps
 * the included title layout in its own TitleToolbarAddSceneBinding. Only after all of that does it
 * call the private constructor. A lookup that finds nothing stops bind before any binding object
 * is created, and the root must be a LinearLayout because bind casts it to one.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * one binding stays tied to the one view tree it was built from.
 */
public final class ActivityAddSceneBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView addSceneActionRv;

  @NonNull
  public final LinearLayout addSceneAddActionLl;

  @NonNull
  public final Button addSceneAddBtn;

  @NonNull
  public final LinearLayout addSceneAddCondLl;

  @NonNull
  public final ImageView addSceneClearIv;

  @NonNull
  public final LinearLayout addSceneCondEffectTimeLl;

  @NonNull
  public final TextView addSceneCondEffectTimeTv;

  @NonNull
  public final View addSceneCondEffectTimeV;

  @NonNull
  public final LinearLayout addSceneCondModeLl;

  @NonNull
  public final TextView addSceneCondModeTv;

  @NonNull
  public final View addSceneCondModeV;

  @NonNull
  public final SwipeRecyclerView addSceneConditionRv;

  @NonNull
  public final LinearLayout addSceneIconType1;

  @NonNull
  public final LinearLayout addSceneIconType2;

  @NonNull
  public final LinearLayout addSceneIconType3;

  @NonNull
  public final LinearLayout addSceneIconType4;

  @NonNull
  public final ImageView addSceneModelBg;

  @NonNull
  public final TextView addSceneModelDescribe;

  @NonNull
  public final TextView addSceneModelName;

  @NonNull
  public final RelativeLayout addSceneModelRl;

  @NonNull
  public final EditText addSceneNameEt;

  /**
   * Not a View but the binding of an included layout, built from the view with id add_scene_title;
   * its own widgets are reached through it.
   */
  @NonNull
  public final TitleToolbarAddSceneBinding addSceneTitle;

  @NonNull
  public final TextView addScenneModeTv;

  /**
   * Stores each argument unchanged; bind calls it only after every lookup has returned a view.
   */
  private ActivityAddSceneBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView addSceneActionRv, @NonNull LinearLayout addSceneAddActionLl,
      @NonNull Button addSceneAddBtn, @NonNull LinearLayout addSceneAddCondLl,
      @NonNull ImageView addSceneClearIv, @NonNull LinearLayout addSceneCondEffectTimeLl,
      @NonNull TextView addSceneCondEffectTimeTv, @NonNull View addSceneCondEffectTimeV,
      @NonNull LinearLayout addSceneCondModeLl, @NonNull TextView addSceneCondModeTv,
      @NonNull View addSceneCondModeV, @NonNull SwipeRecyclerView addSceneConditionRv,
      @NonNull LinearLayout addSceneIconType1, @NonNull LinearLayout addSceneIconType2,
      @NonNull LinearLayout addSceneIconType3, @NonNull LinearLayout addSceneIconType4,
      @NonNull ImageView addSceneModelBg, @NonNull TextView addSceneModelDescribe,
      @NonNull TextView addSceneModelName, @NonNull RelativeLayout addSceneModelRl,
      @NonNull EditText addSceneNameEt, @NonNull TitleToolbarAddSceneBinding addSceneTitle,
      @NonNull TextView addScenneModeTv) {
    this.rootView = rootView;
    this.addSceneActionRv = addSceneActionRv;
    this.addSceneAddActionLl = addSceneAddActionLl;
    this.addSceneAddBtn = addSceneAddBtn;
    this.addSceneAddCondLl = addSceneAddCondLl;
    this.addSceneClearIv = addSceneClearIv;
    this.addSceneCondEffectTimeLl = addSceneCondEffectTimeLl;
    this.addSceneCondEffectTimeTv = addSceneCondEffectTimeTv;
    this.addSceneCondEffectTimeV = addSceneCondEffectTimeV;
    this.addSceneCondModeLl = addSceneCondModeLl;
    this.addSceneCondModeTv = addSceneCondModeTv;
    this.addSceneCondModeV = addSceneCondModeV;
    this.addSceneConditionRv = addSceneConditionRv;
    this.addSceneIconType1 = addSceneIconType1;
    this.addSceneIconType2 = addSceneIconType2;
    this.addSceneIconType3 = addSceneIconType3;
    this.addSceneIconType4 = addSceneIconType4;
    this.addSceneModelBg = addSceneModelBg;
    this.addSceneModelDescribe = addSceneModelDescribe;
    this.addSceneModelName = addSceneModelName;
    this.addSceneModelRl = addSceneModelRl;
    this.addSceneNameEt = addSceneNameEt;
    this.addSceneTitle = addSceneTitle;
    this.addScenneModeTv = addScenneModeTv;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that all the other fields were looked up
   * under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build layout params for the root.
   */
  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, and the result is the layout's own root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_add_scene, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
   * returns null when no match is found.
   */
  @NonNull
  public static ActivityAddSceneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order, so when several views are missing, only the first one in
    // this order is named in the error.
    missingId: {
      id = R.id.add_scene_action_rv;
      // findChildViewById is generic, so assigning its result casts it; a view with this id but of
      // another class throws ClassCastException here instead of being reported as missing.
      SwipeRecyclerView addSceneActionRv = ViewBindings.findChildViewById(rootView, id);
      if (addSceneActionRv == null) {
        break missingId;
      }

      id = R.id.add_scene_add_action_ll;
      LinearLayout addSceneAddActionLl = ViewBindings.findChildViewById(rootView, id);
      if (addSceneAddActionLl == null) {
        break missingId;
      }

      id = R.id.add_scene_add_btn;
      Button addSceneAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSceneAddBtn == null) {
        break missingId;
      }

      id = R.id.add_scene_add_cond_ll;
      LinearLayout addSceneAddCondLl = ViewBindings.findChildViewById(rootView, id);
      if (addSceneAddCondLl == null) {
        break missingId;
      }

      // Example: if add_scene_clear_iv is absent, the four earlier lookups succeed, id still holds
      // R.id.add_scene_clear_iv when the break runs, and the thrown message ends with
      // id/add_scene_clear_iv.
      id = R.id.add_scene_clear_iv;
      ImageView addSceneClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addSceneClearIv == null) {
        break missingId;
      }

      id = R.id.add_scene_cond_effect_time_ll;
      LinearLayout addSceneCondEffectTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (addSceneCondEffectTimeLl == null) {
        break missingId;
      }

      id = R.id.add_scene_cond_effect_time_tv;
      TextView addSceneCondEffectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addSceneCondEffectTimeTv == null) {
        break missingId;
      }

      id = R.id.add_scene_cond_effect_time_v;
      // Declared as plain View, so any view class carrying this id is accepted; the same holds for
      // add_scene_cond_mode_v below.
      View addSceneCondEffectTimeV = ViewBindings.findChildViewById(rootView, id);
      if (addSceneCondEffectTimeV == null) {
        break missingId;
      }

      id = R.id.add_scene_cond_mode_ll;
      LinearLayout addSceneCondModeLl = ViewBindings.findChildViewById(rootView, id);
      if (addSceneCondModeLl == null) {
        break missingId;
      }

      id = R.id.add_scene_cond_mode_tv;
      TextView addSceneCondModeTv = ViewBindings.findChildViewById(rootView, id);
      if (addSceneCondModeTv == null) {
        break missingId;
      }

      id = R.id.add_scene_cond_mode_v;
      View addSceneCondModeV = ViewBindings.findChildViewById(rootView, id);
      if (addSceneCondModeV == null) {
        break missingId;
      }

      id = R.id.add_scene_condition_rv;
      SwipeRecyclerView addSceneConditionRv = ViewBindings.findChildViewById(rootView, id);
      if (addSceneConditionRv == null) {
        break missingId;
      }

      id = R.id.add_scene_icon_type1;
      LinearLayout addSceneIconType1 = ViewBindings.findChildViewById(rootView, id);
      if (addSceneIconType1 == null) {
        break missingId;
      }

      id = R.id.add_scene_icon_type2;
      LinearLayout addSceneIconType2 = ViewBindings.findChildViewById(rootView, id);
      if (addSceneIconType2 == null) {
        break missingId;
      }

      id = R.id.add_scene_icon_type3;
      LinearLayout addSceneIconType3 = ViewBindings.findChildViewById(rootView, id);
      if (addSceneIconType3 == null) {
        break missingId;
      }

      id = R.id.add_scene_icon_type4;
      LinearLayout addSceneIconType4 = ViewBindings.findChildViewById(rootView, id);
      if (addSceneIconType4 == null) {
        break missingId;
      }

      id = R.id.add_scene_model_bg;
      ImageView addSceneModelBg = ViewBindings.findChildViewById(rootView, id);
      if (addSceneModelBg == null) {
        break missingId;
      }

      id = R.id.add_scene_model_describe;
      TextView addSceneModelDescribe = ViewBindings.findChildViewById(rootView, id);
      if (addSceneModelDescribe == null) {
        break missingId;
      }

      id = R.id.add_scene_model_name;
      TextView addSceneModelName = ViewBindings.findChildViewById(rootView, id);
      if (addSceneModelName == null) {
        break missingId;
      }

      id = R.id.add_scene_model_rl;
      RelativeLayout addSceneModelRl = ViewBindings.findChildViewById(rootView, id);
      if (addSceneModelRl == null) {
        break missingId;
      }

      id = R.id.add_scene_name_et;
      EditText addSceneNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addSceneNameEt == null) {
        break missingId;
      }

      id = R.id.add_scene_title;
      // The included toolbar is first found as a plain View and null-checked here, then handed to
      // its own binding.
      View addSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (addSceneTitle == null) {
        break missingId;
      }
      // TitleToolbarAddSceneBinding.bind checks the included layout's own children, so a fault
      // inside it can surface from this line before add_scenne_mode_tv is looked up.
      TitleToolbarAddSceneBinding binding_addSceneTitle = TitleToolbarAddSceneBinding.bind(addSceneTitle);

      id = R.id.add_scenne_mode_tv;
      TextView addScenneModeTv = ViewBindings.findChildViewById(rootView, id);
      if (addScenneModeTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ActivityAddSceneBinding((LinearLayout) rootView, addSceneActionRv,
          addSceneAddActionLl, addSceneAddBtn, addSceneAddCondLl, addSceneClearIv,
          addSceneCondEffectTimeLl, addSceneCondEffectTimeTv, addSceneCondEffectTimeV,
          addSceneCondModeLl, addSceneCondModeTv, addSceneCondModeV, addSceneConditionRv,
          addSceneIconType1, addSceneIconType2, addSceneIconType3, addSceneIconType4,
          addSceneModelBg, addSceneModelDescribe, addSceneModelName, addSceneModelRl,
          addSceneNameEt, binding_addSceneTitle, addScenneModeTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
