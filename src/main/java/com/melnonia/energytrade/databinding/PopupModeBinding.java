/*
 * Binds the popup_mode layout to a LinearLayoutCompat root, two button TextViews, a title TextView
 * and a RecyclerView. inflate creates the tree from the layout resource, and bind locates the four
 * children by id in a fixed order, then stores them in final public fields. A missing child stops
 * the lookups and raises a NullPointerException that carries its resource name.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView popupModeCancelBtn;

  @NonNull
  public final TextView popupModeOkBtn;

  /**
   * Only the RecyclerView itself is held here; nothing in this class sets an adapter or layout
   * manager, so callers must do that before the list shows anything.
   */
  @NonNull
  public final RecyclerView popupModeRv;

  @NonNull
  public final TextView popupModeTitle;

  /**
   * This constructor is private and receives views that bind has already confirmed are non-null.
   */
  private PopupModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView popupModeCancelBtn, @NonNull TextView popupModeOkBtn,
      @NonNull RecyclerView popupModeRv, @NonNull TextView popupModeTitle) {
    this.rootView = rootView;
    this.popupModeCancelBtn = popupModeCancelBtn;
    this.popupModeOkBtn = popupModeOkBtn;
    this.popupModeRv = popupModeRv;
    this.popupModeTitle = popupModeTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned is the layout's root, because attachToRoot is false; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of checks is cancel, ok, list, title; whichever is missing first decides the id
      // reported.
      id = R.id.popup_mode_cancel_btn;
      TextView popupModeCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupModeCancelBtn == null) {
        break missingId;
      }

      id = R.id.popup_mode_ok_btn;
      TextView popupModeOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupModeOkBtn == null) {
        break missingId;
      }

      id = R.id.popup_mode_rv;
      RecyclerView popupModeRv = ViewBindings.findChildViewById(rootView, id);
      if (popupModeRv == null) {
        break missingId;
      }

      id = R.id.popup_mode_title;
      TextView popupModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupModeTitle == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat is the last check, and it throws ClassCastException if the
      // layout root is of another type.
      return new PopupModeBinding((LinearLayoutCompat) rootView, popupModeCancelBtn, popupModeOkBtn,
          popupModeRv, popupModeTitle);
    }
    // For example, if popup_mode_rv is missing, the two TextViews before it have been found, the
    // title after it is never searched for, and the message ends in "id/popup_mode_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
