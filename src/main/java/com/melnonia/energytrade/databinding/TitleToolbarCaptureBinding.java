/*
 * Wraps the capture title toolbar layout, binding just its Toolbar root and one back container.
 * Inflation through either inflate method ends in bind, which throws with the back container's
 * resource name if it is absent.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class TitleToolbarCaptureBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout captureTitleBarBackRl;

  private TitleToolbarCaptureBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout captureTitleBarBackRl) {
    this.rootView = rootView;
    this.captureTitleBarBackRl = captureTitleBarBackRl;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached manually below, so the parent only lends layout params here; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.title_toolbar_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // As the only required child, this id is always the one reported when bind fails.
      id = R.id.capture_title_bar_back_rl;
      RelativeLayout captureTitleBarBackRl = ViewBindings.findChildViewById(rootView, id);
      if (captureTitleBarBackRl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an androidx Toolbar.
      return new TitleToolbarCaptureBinding((Toolbar) rootView, captureTitleBarBackRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
