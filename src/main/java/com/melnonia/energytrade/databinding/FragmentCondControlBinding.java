/*
 * Wraps the condition-control layout, a MyNestedScrollView holding four LinearLayout sections for
 * device state, humidity, temperature and time. The inflate methods produce the tree and hand it
 * to bind. Bind finds the four sections in that order and either returns a binding holding all of
 * them or throws with the id of the first one missing.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

import ke.core.widget.MyNestedScrollView;

public final class FragmentCondControlBinding implements ViewBinding {
  @NonNull
  private final MyNestedScrollView rootView;

  @NonNull
  public final LinearLayout fragmentCondControlDevState;

  @NonNull
  public final LinearLayout fragmentCondControlHum;

  @NonNull
  public final LinearLayout fragmentCondControlTemp;

  @NonNull
  public final LinearLayout fragmentCondControlTime;

  /**
   * Only bind calls this, so all four sections are known to be present.
   */
  private FragmentCondControlBinding(@NonNull MyNestedScrollView rootView,
      @NonNull LinearLayout fragmentCondControlDevState,
      @NonNull LinearLayout fragmentCondControlHum,
      @NonNull LinearLayout fragmentCondControlTemp,
      @NonNull LinearLayout fragmentCondControlTime) {
    this.rootView = rootView;
    this.fragmentCondControlDevState = fragmentCondControlDevState;
    this.fragmentCondControlHum = fragmentCondControlHum;
    this.fragmentCondControlTemp = fragmentCondControlTemp;
    this.fragmentCondControlTime = fragmentCondControlTime;
  }

  @Override
  @NonNull
  public MyNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCondControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCondControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachment is deferred to the
    // attachToParent check. With the one-argument inflate, parent is null, so no parent params
    // apply.
    View root = inflater.inflate(R.layout.fragment_cond_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCondControlBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves id naming the missing section. With
      // several missing, the one earliest in this order is reported.
      id = R.id.fragment_cond_control_devState;
      LinearLayout fragmentCondControlDevState = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondControlDevState == null) {
        break missingId;
      }

      id = R.id.fragment_cond_control_hum;
      LinearLayout fragmentCondControlHum = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondControlHum == null) {
        break missingId;
      }

      id = R.id.fragment_cond_control_temp;
      LinearLayout fragmentCondControlTemp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondControlTemp == null) {
        break missingId;
      }

      id = R.id.fragment_cond_control_time;
      LinearLayout fragmentCondControlTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCondControlTime == null) {
        break missingId;
      }

      // Only a complete set reaches this return. The cast requires the root to be a
      // MyNestedScrollView.
      return new FragmentCondControlBinding((MyNestedScrollView) rootView,
          fragmentCondControlDevState, fragmentCondControlHum, fragmentCondControlTemp,
          fragmentCondControlTime);
    }
    // Runs only after a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
