/*
 * Wraps one inflated home-alarm row whose LinearLayout root must contain three text views, exposed
 * as non-null fields. Both inflate overloads end in bind, which looks the three views up in order
 * and builds the binding only if all are found. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ItemHomeAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmItemContentTv;

  @NonNull
  public final TextView alarmItemTimeTv;

  @NonNull
  public final TextView alarmItemTypeTv;

  private ItemHomeAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmItemContentTv, @NonNull TextView alarmItemTimeTv,
      @NonNull TextView alarmItemTypeTv) {
    this.rootView = rootView;
    this.alarmItemContentTv = alarmItemContentTv;
    this.alarmItemTimeTv = alarmItemTimeTv;
    this.alarmItemTypeTv = alarmItemTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, but the root is added only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemHomeAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is content, time, type, so if several views are missing the content ID is the one
   * reported.
   */
  @NonNull
  public static ItemHomeAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alarm_item_content_tv;
      TextView alarmItemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmItemContentTv == null) {
        break missingId;
      }

      id = R.id.alarm_item_time_tv;
      TextView alarmItemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmItemTimeTv == null) {
        break missingId;
      }

      id = R.id.alarm_item_type_tv;
      TextView alarmItemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmItemTypeTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemHomeAlarmBinding((LinearLayout) rootView, alarmItemContentTv, alarmItemTimeTv,
          alarmItemTypeTv);
    }
    // Reached only by a break; id holds the view that was not found and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
