/*
 * Holds typed references to the views of the cond_dialog_title layout: a LinearLayout root with
 * cancel and OK RelativeLayouts, an OK TextView and a title TextView. Callers either inflate the
 * layout through an inflate overload, which ends in bind, or pass an already inflated view
 * straight to bind. bind resolves every required child by ID and builds the instance only after
 * all of them are found, so a binding never holds a null view.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class CondDialogTitleBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it typed as LinearLayout
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout condDialogTitleCancelRl;

  @NonNull
  public final RelativeLayout condDialogTitleOkRl;

  @NonNull
  public final TextView condDialogTitleOkTv;

  @NonNull
  public final TextView condDialogTitleTitle;

  private CondDialogTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout condDialogTitleCancelRl, @NonNull RelativeLayout condDialogTitleOkRl,
      @NonNull TextView condDialogTitleOkTv, @NonNull TextView condDialogTitleTitle) {
    this.rootView = rootView;
    this.condDialogTitleCancelRl = condDialogTitleCancelRl;
    this.condDialogTitleOkRl = condDialogTitleOkRl;
    this.condDialogTitleOkTv = condDialogTitleOkTv;
    this.condDialogTitleTitle = condDialogTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CondDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CondDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can use it for layout parameters, but attaching is
    // always left false here. The addView below attaches the root instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cond_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CondDialogTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when the block is left, id still
    // names the missing view. For example, if cancel is found but cond_dialog_title_ok_rl is
    // absent, the message ends with the full resource name of cond_dialog_title_ok_rl.
    missingId: {
      id = R.id.cond_dialog_title_cancel_rl;
      RelativeLayout condDialogTitleCancelRl = ViewBindings.findChildViewById(rootView, id);
      if (condDialogTitleCancelRl == null) {
        break missingId;
      }

      id = R.id.cond_dialog_title_ok_rl;
      RelativeLayout condDialogTitleOkRl = ViewBindings.findChildViewById(rootView, id);
      if (condDialogTitleOkRl == null) {
        break missingId;
      }

      id = R.id.cond_dialog_title_ok_tv;
      TextView condDialogTitleOkTv = ViewBindings.findChildViewById(rootView, id);
      if (condDialogTitleOkTv == null) {
        break missingId;
      }

      id = R.id.cond_dialog_title_title;
      TextView condDialogTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (condDialogTitleTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CondDialogTitleBinding((LinearLayout) rootView, condDialogTitleCancelRl,
          condDialogTitleOkRl, condDialogTitleOkTv, condDialogTitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
