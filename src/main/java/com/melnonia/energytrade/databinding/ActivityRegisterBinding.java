/*
 * Wraps the views of the activity_register layout in one object, so callers read typed fields
 * instead of looking up IDs themselves. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up ten required children under that root and gives up at the first one
 * absent; only then does the private constructor store them. The included title bar is held as its
 * own TitleToolbarCommonBinding rather than as a raw View.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView registerGetMessageTv;

  @NonNull
  public final EditText registerMessageEt;

  @NonNull
  public final EditText registerMobileEt;

  @NonNull
  public final EditText registerPasswordEt;

  @NonNull
  public final ImageView registerSeePswIv;

  /**
   * Binding built over the subtree found at register_title, so the toolbar's own children come
   * through this object instead of through a plain View.
   */
  @NonNull
  public final TitleToolbarCommonBinding registerTitle;

  @NonNull
  public final ImageView registerYinsiSelectIv;

  @NonNull
  public final TextView registerYinsiSelectTv;

  @NonNull
  public final TextView registerYinsiTv;

  /**
   * Private, so every instance comes from bind, which passes a view it has already found and
   * null-checked for each argument.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button registerButton,
      @NonNull TextView registerGetMessageTv, @NonNull EditText registerMessageEt,
      @NonNull EditText registerMobileEt, @NonNull EditText registerPasswordEt,
      @NonNull ImageView registerSeePswIv, @NonNull TitleToolbarCommonBinding registerTitle,
      @NonNull ImageView registerYinsiSelectIv, @NonNull TextView registerYinsiSelectTv,
      @NonNull TextView registerYinsiTv) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.registerGetMessageTv = registerGetMessageTv;
    this.registerMessageEt = registerMessageEt;
    this.registerMobileEt = registerMobileEt;
    this.registerPasswordEt = registerPasswordEt;
    this.registerSeePswIv = registerSeePswIv;
    this.registerTitle = registerTitle;
    this.registerYinsiSelectIv = registerYinsiSelectIv;
    this.registerYinsiSelectTv = registerYinsiSelectTv;
    this.registerYinsiTv = registerYinsiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent;
    // parent still lets the root's layout params be generated, and addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. The checks run top to bottom: if both register_message_et and register_yinsi_tv
    // are absent, only register_message_et is reported.
    missingId: {
      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_get_message_tv;
      TextView registerGetMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (registerGetMessageTv == null) {
        break missingId;
      }

      id = R.id.register_message_et;
      EditText registerMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (registerMessageEt == null) {
        break missingId;
      }

      id = R.id.register_mobile_et;
      EditText registerMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (registerMobileEt == null) {
        break missingId;
      }

      id = R.id.register_password_et;
      EditText registerPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordEt == null) {
        break missingId;
      }

      id = R.id.register_see_psw_iv;
      ImageView registerSeePswIv = ViewBindings.findChildViewById(rootView, id);
      if (registerSeePswIv == null) {
        break missingId;
      }

      id = R.id.register_title;
      View registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped; if a later lookup fails, this
      // binding is discarded along with the rest.
      TitleToolbarCommonBinding binding_registerTitle = TitleToolbarCommonBinding.bind(registerTitle);

      id = R.id.register_yinsi_select_iv;
      ImageView registerYinsiSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (registerYinsiSelectIv == null) {
        break missingId;
      }

      id = R.id.register_yinsi_select_tv;
      TextView registerYinsiSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (registerYinsiSelectTv == null) {
        break missingId;
      }

      id = R.id.register_yinsi_tv;
      TextView registerYinsiTv = ViewBindings.findChildViewById(rootView, id);
      if (registerYinsiTv == null) {
        break missingId;
      }

      // The cast needs the root passed in to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityRegisterBinding((LinearLayout) rootView, registerButton,
          registerGetMessageTv, registerMessageEt, registerMobileEt, registerPasswordEt,
          registerSeePswIv, binding_registerTitle, registerYinsiSelectIv, registerYinsiSelectTv,
          registerYinsiTv);
    }
    // Reached only through a break. The full resource name goes into the message so the absent
    // view can be traced in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
