/*
 * Wraps the update-data popup layout, holding its RelativeLayout root and its single OK button.
 * Both inflate methods end in bind, which requires update_date_ok_btn to be present and otherwise
 * throws.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupUpdateDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button updateDateOkBtn;

  private PopupUpdateDataBinding(@NonNull RelativeLayout rootView,
      @NonNull Button updateDateOkBtn) {
    this.rootView = rootView;
    this.updateDateOkBtn = updateDateOkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, when given, supplies layout params only; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_update_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With only one required view, a failure here always reports update_date_ok_btn.
      id = R.id.update_date_ok_btn;
      Button updateDateOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateDateOkBtn == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PopupUpdateDataBinding((RelativeLayout) rootView, updateDateOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
