/*
 * Gives typed access to the views of the activity_cancellation_check layout. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up an EditText, two TextViews,
 * a Button and an included title toolbar, then creates the one immutable instance. If a view is
 * absent, binding stops with a NullPointerException that names the first missing id, checked in
 * the order below.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityCancellationCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cancellationCheckEt;

  @NonNull
  public final TextView cancellationCheckGetCodeTv;

  @NonNull
  public final Button cancellationCheckNextBtn;

  @NonNull
  public final TitleToolbarCommonBinding cancellationCheckTitle;

  @NonNull
  public final TextView cancellationCheckTv;

  /**
   * Private, so bind is the only way to get an instance, and each field is set once here.
   */
  private ActivityCancellationCheckBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cancellationCheckEt, @NonNull TextView cancellationCheckGetCodeTv,
      @NonNull Button cancellationCheckNextBtn,
      @NonNull TitleToolbarCommonBinding cancellationCheckTitle,
      @NonNull TextView cancellationCheckTv) {
    this.rootView = rootView;
    this.cancellationCheckEt = cancellationCheckEt;
    this.cancellationCheckGetCodeTv = cancellationCheckGetCodeTv;
    this.cancellationCheckNextBtn = cancellationCheckNextBtn;
    this.cancellationCheckTitle = cancellationCheckTitle;
    this.cancellationCheckTv = cancellationCheckTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so root is the layout's own
    // root, which bind needs. Inflating with attach would return the parent instead. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_cancellation_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationCheckBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.cancellation_check_et;
      EditText cancellationCheckEt = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCheckEt == null) {
        break missingId;
      }

      id = R.id.cancellation_check_get_code_tv;
      TextView cancellationCheckGetCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCheckGetCodeTv == null) {
        break missingId;
      }

      id = R.id.cancellation_check_next_btn;
      Button cancellationCheckNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCheckNextBtn == null) {
        break missingId;
      }

      id = R.id.cancellation_check_title;
      View cancellationCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCheckTitle == null) {
        break missingId;
      }
      // Only the include's root is checked here; its children are looked up by
      // TitleToolbarCommonBinding.bind.
      TitleToolbarCommonBinding binding_cancellationCheckTitle = TitleToolbarCommonBinding.bind(cancellationCheckTitle);

      id = R.id.cancellation_check_tv;
      TextView cancellationCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCheckTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root throws ClassCastException
      // even when every id was found.
      return new ActivityCancellationCheckBinding((LinearLayout) rootView, cancellationCheckEt,
          cancellationCheckGetCodeTv, cancellationCheckNextBtn, binding_cancellationCheckTitle,
          cancellationCheckTv);
    }
    // id still holds the lookup that failed, so a missing cancellation_check_tv yields a resource
    // name ending in id/cancellation_check_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
