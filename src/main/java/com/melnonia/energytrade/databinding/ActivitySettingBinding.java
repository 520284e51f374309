/*
 * Gives typed access to the views of the activity_setting layout: two buttons, two switches and a
 * common title toolbar. inflate creates the view tree and passes it to bind. bind looks up each
 * required view by id in a fixed order and builds an instance only when all five are present, so
 * every public field is non-null. Callers reach the root through getRoot and the toolbar's own
 * views through its nested binding.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteUserButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Switch oweNoticeSwitch;

  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final TitleToolbarCommonBinding settingTitle;

  /**
   * Private, so every instance comes from bind with all five references already found.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button deleteUserButton,
      @NonNull Button logoutButton, @NonNull Switch oweNoticeSwitch, @NonNull Switch pushSwitch,
      @NonNull TitleToolbarCommonBinding settingTitle) {
    this.rootView = rootView;
    this.deleteUserButton = deleteUserButton;
    this.logoutButton = logoutButton;
    this.oweNoticeSwitch = oweNoticeSwitch;
    this.pushSwitch = pushSwitch;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than parent; when
    // asked, the root is added to parent in the next step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are missing the error names the earliest
    // one; for example, if both logout_button and push_switch are absent, the message names
    // logout_button.
    missingId: {
      id = R.id.delete_user_button;
      Button deleteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.owe_notice_switch;
      // findChildViewById returns the view cast to this local's type, so a view with this id that
      // is not a Switch throws ClassCastException here instead of yielding null.
      Switch oweNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (oweNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.push_switch;
      Switch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.setting_title;
      View settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }
      // The included toolbar gets its own binding, which looks up the toolbar's children and may
      // throw for any that are missing.
      TitleToolbarCommonBinding binding_settingTitle = TitleToolbarCommonBinding.bind(settingTitle);

      // The cast requires the layout root to be a LinearLayout, matching the type getRoot returns.
      return new ActivitySettingBinding((LinearLayout) rootView, deleteUserButton, logoutButton,
          oweNoticeSwitch, pushSwitch, binding_settingTitle);
    }
    // id holds the first id that was not found; getResourceName turns it into a name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
