/*
 * Gives typed access to the views of the activity_car layout: five EditText fields, a colour row
 * with its TextView, a commit Button and an included title toolbar. Either inflate overload
 * creates the layout and hands its root to bind. bind fetches each view by id under that root and
 * builds one immutable instance. If any view is missing, it throws a NullPointerException naming
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText carCarIDEt;

  @NonNull
  public final LinearLayout carColorLl;

  @NonNull
  public final TextView carColorTv;

  @NonNull
  public final Button carCommitBtn;

  @NonNull
  public final EditText carContentEt;

  @NonNull
  public final EditText carNameEt;

  @NonNull
  public final EditText carPhoneEt;

  @NonNull
  public final EditText carPinpaiEt;

  @NonNull
  public final TitleToolbarCommonBinding carTitle;

  /**
   * Private; the only caller is bind, after every view has been found. Each field is final and
   * assigned once.
   */
  private ActivityCarBinding(@NonNull LinearLayout rootView, @NonNull EditText carCarIDEt,
      @NonNull LinearLayout carColorLl, @NonNull TextView carColorTv, @NonNull Button carCommitBtn,
      @NonNull EditText carContentEt, @NonNull EditText carNameEt, @NonNull EditText carPhoneEt,
      @NonNull EditText carPinpaiEt, @NonNull TitleToolbarCommonBinding carTitle) {
    this.rootView = rootView;
    this.carCarIDEt = carCarIDEt;
    this.carColorLl = carColorLl;
    this.carColorTv = carColorTv;
    this.carCommitBtn = carCommitBtn;
    this.carContentEt = carContentEt;
    this.carNameEt = carNameEt;
    this.carPhoneEt = carPhoneEt;
    this.carPinpaiEt = carPinpaiEt;
    this.carTitle = carTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach leaves the returned root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout root passed to bind. The manual addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in field order, starting with car_carID_et. If both this view and car_title
      // were absent, the error would name car_carID_et.
      id = R.id.car_carID_et;
      EditText carCarIDEt = ViewBindings.findChildViewById(rootView, id);
      if (carCarIDEt == null) {
        break missingId;
      }

      id = R.id.car_color_ll;
      LinearLayout carColorLl = ViewBindings.findChildViewById(rootView, id);
      if (carColorLl == null) {
        break missingId;
      }

      id = R.id.car_color_tv;
      TextView carColorTv = ViewBindings.findChildViewById(rootView, id);
      if (carColorTv == null) {
        break missingId;
      }

      id = R.id.car_commit_btn;
      Button carCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (carCommitBtn == null) {
        break missingId;
      }

      id = R.id.car_content_et;
      EditText carContentEt = ViewBindings.findChildViewById(rootView, id);
      if (carContentEt == null) {
        break missingId;
      }

      id = R.id.car_name_et;
      EditText carNameEt = ViewBindings.findChildViewById(rootView, id);
      if (carNameEt == null) {
        break missingId;
      }

      id = R.id.car_phone_et;
      EditText carPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (carPhoneEt == null) {
        break missingId;
      }

      id = R.id.car_pinpai_et;
      EditText carPinpaiEt = ViewBindings.findChildViewById(rootView, id);
      if (carPinpaiEt == null) {
        break missingId;
      }

      id = R.id.car_title;
      // The include's root is found here, and TitleToolbarCommonBinding.bind then resolves the
      // toolbar's own children.
      View carTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_carTitle = TitleToolbarCommonBinding.bind(carTitle);

      // Casting requires rootView to be a LinearLayout; another root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityCarBinding((LinearLayout) rootView, carCarIDEt, carColorLl, carColorTv,
          carCommitBtn, carContentEt, carNameEt, carPhoneEt, carPinpaiEt, binding_carTitle);
    }
    // id holds the failed lookup, so a missing car_pinpai_et gives a message ending in
    // id/car_pinpai_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
