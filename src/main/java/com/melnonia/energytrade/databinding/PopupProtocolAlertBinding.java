/*
 * Wraps the inflated protocol alert popup layout, giving typed, non-null references to its agree
 * and disagree text views, its content text view and its RelativeLayout root. Callers either use
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind resolves each required view once and throws an exception naming the first
 * missing id, so a returned binding always holds all of them.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupProtocolAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView disagreeTv;

  /**
   * Not looked up by id: bind sets this to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout popupProtocol;

  @NonNull
  public final TextView protocolContentTv;

  private PopupProtocolAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView disagreeTv, @NonNull RelativeLayout popupProtocol,
      @NonNull TextView protocolContentTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.disagreeTv = disagreeTv;
    this.popupProtocol = popupProtocol;
    this.protocolContentTv = protocolContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProtocolAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProtocolAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only supplies layout params; attaching is done below
    // on request, and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.popup_protocol_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProtocolAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.disagree_tv;
      TextView disagreeTv = ViewBindings.findChildViewById(rootView, id);
      if (disagreeTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException here, but only after both text views were found.
      RelativeLayout popupProtocol = (RelativeLayout) rootView;

      id = R.id.protocol_content_tv;
      TextView protocolContentTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolContentTv == null) {
        break missingId;
      }

      return new PopupProtocolAlertBinding((RelativeLayout) rootView, agreeTv, disagreeTv,
          popupProtocol, protocolContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
