/*
 * Binds the energy report layout: a RecyclerView plus two included layouts, each wrapped in its
 * own binding class. inflate inflates R.layout.activity_energy_report and passes the root to bind.
 * bind resolves the ids in order and throws a NullPointerException naming the first one not found.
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

@SuppressWarnings("ALL")
public final class ActivityEnergyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView energyReportRv;

  @NonNull
  public final TitleToolbarCommonBinding energyReportTitle;

  /**
   * A nested binding for the included loading/empty layout, not a raw view.
   */
  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  private ActivityEnergyReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView energyReportRv, @NonNull TitleToolbarCommonBinding energyReportTitle,
      @NonNull LoadingEmptyBinding loadingEmptyLl) {
    this.rootView = rootView;
    this.energyReportRv = energyReportRv;
    this.energyReportTitle = energyReportTitle;
    this.loadingEmptyLl = loadingEmptyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnergyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_energy_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnergyReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so the failure path names exactly the view that
    // broke the block.
    missingId: {
      id = R.id.energy_report_rv;
      RecyclerView energyReportRv = ViewBindings.findChildViewById(rootView, id);
      if (energyReportRv == null) {
        break missingId;
      }

      id = R.id.energy_report_title;
      View energyReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (energyReportTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves the loading_empty_ll lookup unreached.
      TitleToolbarCommonBinding binding_energyReportTitle = TitleToolbarCommonBinding.bind(energyReportTitle);

      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // The included root is looked up as a View and wrapped by LoadingEmptyBinding.bind, so its
      // inner views are reached through the nested object.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new ActivityEnergyReportBinding((LinearLayout) rootView, energyReportRv,
          binding_energyReportTitle, binding_loadingEmptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
