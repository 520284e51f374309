/*
 * Binds the activity_meter_history_bill layout: a LinearLayout root, a loading/empty include, a
 * transparent title toolbar include and a ScrollbleViewPager from the app's widget package.
 * Inflation always funnels into bind. bind checks loading_empty_ll, meter_history_bill_title and
 * meter_history_bill_vp in that order, wraps the two includes in their own binding classes and
 * keeps the pager as the raw widget. Any absent child aborts with an exception naming it.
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
import com.melnonia.energytrade.widge.ScrollbleViewPager;

public final class ActivityMeterHistoryBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  /**
   * The toolbar here is a TitleToolbarTransparentBinding, unlike the TitleToolbarCommonBinding
   * used by the maintain screens.
   */
  @NonNull
  public final TitleToolbarTransparentBinding meterHistoryBillTitle;

  @NonNull
  public final ScrollbleViewPager meterHistoryBillVp;

  private ActivityMeterHistoryBillBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl,
      @NonNull TitleToolbarTransparentBinding meterHistoryBillTitle,
      @NonNull ScrollbleViewPager meterHistoryBillVp) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.meterHistoryBillTitle = meterHistoryBillTitle;
    this.meterHistoryBillVp = meterHistoryBillVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterHistoryBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterHistoryBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meter_history_bill, parent, false);
    // addView runs only when attaching is requested. parent serves both for layout params during
    // inflation and as the target here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterHistoryBillBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.meter_history_bill_title;
      View meterHistoryBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (meterHistoryBillTitle == null) {
        break missingId;
      }
      // The title include is bound before the pager is looked up, so a missing pager is reported
      // only after both includes have been wrapped.
      TitleToolbarTransparentBinding binding_meterHistoryBillTitle = TitleToolbarTransparentBinding.bind(meterHistoryBillTitle);

      id = R.id.meter_history_bill_vp;
      // The lookup is cast to ScrollbleViewPager on assignment; a different view type under this
      // id throws ClassCastException.
      ScrollbleViewPager meterHistoryBillVp = ViewBindings.findChildViewById(rootView, id);
      if (meterHistoryBillVp == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order: loading include, title include, then pager,
      // with the root cast to LinearLayout.
      return new ActivityMeterHistoryBillBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          binding_meterHistoryBillTitle, meterHistoryBillVp);
    }
    // id holds whichever of the three lookups failed first; for example, a missing pager yields a
    // message ending in meter_history_bill_vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
