/*
 * Binds the activity_meter_pay_record layout. inflate builds the view tree, and bind fetches a
 * RecyclerView plus two included layouts, wrapping each inclusion in its own binding
 * (LoadingEmptyBinding and TitleToolbarCommonBinding). bind returns a fully filled binding or
 * throws an exception naming the first missing id, and it requires the layout root to be a
 * LinearLayout.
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

public final class ActivityMeterPayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, so the inner views of the included layout are reached
   * through this object.
   */
  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final RecyclerView meterPayRecordRv;

  @NonNull
  public final TitleToolbarCommonBinding meterPayRecordTitle;

  private ActivityMeterPayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull RecyclerView meterPayRecordRv,
      @NonNull TitleToolbarCommonBinding meterPayRecordTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.meterPayRecordRv = meterPayRecordRv;
    this.meterPayRecordTitle = meterPayRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterPayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets matching layout params, but never attaches it
    // there. The root is added by hand below only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_meter_pay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterPayRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // The nested bind runs right away, so its own failures surface before meter_pay_record_rv is
      // looked up.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.meter_pay_record_rv;
      RecyclerView meterPayRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (meterPayRecordRv == null) {
        break missingId;
      }

      id = R.id.meter_pay_record_title;
      View meterPayRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (meterPayRecordTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_meterPayRecordTitle = TitleToolbarCommonBinding.bind(meterPayRecordTitle);

      // The cast requires the layout root to be a LinearLayout. Both included views are passed as
      // their bindings, not as raw Views.
      return new ActivityMeterPayRecordBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          meterPayRecordRv, binding_meterPayRecordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
