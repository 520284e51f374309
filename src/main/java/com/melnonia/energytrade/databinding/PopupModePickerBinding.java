/*
 * Binds the popup_mode_picker layout to its LinearLayoutCompat root, a title TextView, two button
 * TextViews and a RecyclerView. The inflate overloads build the tree and pass its root to bind.
 * bind searches below that root for each id in turn and builds the object only when all four are
 * present. When one is missing, bind throws a NullPointerException naming the first absent id.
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

public final class PopupModePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The ids mix popup_mode_picker and view_mode_picker prefixes, and each field name follows its
   * own id.
   */
  @NonNull
  public final TextView popupModePickerTitle;

  @NonNull
  public final TextView viewModePickerCancelBtn;

  @NonNull
  public final TextView viewModePickerOkBtn;

  @NonNull
  public final RecyclerView viewModePickerRv;

  /**
   * The constructor is private, and its parameter order matches the order of the lookups in bind.
   */
  private PopupModePickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView popupModePickerTitle, @NonNull TextView viewModePickerCancelBtn,
      @NonNull TextView viewModePickerOkBtn, @NonNull RecyclerView viewModePickerRv) {
    this.rootView = rootView;
    this.popupModePickerTitle = popupModePickerTitle;
    this.viewModePickerCancelBtn = viewModePickerCancelBtn;
    this.viewModePickerOkBtn = viewModePickerOkBtn;
    this.viewModePickerRv = viewModePickerRv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupModePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupModePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own view; attaching
    // is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_mode_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupModePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The title is checked first, then cancel, ok and the list, and the first null ends the
      // search.
      id = R.id.popup_mode_picker_title;
      TextView popupModePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupModePickerTitle == null) {
        break missingId;
      }

      id = R.id.view_mode_picker_cancel_btn;
      TextView viewModePickerCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewModePickerCancelBtn == null) {
        break missingId;
      }

      id = R.id.view_mode_picker_ok_btn;
      TextView viewModePickerOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewModePickerOkBtn == null) {
        break missingId;
      }

      id = R.id.view_mode_picker_rv;
      RecyclerView viewModePickerRv = ViewBindings.findChildViewById(rootView, id);
      if (viewModePickerRv == null) {
        break missingId;
      }

      // Cast only after every child is found, so a wrong root type throws ClassCastException and
      // not the missing-view exception.
      return new PopupModePickerBinding((LinearLayoutCompat) rootView, popupModePickerTitle,
          viewModePickerCancelBtn, viewModePickerOkBtn, viewModePickerRv);
    }
    // For example, if view_mode_picker_ok_btn is absent, id still holds
    // R.id.view_mode_picker_ok_btn, and the message ends in "id/view_mode_picker_ok_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
