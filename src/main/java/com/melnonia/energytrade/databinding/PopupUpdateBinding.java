/*
 * Wraps the update popup layout, exposing nine non-null child views (text views, linear layouts
 * and a progress bar) plus its RelativeLayout root as public final fields. Inflation through
 * either inflate method ends in bind, which resolves all nine ids one after another with
 * ViewBindings.findChildViewById and constructs the binding only once every one is present. The
 * fields are set once in the private constructor and never reassigned, so a caller can hold the
 * binding for the life of the inflated view without querying it again.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupUpdateLastTimeTv;

  @NonNull
  public final LinearLayout popupUpdateLl;

  @NonNull
  public final LinearLayout popupUpdateNowLl;

  /**
   * The only view here that is neither text nor container; the layout element under this id must
   * be a ProgressBar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar popupUpdateNowPb;

  @NonNull
  public final TextView popupUpdateNowTv;

  @NonNull
  public final TextView popupUpdateTopTv;

  @NonNull
  public final TextView popupUpdateUpdateLengthTv;

  @NonNull
  public final LinearLayout popupUpdateUpdateLl;

  @NonNull
  public final TextView popupUpdateVerinfoTv;

  private PopupUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popupUpdateLastTimeTv, @NonNull LinearLayout popupUpdateLl,
      @NonNull LinearLayout popupUpdateNowLl, @NonNull ProgressBar popupUpdateNowPb,
      @NonNull TextView popupUpdateNowTv, @NonNull TextView popupUpdateTopTv,
      @NonNull TextView popupUpdateUpdateLengthTv, @NonNull LinearLayout popupUpdateUpdateLl,
      @NonNull TextView popupUpdateVerinfoTv) {
    this.rootView = rootView;
    this.popupUpdateLastTimeTv = popupUpdateLastTimeTv;
    this.popupUpdateLl = popupUpdateLl;
    this.popupUpdateNowLl = popupUpdateNowLl;
    this.popupUpdateNowPb = popupUpdateNowPb;
    this.popupUpdateNowTv = popupUpdateNowTv;
    this.popupUpdateTopTv = popupUpdateTopTv;
    this.popupUpdateUpdateLengthTv = popupUpdateUpdateLengthTv;
    this.popupUpdateUpdateLl = popupUpdateUpdateLl;
    this.popupUpdateVerinfoTv = popupUpdateVerinfoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the view is added to it below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_update_lastTime_tv;
      TextView popupUpdateLastTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateLastTimeTv == null) {
        break missingId;
      }

      id = R.id.popup_update_ll;
      LinearLayout popupUpdateLl = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateLl == null) {
        break missingId;
      }

      id = R.id.popup_update_now_ll;
      LinearLayout popupUpdateNowLl = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateNowLl == null) {
        break missingId;
      }

      // Example: if the layout lacks popup_update_now_pb, the lookups for lastTime_tv, ll and
      // now_ll succeed, id is left at the progress bar id, the block is exited, and the five later
      // ids are never searched.
      id = R.id.popup_update_now_pb;
      ProgressBar popupUpdateNowPb = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateNowPb == null) {
        break missingId;
      }

      id = R.id.popup_update_now_tv;
      TextView popupUpdateNowTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateNowTv == null) {
        break missingId;
      }

      id = R.id.popup_update_top_tv;
      TextView popupUpdateTopTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateTopTv == null) {
        break missingId;
      }

      id = R.id.popup_update_update_length_tv;
      TextView popupUpdateUpdateLengthTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateUpdateLengthTv == null) {
        break missingId;
      }

      id = R.id.popup_update_update_ll;
      LinearLayout popupUpdateUpdateLl = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateUpdateLl == null) {
        break missingId;
      }

      id = R.id.popup_update_verinfo_tv;
      TextView popupUpdateVerinfoTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateVerinfoTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the root cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new PopupUpdateBinding((RelativeLayout) rootView, popupUpdateLastTimeTv, popupUpdateLl,
          popupUpdateNowLl, popupUpdateNowPb, popupUpdateNowTv, popupUpdateTopTv,
          popupUpdateUpdateLengthTv, popupUpdateUpdateLl, popupUpdateVerinfoTv);
    }
    // Converts the numeric id of the first missing view to its resource name, so the message
    // points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
