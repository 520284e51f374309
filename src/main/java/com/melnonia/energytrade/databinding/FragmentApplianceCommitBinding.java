/*
 * Gives typed access to the fragment_appliance_commit layout, rooted in a MyNestedScrollView. It
 * holds two ImageViews, a TextView, two EditTexts, two Buttons, a Switch and two RecyclerViews.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves the ten
 * children in a fixed order and constructs the binding only when all of them exist. Every view
 * ends up in a final field set once in the private constructor, so code holding a binding never
 * needs a null check.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

import ke.core.widget.MyNestedScrollView;

public final class FragmentApplianceCommitBinding implements ViewBinding {
  /**
   * The root is typed as MyNestedScrollView, so getRoot returns the layout's actual root class
   * without a cast by the caller.
   */
  @NonNull
  private final MyNestedScrollView rootView;

  @NonNull
  public final ImageView applianceEnergyLevelIv;

  @NonNull
  public final TextView applianceEnergyLevelTv;

  /**
   * Several fields share a type with another field, such as the two RecyclerViews, the two
   * EditTexts and the two Buttons. Their lookups and constructor arguments are told apart only by
   * ID and position.
   */
  @NonNull
  public final RecyclerView applianceFastNameRv;

  @NonNull
  public final Button applianceLeftCommitButton;

  @NonNull
  public final ImageView applianceNameClearIv;

  @NonNull
  public final EditText applianceNameEt;

  @NonNull
  public final EditText applianceRatePowerEt;

  @NonNull
  public final Button applianceRightBindSocketButton;

  @NonNull
  public final Switch fragmentApplianceCommitLoadControlSwitch;

  @NonNull
  public final RecyclerView fragmentApplianceCommitLoadControlTimeRv;

  private FragmentApplianceCommitBinding(@NonNull MyNestedScrollView rootView,
      @NonNull ImageView applianceEnergyLevelIv, @NonNull TextView applianceEnergyLevelTv,
      @NonNull RecyclerView applianceFastNameRv, @NonNull Button applianceLeftCommitButton,
      @NonNull ImageView applianceNameClearIv, @NonNull EditText applianceNameEt,
      @NonNull EditText applianceRatePowerEt, @NonNull Button applianceRightBindSocketButton,
      @NonNull Switch fragmentApplianceCommitLoadControlSwitch,
      @NonNull RecyclerView fragmentApplianceCommitLoadControlTimeRv) {
    this.rootView = rootView;
    this.applianceEnergyLevelIv = applianceEnergyLevelIv;
    this.applianceEnergyLevelTv = applianceEnergyLevelTv;
    this.applianceFastNameRv = applianceFastNameRv;
    this.applianceLeftCommitButton = applianceLeftCommitButton;
    this.applianceNameClearIv = applianceNameClearIv;
    this.applianceNameEt = applianceNameEt;
    this.applianceRatePowerEt = applianceRatePowerEt;
    this.applianceRightBindSocketButton = applianceRightBindSocketButton;
    this.fragmentApplianceCommitLoadControlSwitch = fragmentApplianceCommitLoadControlSwitch;
    this.fragmentApplianceCommitLoadControlTimeRv = fragmentApplianceCommitLoadControlTimeRv;
  }

  @Override
  @NonNull
  public MyNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplianceCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplianceCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches the root. addView below does that when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_appliance_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplianceCommitBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order shown, each writing its ID into id first, and the first absent
    // view breaks out. For example, if appliance_name_clear_iv is missing, the four earlier views
    // are found, the message names appliance_name_clear_iv, and the five later views are never
    // searched.
    missingId: {
      id = R.id.appliance_energy_level_iv;
      ImageView applianceEnergyLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (applianceEnergyLevelIv == null) {
        break missingId;
      }

      id = R.id.appliance_energy_level_tv;
      TextView applianceEnergyLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (applianceEnergyLevelTv == null) {
        break missingId;
      }

      id = R.id.appliance_fast_name_rv;
      RecyclerView applianceFastNameRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceFastNameRv == null) {
        break missingId;
      }

      id = R.id.appliance_left_commit_button;
      Button applianceLeftCommitButton = ViewBindings.findChildViewById(rootView, id);
      if (applianceLeftCommitButton == null) {
        break missingId;
      }

      id = R.id.appliance_name_clear_iv;
      ImageView applianceNameClearIv = ViewBindings.findChildViewById(rootView, id);
      if (applianceNameClearIv == null) {
        break missingId;
      }

      id = R.id.appliance_name_et;
      EditText applianceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (applianceNameEt == null) {
        break missingId;
      }

      id = R.id.appliance_rate_power_et;
      EditText applianceRatePowerEt = ViewBindings.findChildViewById(rootView, id);
      if (applianceRatePowerEt == null) {
        break missingId;
      }

      id = R.id.appliance_right_bind_socket_button;
      Button applianceRightBindSocketButton = ViewBindings.findChildViewById(rootView, id);
      if (applianceRightBindSocketButton == null) {
        break missingId;
      }

      id = R.id.fragment_appliance_commit_load_control_switch;
      // The view under this ID must be an android.widget.Switch or a subclass; otherwise this
      // assignment throws ClassCastException.
      Switch fragmentApplianceCommitLoadControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentApplianceCommitLoadControlSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_appliance_commit_load_control_time_rv;
      RecyclerView fragmentApplianceCommitLoadControlTimeRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentApplianceCommitLoadControlTimeRv == null) {
        break missingId;
      }

      // The constructor takes the ten views in field order. Because several parameters share a
      // type, reordering the arguments here would compile yet bind the wrong views. The cast
      // requires the root to be a MyNestedScrollView.
      return new FragmentApplianceCommitBinding((MyNestedScrollView) rootView,
          applianceEnergyLevelIv, applianceEnergyLevelTv, applianceFastNameRv,
          applianceLeftCommitButton, applianceNameClearIv, applianceNameEt, applianceRatePowerEt,
          applianceRightBindSocketButton, fragmentApplianceCommitLoadControlSwitch,
          fragmentApplianceCommitLoadControlTimeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
