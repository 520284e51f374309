/*
 * Binds the popup_date_picker layout to typed view references. The inflate methods build the view
 * tree from that layout resource and pass its root to bind. bind finds the DatePicker and the two
 * TextViews by id below that root and stores them, together with the root, in final fields.
 * Callers then read those fields or call getRoot, and no further lookups are made.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DatePicker viewDatePicker;

  @NonNull
  public final TextView viewDatePickerCancelBtn;

  @NonNull
  public final TextView viewDatePickerOkBtn;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * all three views exist.
   */
  private PopupDatePickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DatePicker viewDatePicker, @NonNull TextView viewDatePickerCancelBtn,
      @NonNull TextView viewDatePickerOkBtn) {
    this.rootView = rootView;
    this.viewDatePicker = viewDatePicker;
    this.viewDatePickerCancelBtn = viewDatePickerCancelBtn;
    this.viewDatePickerOkBtn = viewDatePickerOkBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached to anything nor given layout
    // params from a parent, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout params
    // from it, and the view is attached by hand below; a null parent with attachToParent true
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_date_picker;
      DatePicker viewDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (viewDatePicker == null) {
        break missingId;
      }

      id = R.id.view_date_picker_cancel_btn;
      TextView viewDatePickerCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDatePickerCancelBtn == null) {
        break missingId;
      }

      id = R.id.view_date_picker_ok_btn;
      TextView viewDatePickerOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDatePickerOkBtn == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayoutCompat
      // throws ClassCastException rather than the missing-view error.
      return new PopupDatePickerBinding((LinearLayoutCompat) rootView, viewDatePicker,
          viewDatePickerCancelBtn, viewDatePickerOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
