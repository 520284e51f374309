/*
 * Binds the activity_bind_socket layout: three text inputs, a submit button, two RelativeLayout
 * rows, a LinearLayout and two TextViews for communication state, and the common title toolbar.
 * inflate builds the tree and calls bind. bind looks up ten ids in a fixed order, stops at the
 * first missing one and throws with its resource name. When all ten exist, bind wraps the
 * LinearLayout root through the private constructor.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityBindSocketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null because bind constructs the binding only after all ten lookups
   * succeed.
   */
  @NonNull
  public final EditText bindSocketAddrEt;

  @NonNull
  public final EditText bindSocketAreaCodeEt;

  @NonNull
  public final Button bindSocketButton;

  @NonNull
  public final LinearLayout bindSocketCommunicationStateLl;

  @NonNull
  public final TextView bindSocketCommunicationStateTv;

  @NonNull
  public final TextView bindSocketCommunicationTv;

  @NonNull
  public final RelativeLayout bindSocketDownRl;

  @NonNull
  public final EditText bindSocketNumEt;

  @NonNull
  public final RelativeLayout bindSocketScanRl;

  @NonNull
  public final TitleToolbarCommonBinding bindSocketTitle;

  /**
   * Stores views that are already checked; it does no lookup of its own, so it stays private and
   * is reached only from bind.
   */
  private ActivityBindSocketBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bindSocketAddrEt, @NonNull EditText bindSocketAreaCodeEt,
      @NonNull Button bindSocketButton, @NonNull LinearLayout bindSocketCommunicationStateLl,
      @NonNull TextView bindSocketCommunicationStateTv, @NonNull TextView bindSocketCommunicationTv,
      @NonNull RelativeLayout bindSocketDownRl, @NonNull EditText bindSocketNumEt,
      @NonNull RelativeLayout bindSocketScanRl,
      @NonNull TitleToolbarCommonBinding bindSocketTitle) {
    this.rootView = rootView;
    this.bindSocketAddrEt = bindSocketAddrEt;
    this.bindSocketAreaCodeEt = bindSocketAreaCodeEt;
    this.bindSocketButton = bindSocketButton;
    this.bindSocketCommunicationStateLl = bindSocketCommunicationStateLl;
    this.bindSocketCommunicationStateTv = bindSocketCommunicationStateTv;
    this.bindSocketCommunicationTv = bindSocketCommunicationTv;
    this.bindSocketDownRl = bindSocketDownRl;
    this.bindSocketNumEt = bindSocketNumEt;
    this.bindSocketScanRl = bindSocketScanRl;
    this.bindSocketTitle = bindSocketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added with addView only when attachToParent is
   * true, which needs a non-null parent, and bind then runs on that same root.
   */
  @NonNull
  public static ActivityBindSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_socket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id naming the view that was not found. For
   * example, if bind_socket_num_et is missing, the first seven ids pass and the error names that
   * one.
   */
  @NonNull
  public static ActivityBindSocketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bind_socket_addr_et;
      // The declared type is enforced by the assignment: a view with this id that is not an
      // EditText throws ClassCastException instead of breaking to the error path.
      EditText bindSocketAddrEt = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketAddrEt == null) {
        break missingId;
      }

      id = R.id.bind_socket_area_code_et;
      EditText bindSocketAreaCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketAreaCodeEt == null) {
        break missingId;
      }

      id = R.id.bind_socket_button;
      Button bindSocketButton = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketButton == null) {
        break missingId;
      }

      id = R.id.bind_socket_communication_state_ll;
      LinearLayout bindSocketCommunicationStateLl = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketCommunicationStateLl == null) {
        break missingId;
      }

      id = R.id.bind_socket_communication_state_tv;
      TextView bindSocketCommunicationStateTv = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketCommunicationStateTv == null) {
        break missingId;
      }

      id = R.id.bind_socket_communication_tv;
      TextView bindSocketCommunicationTv = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketCommunicationTv == null) {
        break missingId;
      }

      id = R.id.bind_socket_down_rl;
      RelativeLayout bindSocketDownRl = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketDownRl == null) {
        break missingId;
      }

      id = R.id.bind_socket_num_et;
      EditText bindSocketNumEt = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketNumEt == null) {
        break missingId;
      }

      id = R.id.bind_socket_scan_rl;
      RelativeLayout bindSocketScanRl = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketScanRl == null) {
        break missingId;
      }

      id = R.id.bind_socket_title;
      View bindSocketTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindSocketTitle == null) {
        break missingId;
      }
      // The title is looked up as a plain View and turned into a TitleToolbarCommonBinding only
      // after it is known to exist.
      TitleToolbarCommonBinding binding_bindSocketTitle = TitleToolbarCommonBinding.bind(bindSocketTitle);

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBindSocketBinding((LinearLayout) rootView, bindSocketAddrEt,
          bindSocketAreaCodeEt, bindSocketButton, bindSocketCommunicationStateLl,
          bindSocketCommunicationStateTv, bindSocketCommunicationTv, bindSocketDownRl,
          bindSocketNumEt, bindSocketScanRl, binding_bindSocketTitle);
    }
    // getResourceName maps the numeric id of the failed lookup to a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
