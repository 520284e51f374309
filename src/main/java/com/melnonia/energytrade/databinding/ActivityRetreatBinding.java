/*
 * Gives typed access to the views of the activity_retreat layout: text fields, text views, a
 * RecyclerView, a LinearLayout row, a button and an included title bar. The inflate overloads
 * build the tree and delegate to bind. bind finds eleven required children under the root,
 * stopping at the first one absent with an exception that names it, and passes the found views to
 * the private constructor. The binding only exposes these views; it sets no adapter, listener or
 * text on any of them.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityRetreatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText retreatCardIDEt;

  @NonNull
  public final TextView retreatCohabitantTv;

  @NonNull
  public final Button retreatCommitBtn;

  @NonNull
  public final EditText retreatNameEt;

  @NonNull
  public final EditText retreatPhoneEt;

  @NonNull
  public final TextView retreatRoomTv;

  /**
   * Handed back exactly as found; any adapter or layout manager must be set by the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView retreatRv;

  @NonNull
  public final LinearLayout retreatSexLl;

  @NonNull
  public final TextView retreatSexTv;

  /**
   * Nested binding over the subtree at retreat_title rather than the raw included view.
   */
  @NonNull
  public final TitleToolbarCommonBinding retreatTitle;

  @NonNull
  public final TextView retreatVillageTv;

  /**
   * Private, so the only way to get an instance is through bind with a root that holds all eleven
   * views.
   */
  private ActivityRetreatBinding(@NonNull LinearLayout rootView,
      @NonNull EditText retreatCardIDEt, @NonNull TextView retreatCohabitantTv,
      @NonNull Button retreatCommitBtn, @NonNull EditText retreatNameEt,
      @NonNull EditText retreatPhoneEt, @NonNull TextView retreatRoomTv,
      @NonNull RecyclerView retreatRv, @NonNull LinearLayout retreatSexLl,
      @NonNull TextView retreatSexTv, @NonNull TitleToolbarCommonBinding retreatTitle,
      @NonNull TextView retreatVillageTv) {
    this.rootView = rootView;
    this.retreatCardIDEt = retreatCardIDEt;
    this.retreatCohabitantTv = retreatCohabitantTv;
    this.retreatCommitBtn = retreatCommitBtn;
    this.retreatNameEt = retreatNameEt;
    this.retreatPhoneEt = retreatPhoneEt;
    this.retreatRoomTv = retreatRoomTv;
    this.retreatRv = retreatRv;
    this.retreatSexLl = retreatSexLl;
    this.retreatSexTv = retreatSexTv;
    this.retreatTitle = retreatTitle;
    this.retreatVillageTv = retreatVillageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetreatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment, if requested, is the
    // addView call below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_retreat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetreatBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and the first null leaves the block. If retreat_cardID_et is
    // present but retreat_cohabitant_tv and retreat_rv are both absent, id ends up as
    // retreat_cohabitant_tv, and that is the only name reported.
    missingId: {
      id = R.id.retreat_cardID_et;
      EditText retreatCardIDEt = ViewBindings.findChildViewById(rootView, id);
      if (retreatCardIDEt == null) {
        break missingId;
      }

      id = R.id.retreat_cohabitant_tv;
      TextView retreatCohabitantTv = ViewBindings.findChildViewById(rootView, id);
      if (retreatCohabitantTv == null) {
        break missingId;
      }

      id = R.id.retreat_commit_btn;
      Button retreatCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (retreatCommitBtn == null) {
        break missingId;
      }

      id = R.id.retreat_name_et;
      EditText retreatNameEt = ViewBindings.findChildViewById(rootView, id);
      if (retreatNameEt == null) {
        break missingId;
      }

      id = R.id.retreat_phone_et;
      EditText retreatPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (retreatPhoneEt == null) {
        break missingId;
      }

      id = R.id.retreat_room_tv;
      TextView retreatRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (retreatRoomTv == null) {
        break missingId;
      }

      id = R.id.retreat_rv;
      // The generic lookup is cast on assignment, so a view with this ID that is not a
      // RecyclerView throws ClassCastException instead of breaking out.
      RecyclerView retreatRv = ViewBindings.findChildViewById(rootView, id);
      if (retreatRv == null) {
        break missingId;
      }

      id = R.id.retreat_sex_ll;
      LinearLayout retreatSexLl = ViewBindings.findChildViewById(rootView, id);
      if (retreatSexLl == null) {
        break missingId;
      }

      id = R.id.retreat_sex_tv;
      TextView retreatSexTv = ViewBindings.findChildViewById(rootView, id);
      if (retreatSexTv == null) {
        break missingId;
      }

      id = R.id.retreat_title;
      View retreatTitle = ViewBindings.findChildViewById(rootView, id);
      if (retreatTitle == null) {
        break missingId;
      }
      // Built before retreat_village_tv is checked; if that last lookup fails, this binding is
      // discarded.
      TitleToolbarCommonBinding binding_retreatTitle = TitleToolbarCommonBinding.bind(retreatTitle);

      id = R.id.retreat_village_tv;
      TextView retreatVillageTv = ViewBindings.findChildViewById(rootView, id);
      if (retreatVillageTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityRetreatBinding((LinearLayout) rootView, retreatCardIDEt,
          retreatCohabitantTv, retreatCommitBtn, retreatNameEt, retreatPhoneEt, retreatRoomTv,
          retreatRv, retreatSexLl, retreatSexTv, binding_retreatTitle, retreatVillageTv);
    }
    // Only reached after a break, with id still holding the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
