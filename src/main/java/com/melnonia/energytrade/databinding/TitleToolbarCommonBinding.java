/*
 * Wraps the shared title toolbar layout, exposing its Toolbar root, a back container and a title
 * text view. Both inflate paths end in bind, which looks up the two children in order and throws,
 * naming the first missing id, unless both are found.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class TitleToolbarCommonBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout titleBarBackRl;

  @NonNull
  public final TextView titleBarTitleTv;

  private TitleToolbarCommonBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout titleBarBackRl, @NonNull TextView titleBarTitleTv) {
    this.rootView = rootView;
    this.titleBarBackRl = titleBarBackRl;
    this.titleBarTitleTv = titleBarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; a true attachToParent then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.title_toolbar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar_back_rl;
      RelativeLayout titleBarBackRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBackRl == null) {
        break missingId;
      }

      // Reached only if the back container was found; a missing title makes the exception name
      // title_bar_title_tv.
      id = R.id.title_bar_title_tv;
      TextView titleBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not an androidx Toolbar.
      return new TitleToolbarCommonBinding((Toolbar) rootView, titleBarBackRl, titleBarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
