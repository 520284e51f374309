/*
 * Binds the login layout's nine views to final fields: the button, the mobile and password
 * EditTexts, several TextViews and three ImageViews. inflate inflates R.layout.activity_login and
 * hands the root to bind, attaching it to the parent first only when asked. bind searches each id
 * in the order declared. It builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first absent view.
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

@SuppressWarnings("ALL")
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  /**
   * An EditText, so callers read and change its text directly through this field.
   */
  @NonNull
  public final EditText loginMobileEt;

  @NonNull
  public final EditText loginPasswordEt;

  @NonNull
  public final TextView loginRegisterTv;

  @NonNull
  public final TextView loginResetPswTv;

  @NonNull
  public final ImageView loginWechatIv;

  /**
   * Paired with loginYinsiSelectTv and loginYinsiTv; bind requires all three, so none of them can
   * be left out of the layout.
   */
  @NonNull
  public final ImageView loginYinsiSelectIv;

  @NonNull
  public final TextView loginYinsiSelectTv;

  @NonNull
  public final TextView loginYinsiTv;

  /**
   * Private, so bind is the only way in, and it passes each view only after checking it is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull EditText loginMobileEt, @NonNull EditText loginPasswordEt,
      @NonNull TextView loginRegisterTv, @NonNull TextView loginResetPswTv,
      @NonNull ImageView loginWechatIv, @NonNull ImageView loginYinsiSelectIv,
      @NonNull TextView loginYinsiSelectTv, @NonNull TextView loginYinsiTv) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginMobileEt = loginMobileEt;
    this.loginPasswordEt = loginPasswordEt;
    this.loginRegisterTv = loginRegisterTv;
    this.loginResetPswTv = loginResetPswTv;
    this.loginWechatIv = loginWechatIv;
    this.loginYinsiSelectIv = loginYinsiSelectIv;
    this.loginYinsiSelectTv = loginYinsiSelectTv;
    this.loginYinsiTv = loginYinsiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout given to bind each time.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the root and fails if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before every lookup, a break leaves it on the first view that was
    // not found. For example, if login_reset_psw_tv is missing, the loginWechatIv and later
    // lookups never run and the message names login_reset_psw_tv.
    missingId: {
      id = R.id.login_button;
      // The generic result is cast to Button on assignment, so a view with this id but a
      // non-Button class throws ClassCastException instead of reaching the missing-id message.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_mobile_et;
      EditText loginMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (loginMobileEt == null) {
        break missingId;
      }

      id = R.id.login_password_et;
      EditText loginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEt == null) {
        break missingId;
      }

      id = R.id.login_register_tv;
      TextView loginRegisterTv = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterTv == null) {
        break missingId;
      }

      id = R.id.login_reset_psw_tv;
      TextView loginResetPswTv = ViewBindings.findChildViewById(rootView, id);
      if (loginResetPswTv == null) {
        break missingId;
      }

      id = R.id.login_wechat_iv;
      ImageView loginWechatIv = ViewBindings.findChildViewById(rootView, id);
      if (loginWechatIv == null) {
        break missingId;
      }

      id = R.id.login_yinsi_select_iv;
      ImageView loginYinsiSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (loginYinsiSelectIv == null) {
        break missingId;
      }

      id = R.id.login_yinsi_select_tv;
      TextView loginYinsiSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (loginYinsiSelectTv == null) {
        break missingId;
      }

      id = R.id.login_yinsi_tv;
      TextView loginYinsiTv = ViewBindings.findChildViewById(rootView, id);
      if (loginYinsiTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the nine views follow the
      // constructor's parameter order.
      return new ActivityLoginBinding((LinearLayout) rootView, loginButton, loginMobileEt,
          loginPasswordEt, loginRegisterTv, loginResetPswTv, loginWechatIv, loginYinsiSelectIv,
          loginYinsiSelectTv, loginYinsiTv);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
