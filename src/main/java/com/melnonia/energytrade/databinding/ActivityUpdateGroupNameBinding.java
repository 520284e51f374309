/*
 * Gives typed access to the views of the activity_update_group_name layout: a clear icon, a list,
 * a button, a text input and a common title toolbar. inflate builds the view tree and passes its
 * root to bind. bind finds each required view by id in order and builds an instance only when all
 * five are present, so every public field is non-null. The toolbar is kept as a nested binding, so
 * its children are reached through that object.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityUpdateGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupNameClearIv;

  @NonNull
  public final RecyclerView updateGroupFastNameRv;

  @NonNull
  public final Button updateGroupNameButton;

  @NonNull
  public final EditText updateGroupNameEt;

  @NonNull
  public final TitleToolbarCommonBinding updateGroupNameTitle;

  /**
   * Private, so bind is the only source of instances and always supplies every reference.
   */
  private ActivityUpdateGroupNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupNameClearIv, @NonNull RecyclerView updateGroupFastNameRv,
      @NonNull Button updateGroupNameButton, @NonNull EditText updateGroupNameEt,
      @NonNull TitleToolbarCommonBinding updateGroupNameTitle) {
    this.rootView = rootView;
    this.groupNameClearIv = groupNameClearIv;
    this.updateGroupFastNameRv = updateGroupFastNameRv;
    this.updateGroupNameButton = updateGroupNameButton;
    this.updateGroupNameEt = updateGroupNameEt;
    this.updateGroupNameTitle = updateGroupNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than parent;
    // attaching, when requested, happens next.
    View root = inflater.inflate(R.layout.activity_update_group_name, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateGroupNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order, so with several views missing only the earliest is named; for
    // example, if both group_name_clear_iv and update_group_name_et are absent, the message names
    // group_name_clear_iv.
    missingId: {
      id = R.id.group_name_clear_iv;
      ImageView groupNameClearIv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameClearIv == null) {
        break missingId;
      }

      id = R.id.update_group_fast_name_rv;
      // Only found here; no adapter or layout manager is set by this binding, so the list stays
      // empty until the caller provides them.
      RecyclerView updateGroupFastNameRv = ViewBindings.findChildViewById(rootView, id);
      if (updateGroupFastNameRv == null) {
        break missingId;
      }

      id = R.id.update_group_name_button;
      Button updateGroupNameButton = ViewBindings.findChildViewById(rootView, id);
      if (updateGroupNameButton == null) {
        break missingId;
      }

      id = R.id.update_group_name_et;
      // A view with this id that is not an EditText throws ClassCastException on assignment rather
      // than being treated as missing.
      EditText updateGroupNameEt = ViewBindings.findChildViewById(rootView, id);
      if (updateGroupNameEt == null) {
        break missingId;
      }

      id = R.id.update_group_name_title;
      View updateGroupNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateGroupNameTitle == null) {
        break missingId;
      }
      // The nested bind looks up the toolbar's own children and can throw its own missing-view
      // error.
      TitleToolbarCommonBinding binding_updateGroupNameTitle = TitleToolbarCommonBinding.bind(updateGroupNameTitle);

      // The cast requires the layout root to be a LinearLayout, matching the type returned by
      // getRoot.
      return new ActivityUpdateGroupNameBinding((LinearLayout) rootView, groupNameClearIv,
          updateGroupFastNameRv, updateGroupNameButton, updateGroupNameEt,
          binding_updateGroupNameTitle);
    }
    // id holds the first id not found; getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
