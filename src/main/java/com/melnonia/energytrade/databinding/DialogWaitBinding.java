/*
 * Gives typed access to the dialog_wait layout: a RelativeLayout root holding a content TextView
 * and an AVLoadingIndicatorView. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks up both children and builds the binding only when both exist.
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

import ke.core.loadingView.AVLoadingIndicatorView;

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogWaitContent;

  @NonNull
  public final AVLoadingIndicatorView rotateLoading;

  private DialogWaitBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogWaitContent,
      @NonNull AVLoadingIndicatorView rotateLoading) {
    this.rootView = rootView;
    this.dialogWaitContent = dialogWaitContent;
    this.rotateLoading = rotateLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added with
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    int id;
    // The content view is looked up first, then rotate_loading. id keeps the ID being searched, so
    // the exception names the first view that is missing.
    missingId: {
      id = R.id.dialog_wait_content;
      TextView dialogWaitContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogWaitContent == null) {
        break missingId;
      }

      id = R.id.rotate_loading;
      AVLoadingIndicatorView rotateLoading = ViewBindings.findChildViewById(rootView, id);
      if (rotateLoading == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws.
      return new DialogWaitBinding((RelativeLayout) rootView, dialogWaitContent, rotateLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
