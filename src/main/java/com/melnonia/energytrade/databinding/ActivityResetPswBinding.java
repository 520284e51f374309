/*
 * Binds the activity_reset_psw layout: the inflate overloads build the view tree, and bind
 * collects seven required children from it into final fields. The lookups run in a fixed order and
 * stop at the first absent view, throwing with that view's resource name. The included title bar
 * becomes a nested TitleToolbarCommonBinding.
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

public final class ActivityResetPswBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object that bind received and cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resetPswButton;

  @NonNull
  public final TextView resetPswGetMessageTv;

  @NonNull
  public final EditText resetPswMessageEt;

  @NonNull
  public final EditText resetPswMobileEt;

  @NonNull
  public final EditText resetPswPasswordEt;

  @NonNull
  public final ImageView resetPswSeePswIv;

  /**
   * Wrapper over the subtree at reset_psw_title, created during bind before the constructor runs.
   */
  @NonNull
  public final TitleToolbarCommonBinding resetPswTitle;

  private ActivityResetPswBinding(@NonNull LinearLayout rootView, @NonNull Button resetPswButton,
      @NonNull TextView resetPswGetMessageTv, @NonNull EditText resetPswMessageEt,
      @NonNull EditText resetPswMobileEt, @NonNull EditText resetPswPasswordEt,
      @NonNull ImageView resetPswSeePswIv, @NonNull TitleToolbarCommonBinding resetPswTitle) {
    this.rootView = rootView;
    this.resetPswButton = resetPswButton;
    this.resetPswGetMessageTv = resetPswGetMessageTv;
    this.resetPswMessageEt = resetPswMessageEt;
    this.resetPswMobileEt = resetPswMobileEt;
    this.resetPswPasswordEt = resetPswPasswordEt;
    this.resetPswSeePswIv = resetPswSeePswIv;
    this.resetPswTitle = resetPswTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the method's result is the layout root; when attachToParent is true the
    // root is added to parent afterwards, and the same root is then bound.
    View root = inflater.inflate(R.layout.activity_reset_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPswBinding bind(@NonNull View rootView) {
    int id;
    // Ends either in the return inside the block or, after a break, in the throw after it; id
    // records the last ID tried, which is the one that failed.
    missingId: {
      id = R.id.reset_psw_button;
      Button resetPswButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPswButton == null) {
        break missingId;
      }

      id = R.id.reset_psw_get_message_tv;
      TextView resetPswGetMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPswGetMessageTv == null) {
        break missingId;
      }

      id = R.id.reset_psw_message_et;
      EditText resetPswMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (resetPswMessageEt == null) {
        break missingId;
      }

      id = R.id.reset_psw_mobile_et;
      EditText resetPswMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (resetPswMobileEt == null) {
        break missingId;
      }

      id = R.id.reset_psw_password_et;
      EditText resetPswPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (resetPswPasswordEt == null) {
        break missingId;
      }

      id = R.id.reset_psw_see_psw_iv;
      ImageView resetPswSeePswIv = ViewBindings.findChildViewById(rootView, id);
      if (resetPswSeePswIv == null) {
        break missingId;
      }

      id = R.id.reset_psw_title;
      View resetPswTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPswTitle == null) {
        break missingId;
      }
      // The toolbar lookup yields a plain View; the nested binding reads its children.
      TitleToolbarCommonBinding binding_resetPswTitle = TitleToolbarCommonBinding.bind(resetPswTitle);

      // Reached only when all seven lookups found a view; the cast to LinearLayout fails for any
      // other root type.
      return new ActivityResetPswBinding((LinearLayout) rootView, resetPswButton,
          resetPswGetMessageTv, resetPswMessageEt, resetPswMobileEt, resetPswPasswordEt,
          resetPswSeePswIv, binding_resetPswTitle);
    }
    // The resource name makes the message readable, for example naming reset_psw_mobile_et rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
