/*
 * Binds the activity_cancellation layout: the common title toolbar, a text view, a check image and
 * an OK button. bind looks up those four ids with the title first, throws naming the first missing
 * one, and otherwise wraps the LinearLayout root through the private constructor.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the TitleToolbarCommonBinding built from the view with id cancallation_title, not that
   * view itself.
   */
  @NonNull
  public final TitleToolbarCommonBinding cancallationTitle;

  @NonNull
  public final TextView cancellationCancellationTv;

  @NonNull
  public final ImageView cancellationCheckIv;

  @NonNull
  public final Button cancellationOkButton;

  private ActivityCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull TitleToolbarCommonBinding cancallationTitle,
      @NonNull TextView cancellationCancellationTv, @NonNull ImageView cancellationCheckIv,
      @NonNull Button cancellationOkButton) {
    this.rootView = rootView;
    this.cancallationTitle = cancallationTitle;
    this.cancellationCancellationTv = cancellationCancellationTv;
    this.cancellationCheckIv = cancellationCheckIv;
    this.cancellationOkButton = cancellationOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView. With a parent, the root is
   * added before bind checks its children, so a missing id throws after attachment.
   */
  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // The title is checked first here, so its TitleToolbarCommonBinding is built before the text,
    // image and button lookups; a missing button is reported only after that binding has been
    // made.
    int id;
    missingId: {
      id = R.id.cancallation_title;
      View cancallationTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancallationTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_cancallationTitle = TitleToolbarCommonBinding.bind(cancallationTitle);

      id = R.id.cancellation_cancellation_tv;
      TextView cancellationCancellationTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCancellationTv == null) {
        break missingId;
      }

      id = R.id.cancellation_check_iv;
      ImageView cancellationCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCheckIv == null) {
        break missingId;
      }

      id = R.id.cancellation_ok_button;
      Button cancellationOkButton = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOkButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityCancellationBinding((LinearLayout) rootView, binding_cancallationTitle,
          cancellationCancellationTv, cancellationCheckIv, cancellationOkButton);
    }
    // When the block is left by break, id still holds the failed lookup's id, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
