/*
 * Gives typed access to the fifteen views of the activity_update_appliance layout: text inputs,
 * container rows, labels, images, a switch, a list and a common title toolbar. inflate builds the
 * view tree and passes its root to bind. bind looks up each id in turn and returns an instance
 * only when all fifteen are found, so every public field is non-null. The fields are final, so a
 * binding stays tied to the single tree it was built from, and each new inflate gives a separate
 * binding over a fresh tree.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityUpdateApplianceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout to match the cast made in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText updateApplianceAddrEt;

  @NonNull
  public final LinearLayout updateApplianceAddrLl;

  @NonNull
  public final Button updateApplianceCommitButton;

  @NonNull
  public final LinearLayout updateApplianceCommunicationLl;

  @NonNull
  public final TextView updateApplianceCommunicationTv;

  @NonNull
  public final ImageView updateApplianceEnergyLevelIv;

  @NonNull
  public final TextView updateApplianceEnergyLevelTv;

  @NonNull
  public final Switch updateApplianceLoadControlSwitch;

  /**
   * Only found here; this binding sets no adapter or layout manager, so the list shows nothing
   * until the caller supplies them.
   */
  @NonNull
  public final RecyclerView updateApplianceLoadControlTimeRv;

  @NonNull
  public final ImageView updateApplianceNameClearIv;

  @NonNull
  public final EditText updateApplianceNameEt;

  @NonNull
  public final EditText updateApplianceNumEt;

  @NonNull
  public final LinearLayout updateApplianceNumLl;

  @NonNull
  public final EditText updateApplianceRatePowerEt;

  /**
   * Held as a nested binding, so the toolbar's own child views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final TitleToolbarCommonBinding updateApplianceTitle;

  /**
   * Private; bind passes in every reference only after all fifteen lookups have succeeded.
   */
  private ActivityUpdateApplianceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText updateApplianceAddrEt, @NonNull LinearLayout updateApplianceAddrLl,
      @NonNull Button updateApplianceCommitButton,
      @NonNull LinearLayout updateApplianceCommunicationLl,
      @NonNull TextView updateApplianceCommunicationTv,
      @NonNull ImageView updateApplianceEnergyLevelIv,
      @NonNull TextView updateApplianceEnergyLevelTv,
      @NonNull Switch updateApplianceLoadControlSwitch,
      @NonNull RecyclerView updateApplianceLoadControlTimeRv,
      @NonNull ImageView updateApplianceNameClearIv, @NonNull EditText updateApplianceNameEt,
      @NonNull EditText updateApplianceNumEt, @NonNull LinearLayout updateApplianceNumLl,
      @NonNull EditText updateApplianceRatePowerEt,
      @NonNull TitleToolbarCommonBinding updateApplianceTitle) {
    this.rootView = rootView;
    this.updateApplianceAddrEt = updateApplianceAddrEt;
    this.updateApplianceAddrLl = updateApplianceAddrLl;
    this.updateApplianceCommitButton = updateApplianceCommitButton;
    this.updateApplianceCommunicationLl = updateApplianceCommunicationLl;
    this.updateApplianceCommunicationTv = updateApplianceCommunicationTv;
    this.updateApplianceEnergyLevelIv = updateApplianceEnergyLevelIv;
    this.updateApplianceEnergyLevelTv = updateApplianceEnergyLevelTv;
    this.updateApplianceLoadControlSwitch = updateApplianceLoadControlSwitch;
    this.updateApplianceLoadControlTimeRv = updateApplianceLoadControlTimeRv;
    this.updateApplianceNameClearIv = updateApplianceNameClearIv;
    this.updateApplianceNameEt = updateApplianceNameEt;
    this.updateApplianceNumEt = updateApplianceNumEt;
    this.updateApplianceNumLl = updateApplianceNumLl;
    this.updateApplianceRatePowerEt = updateApplianceRatePowerEt;
    this.updateApplianceTitle = updateApplianceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root rather than parent;
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_update_appliance, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateApplianceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow field order, so when several views are missing only the first is reported;
    // for example, with both update_appliance_num_et and update_appliance_title absent, the num_et
    // check runs first and its name appears in the exception.
    missingId: {
      id = R.id.update_appliance_addr_et;
      // The result is cast to the local's declared type, so a view with this id of the wrong class
      // throws ClassCastException instead of breaking to the missing-view error.
      EditText updateApplianceAddrEt = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceAddrEt == null) {
        break missingId;
      }

      id = R.id.update_appliance_addr_ll;
      LinearLayout updateApplianceAddrLl = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceAddrLl == null) {
        break missingId;
      }

      id = R.id.update_appliance_commit_button;
      Button updateApplianceCommitButton = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceCommitButton == null) {
        break missingId;
      }

      id = R.id.update_appliance_communication_ll;
      LinearLayout updateApplianceCommunicationLl = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceCommunicationLl == null) {
        break missingId;
      }

      id = R.id.update_appliance_communication_tv;
      TextView updateApplianceCommunicationTv = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceCommunicationTv == null) {
        break missingId;
      }

      id = R.id.update_appliance_energy_level_iv;
      ImageView updateApplianceEnergyLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceEnergyLevelIv == null) {
        break missingId;
      }

      id = R.id.update_appliance_energy_level_tv;
      TextView updateApplianceEnergyLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceEnergyLevelTv == null) {
        break missingId;
      }

      id = R.id.update_appliance_load_control_switch;
      Switch updateApplianceLoadControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceLoadControlSwitch == null) {
        break missingId;
      }

      id = R.id.update_appliance_load_control_time_rv;
      // This lookup requires a RecyclerView under this id; another view class fails with
      // ClassCastException on assignment.
      RecyclerView updateApplianceLoadControlTimeRv = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceLoadControlTimeRv == null) {
        break missingId;
      }

      id = R.id.update_appliance_name_clear_iv;
      ImageView updateApplianceNameClearIv = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceNameClearIv == null) {
        break missingId;
      }

      id = R.id.update_appliance_name_et;
      EditText updateApplianceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceNameEt == null) {
        break missingId;
      }

      id = R.id.update_appliance_num_et;
      EditText updateApplianceNumEt = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceNumEt == null) {
        break missingId;
      }

      id = R.id.update_appliance_num_ll;
      LinearLayout updateApplianceNumLl = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceNumLl == null) {
        break missingId;
      }

      id = R.id.update_appliance_rate_power_et;
      EditText updateApplianceRatePowerEt = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceRatePowerEt == null) {
        break missingId;
      }

      id = R.id.update_appliance_title;
      // Taken as a plain View because only the nested binding below relies on the toolbar's
      // structure.
      View updateApplianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateApplianceTitle == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and can throw its own missing-view error
      // after all the ids above have been found.
      TitleToolbarCommonBinding binding_updateApplianceTitle = TitleToolbarCommonBinding.bind(updateApplianceTitle);

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException after every child lookup has already succeeded.
      return new ActivityUpdateApplianceBinding((LinearLayout) rootView, updateApplianceAddrEt,
          updateApplianceAddrLl, updateApplianceCommitButton, updateApplianceCommunicationLl,
          updateApplianceCommunicationTv, updateApplianceEnergyLevelIv, updateApplianceEnergyLevelTv,
          updateApplianceLoadControlSwitch, updateApplianceLoadControlTimeRv,
          updateApplianceNameClearIv, updateApplianceNameEt, updateApplianceNumEt,
          updateApplianceNumLl, updateApplianceRatePowerEt, binding_updateApplianceTitle);
    }
    // id holds the first id that was not found; getResourceName turns it into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
