/*
 * Binds the title_toolbar_transparent layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and returns a
 * binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id. getRoot hands back the Toolbar that bind received. bind casts the given view
 * to Toolbar, so the layout's root must be one.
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

/**
 * Holds the back area and title of title_toolbar_transparent under a Toolbar root; both are
 * required.
 */
public final class TitleToolbarTransparentBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout transparentTitleBarBackRl;

  @NonNull
  public final TextView transparentTitleBarTitleTv;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private TitleToolbarTransparentBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout transparentTitleBarBackRl,
      @NonNull TextView transparentTitleBarTitleTv) {
    this.rootView = rootView;
    this.transparentTitleBarBackRl = transparentTitleBarBackRl;
    this.transparentTitleBarTitleTv = transparentTitleBarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards, so bind still receives
    // the layout's own root and not the parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.title_toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarTransparentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are checked in field order, and the first null ends the search. So if both are
    // absent, only the back area's id is reported.
    missingId: {
      id = R.id.transparent_title_bar_back_rl;
      RelativeLayout transparentTitleBarBackRl = ViewBindings.findChildViewById(rootView, id);
      if (transparentTitleBarBackRl == null) {
        break missingId;
      }

      id = R.id.transparent_title_bar_title_tv;
      TextView transparentTitleBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (transparentTitleBarTitleTv == null) {
        break missingId;
      }

      // The cast holds only when the root is a Toolbar; any other view type throws
      // ClassCastException here.
      return new TitleToolbarTransparentBinding((Toolbar) rootView, transparentTitleBarBackRl,
          transparentTitleBarTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
