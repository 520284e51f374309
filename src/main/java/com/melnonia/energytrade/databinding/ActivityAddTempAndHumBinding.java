/*
 * Binds the views of the activity_add_temp_and_hum layout into final fields of one object. inflate
 * creates the view tree and hands its root to bind. bind looks up each required child by id in a
 * fixed order, wraps the included title in a TitleToolbarCommonBinding, and builds the binding
 * only when nothing was missing. Otherwise it throws a NullPointerException that names the first
 * missing id.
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

/**
 * Instances come only from bind because the constructor is private, and the final fields keep each
 * binding tied to one view tree.
 */
public final class ActivityAddTempAndHumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTempAndHumAddButton;

  @NonNull
  public final EditText addTempAndHumAddrEt;

  @NonNull
  public final LinearLayout addTempAndHumAddrLl;

  @NonNull
  public final LinearLayout addTempAndHumCommunicationLl;

  @NonNull
  public final TextView addTempAndHumCommunicationTv;

  @NonNull
  public final ImageView addTempAndHumNameClearIv;

  @NonNull
  public final EditText addTempAndHumNameEt;

  @NonNull
  public final EditText addTempAndHumNumEt;

  @NonNull
  public final LinearLayout addTempAndHumNumLl;

  /**
   * A nested binding for an included toolbar layout rather than a View; its widgets are reached
   * through it.
   */
  @NonNull
  public final TitleToolbarCommonBinding addTempAndHumTitle;

  @NonNull
  public final ImageView addTempAndHumTypeIv;

  @NonNull
  public final TextView addTempAndHumTypeTv;

  private ActivityAddTempAndHumBinding(@NonNull LinearLayout rootView,
      @NonNull Button addTempAndHumAddButton, @NonNull EditText addTempAndHumAddrEt,
      @NonNull LinearLayout addTempAndHumAddrLl,
      @NonNull LinearLayout addTempAndHumCommunicationLl,
      @NonNull TextView addTempAndHumCommunicationTv,
      @NonNull ImageView addTempAndHumNameClearIv, @NonNull EditText addTempAndHumNameEt,
      @NonNull EditText addTempAndHumNumEt, @NonNull LinearLayout addTempAndHumNumLl,
      @NonNull TitleToolbarCommonBinding addTempAndHumTitle,
      @NonNull ImageView addTempAndHumTypeIv, @NonNull TextView addTempAndHumTypeTv) {
    this.rootView = rootView;
    this.addTempAndHumAddButton = addTempAndHumAddButton;
    this.addTempAndHumAddrEt = addTempAndHumAddrEt;
    this.addTempAndHumAddrLl = addTempAndHumAddrLl;
    this.addTempAndHumCommunicationLl = addTempAndHumCommunicationLl;
    this.addTempAndHumCommunicationTv = addTempAndHumCommunicationTv;
    this.addTempAndHumNameClearIv = addTempAndHumNameClearIv;
    this.addTempAndHumNameEt = addTempAndHumNameEt;
    this.addTempAndHumNumEt = addTempAndHumNumEt;
    this.addTempAndHumNumLl = addTempAndHumNumLl;
    this.addTempAndHumTitle = addTempAndHumTitle;
    this.addTempAndHumTypeIv = addTempAndHumTypeIv;
    this.addTempAndHumTypeTv = addTempAndHumTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTempAndHumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTempAndHumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_temp_and_hum, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for below rootView with findChildViewById, and a result of the wrong
   * class fails the cast at its assignment with ClassCastException.
   */
  @NonNull
  public static ActivityAddTempAndHumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for reporting: when several views are missing, the first one in this
    // sequence is the one named.
    missingId: {
      id = R.id.add_temp_and_hum_add_button;
      Button addTempAndHumAddButton = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumAddButton == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_addr_et;
      EditText addTempAndHumAddrEt = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumAddrEt == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_addr_ll;
      LinearLayout addTempAndHumAddrLl = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumAddrLl == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_communication_ll;
      LinearLayout addTempAndHumCommunicationLl = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumCommunicationLl == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_communication_tv;
      TextView addTempAndHumCommunicationTv = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumCommunicationTv == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_name_clear_iv;
      ImageView addTempAndHumNameClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumNameClearIv == null) {
        break missingId;
      }

      // Example: if add_temp_and_hum_name_et is absent, the six lookups before it succeed, id
      // still holds its value at the break, and the message ends with id/add_temp_and_hum_name_et.
      id = R.id.add_temp_and_hum_name_et;
      EditText addTempAndHumNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumNameEt == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_num_et;
      EditText addTempAndHumNumEt = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumNumEt == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_num_ll;
      LinearLayout addTempAndHumNumLl = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumNumLl == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_title;
      View addTempAndHumTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumTitle == null) {
        break missingId;
      }
      // TitleToolbarCommonBinding.bind checks the included layout's own children, so a fault there
      // can surface here before the type icon and type text are looked up.
      TitleToolbarCommonBinding binding_addTempAndHumTitle = TitleToolbarCommonBinding.bind(addTempAndHumTitle);

      id = R.id.add_temp_and_hum_type_iv;
      ImageView addTempAndHumTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumTypeIv == null) {
        break missingId;
      }

      id = R.id.add_temp_and_hum_type_tv;
      TextView addTempAndHumTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTempAndHumTypeTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ActivityAddTempAndHumBinding((LinearLayout) rootView, addTempAndHumAddButton,
          addTempAndHumAddrEt, addTempAndHumAddrLl, addTempAndHumCommunicationLl,
          addTempAndHumCommunicationTv, addTempAndHumNameClearIv, addTempAndHumNameEt,
          addTempAndHumNumEt, addTempAndHumNumLl, binding_addTempAndHumTitle, addTempAndHumTypeIv,
          addTempAndHumTypeTv);
    }
    // Runs only after a break; getResourceName turns the kept numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
