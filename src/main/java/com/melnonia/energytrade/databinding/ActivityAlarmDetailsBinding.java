/*
 * Binds the activity_alarm_details layout, which holds a RecyclerView and two included layouts.
 * The included layouts are a TitleToolbarCommonBinding title and a LoadingEmptyBinding. inflate
 * passes the root to bind, which resolves each of the three by id in order and wraps each included
 * view in its own binding. A missing id stops bind with a NullPointerException that names it.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityAlarmDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alarmDetailsRv;

  @NonNull
  public final TitleToolbarCommonBinding alarmDetailsTitle;

  /**
   * A nested binding for an included layout, not a View, so its children are reached through it.
   */
  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  private ActivityAlarmDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alarmDetailsRv, @NonNull TitleToolbarCommonBinding alarmDetailsTitle,
      @NonNull LoadingEmptyBinding loadingEmptyLl) {
    this.rootView = rootView;
    this.alarmDetailsRv = alarmDetailsRv;
    this.alarmDetailsTitle = alarmDetailsTitle;
    this.loadingEmptyLl = loadingEmptyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_alarm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.alarm_details_rv;
      RecyclerView alarmDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (alarmDetailsRv == null) {
        break missingId;
      }

      id = R.id.alarm_details_title;
      View alarmDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmDetailsTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_alarmDetailsTitle = TitleToolbarCommonBinding.bind(alarmDetailsTitle);

      // Looked up only after the title's own binding has succeeded, so a fault inside the included
      // title surfaces before this id is checked.
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityAlarmDetailsBinding((LinearLayout) rootView, alarmDetailsRv,
          binding_alarmDetailsTitle, binding_loadingEmptyLl);
    }
    // Reached only through a break; the kept id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
