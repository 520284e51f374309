/*
 * Binds the activity_cond_time layout: four TextViews, one TimePicker, a LinearLayout and a title
 * include kept as a CondDialogTitleBinding. inflate creates the view tree and hands its root to
 * bind. bind checks the seven IDs one after another and throws a NullPointerException naming the
 * first missing one. An instance is built only when every lookup has found its view.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * Uses the same title binding type as ActivityCondEffectTimeBinding, but holds a single TimePicker
 * where that class holds two.
 */
public final class ActivityCondTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView condTimeContentTv;

  @NonNull
  public final TextView condTimeEverydayTv;

  @NonNull
  public final LinearLayout condTimeLl;

  @NonNull
  public final TextView condTimeMToFTv;

  @NonNull
  public final TextView condTimeSAndATv;

  @NonNull
  public final TimePicker condTimeTimepicker;

  @NonNull
  public final CondDialogTitleBinding condTimeTitle;

  private ActivityCondTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView condTimeContentTv, @NonNull TextView condTimeEverydayTv,
      @NonNull LinearLayout condTimeLl, @NonNull TextView condTimeMToFTv,
      @NonNull TextView condTimeSAndATv, @NonNull TimePicker condTimeTimepicker,
      @NonNull CondDialogTitleBinding condTimeTitle) {
    this.rootView = rootView;
    this.condTimeContentTv = condTimeContentTv;
    this.condTimeEverydayTv = condTimeEverydayTv;
    this.condTimeLl = condTimeLl;
    this.condTimeMToFTv = condTimeMToFTv;
    this.condTimeSAndATv = condTimeSAndATv;
    this.condTimeTimepicker = condTimeTimepicker;
    this.condTimeTitle = condTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCondTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCondTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root for bind; when
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_cond_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCondTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The order here decides which ID the exception names when several views are absent: the
      // earliest in this sequence is reported.
      id = R.id.cond_time_content_tv;
      TextView condTimeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (condTimeContentTv == null) {
        break missingId;
      }

      id = R.id.cond_time_everyday_tv;
      TextView condTimeEverydayTv = ViewBindings.findChildViewById(rootView, id);
      if (condTimeEverydayTv == null) {
        break missingId;
      }

      id = R.id.cond_time_ll;
      LinearLayout condTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (condTimeLl == null) {
        break missingId;
      }

      id = R.id.cond_time_MToF_tv;
      TextView condTimeMToFTv = ViewBindings.findChildViewById(rootView, id);
      if (condTimeMToFTv == null) {
        break missingId;
      }

      id = R.id.cond_time_SAndA_tv;
      TextView condTimeSAndATv = ViewBindings.findChildViewById(rootView, id);
      if (condTimeSAndATv == null) {
        break missingId;
      }

      id = R.id.cond_time_timepicker;
      TimePicker condTimeTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (condTimeTimepicker == null) {
        break missingId;
      }

      id = R.id.cond_time_title;
      View condTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (condTimeTitle == null) {
        break missingId;
      }
      // Reached only once the other six lookups have succeeded; failures inside the nested bind
      // propagate unchanged.
      CondDialogTitleBinding binding_condTimeTitle = CondDialogTitleBinding.bind(condTimeTitle);

      // The root given to bind must be a LinearLayout for this cast.
      return new ActivityCondTimeBinding((LinearLayout) rootView, condTimeContentTv,
          condTimeEverydayTv, condTimeLl, condTimeMToFTv, condTimeSAndATv, condTimeTimepicker,
          binding_condTimeTitle);
    }
    // id still holds the ID whose lookup failed, because the labeled break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
