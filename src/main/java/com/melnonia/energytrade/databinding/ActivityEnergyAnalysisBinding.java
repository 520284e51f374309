/*
 * Binds the energy analysis layout to twenty-two public fields plus the root LinearLayout. These
 * include text views, image views, layouts, a MagicIndicator, a ViewPager, a PieChart and a nested
 * TitleToolbarWithDateBinding for the included title bar. inflate turns
 * R.layout.activity_energy_analysis into a view tree and optionally attaches it, then always goes
 * through bind. bind resolves each id in a fixed order and builds the instance only when every
 * view is found. Otherwise it throws a NullPointerException whose message names the first missing
 * resource.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.melnonia.energytrade.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("ALL")
public final class ActivityEnergyAnalysisBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower LinearLayout type that the ViewBinding
   * interface allows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout energyAnalysisBarChartLl;

  @NonNull
  public final LinearLayout energyAnalysisElectricLl;

  @NonNull
  public final TextView energyAnalysisElectricNoData;

  @NonNull
  public final TextView energyAnalysisElectricTv;

  @NonNull
  public final TextView energyAnalysisGasTv;

  @NonNull
  public final TextView energyAnalysisHeatTv;

  @NonNull
  public final MagicIndicator energyAnalysisIndicator;

  @NonNull
  public final TextView energyAnalysisItemMonthCompare;

  @NonNull
  public final ImageView energyAnalysisItemMonthCompareIv;

  @NonNull
  public final TextView energyAnalysisItemMonthCost;

  @NonNull
  public final TextView energyAnalysisItemMonthTitle;

  @NonNull
  public final TextView energyAnalysisItemMonthUnit;

  @NonNull
  public final TextView energyAnalysisPropertyTv;

  @NonNull
  public final TextView energyAnalysisRentTv;

  @NonNull
  public final ImageView energyAnalysisReportIv;

  /**
   * Holds the included title bar's own binding rather than its root view, so the bar's inner views
   * are reached through this field's fields.
   */
  @NonNull
  public final TitleToolbarWithDateBinding energyAnalysisTitle;

  @NonNull
  public final ViewPager energyAnalysisViewPager;

  @NonNull
  public final TextView energyAnalysisWaterTv;

  @NonNull
  public final TextView energyAnalysisYearMoneyNoData;

  @NonNull
  public final LinearLayout totalCostLl;

  @NonNull
  public final PieChart totalCostPieChart;

  @NonNull
  public final TextView totalCostTitleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Arguments arrive in the same order as the fields are assigned.
   */
  private ActivityEnergyAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout energyAnalysisBarChartLl, @NonNull LinearLayout energyAnalysisElectricLl,
      @NonNull TextView energyAnalysisElectricNoData, @NonNull TextView energyAnalysisElectricTv,
      @NonNull TextView energyAnalysisGasTv, @NonNull TextView energyAnalysisHeatTv,
      @NonNull MagicIndicator energyAnalysisIndicator,
      @NonNull TextView energyAnalysisItemMonthCompare,
      @NonNull ImageView energyAnalysisItemMonthCompareIv,
      @NonNull TextView energyAnalysisItemMonthCost, @NonNull TextView energyAnalysisItemMonthTitle,
      @NonNull TextView energyAnalysisItemMonthUnit, @NonNull TextView energyAnalysisPropertyTv,
      @NonNull TextView energyAnalysisRentTv, @NonNull ImageView energyAnalysisReportIv,
      @NonNull TitleToolbarWithDateBinding energyAnalysisTitle,
      @NonNull ViewPager energyAnalysisViewPager, @NonNull TextView energyAnalysisWaterTv,
      @NonNull TextView energyAnalysisYearMoneyNoData, @NonNull LinearLayout totalCostLl,
      @NonNull PieChart totalCostPieChart, @NonNull TextView totalCostTitleTv) {
    this.rootView = rootView;
    this.energyAnalysisBarChartLl = energyAnalysisBarChartLl;
    this.energyAnalysisElectricLl = energyAnalysisElectricLl;
    this.energyAnalysisElectricNoData = energyAnalysisElectricNoData;
    this.energyAnalysisElectricTv = energyAnalysisElectricTv;
    this.energyAnalysisGasTv = energyAnalysisGasTv;
    this.energyAnalysisHeatTv = energyAnalysisHeatTv;
    this.energyAnalysisIndicator = energyAnalysisIndicator;
    this.energyAnalysisItemMonthCompare = energyAnalysisItemMonthCompare;
    this.energyAnalysisItemMonthCompareIv = energyAnalysisItemMonthCompareIv;
    this.energyAnalysisItemMonthCost = energyAnalysisItemMonthCost;
    this.energyAnalysisItemMonthTitle = energyAnalysisItemMonthTitle;
    this.energyAnalysisItemMonthUnit = energyAnalysisItemMonthUnit;
    this.energyAnalysisPropertyTv = energyAnalysisPropertyTv;
    this.energyAnalysisRentTv = energyAnalysisRentTv;
    this.energyAnalysisReportIv = energyAnalysisReportIv;
    this.energyAnalysisTitle = energyAnalysisTitle;
    this.energyAnalysisViewPager = energyAnalysisViewPager;
    this.energyAnalysisWaterTv = energyAnalysisWaterTv;
    this.energyAnalysisYearMoneyNoData = energyAnalysisYearMoneyNoData;
    this.totalCostLl = totalCostLl;
    this.totalCostPieChart = totalCostPieChart;
    this.totalCostTitleTv = totalCostTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received; no new inflation happens here.
    return rootView;
  }

  @NonNull
  public static ActivityEnergyAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the returned root is detached and its
    // layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is left to the step
    // below. A null parent combined with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_energy_analysis, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; the attached and unattached roots are then
      // bound the same way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnergyAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first lookup that
    // failed. For example, if energy_analysis_gas_tv is absent, the search stops there and the
    // message reports that name even if later views are also absent.
    missingId: {
      id = R.id.energy_analysis_bar_chart_ll;
      // findChildViewById searches rootView's children and their descendants. Its generic result
      // is cast to the local's type on assignment, so a matching id on a view of another class
      // throws ClassCastException instead of taking the missing-view path.
      LinearLayout energyAnalysisBarChartLl = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisBarChartLl == null) {
        break missingId;
      }

      id = R.id.energy_analysis_electric_ll;
      LinearLayout energyAnalysisElectricLl = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisElectricLl == null) {
        break missingId;
      }

      id = R.id.energy_analysis_electric_no_data;
      TextView energyAnalysisElectricNoData = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisElectricNoData == null) {
        break missingId;
      }

      id = R.id.energy_analysis_electric_tv;
      TextView energyAnalysisElectricTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisElectricTv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_gas_tv;
      TextView energyAnalysisGasTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisGasTv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_heat_tv;
      TextView energyAnalysisHeatTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisHeatTv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_indicator;
      MagicIndicator energyAnalysisIndicator = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisIndicator == null) {
        break missingId;
      }

      id = R.id.energy_analysis_item_month_compare;
      TextView energyAnalysisItemMonthCompare = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisItemMonthCompare == null) {
        break missingId;
      }

      id = R.id.energy_analysis_item_month_compare_iv;
      ImageView energyAnalysisItemMonthCompareIv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisItemMonthCompareIv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_item_month_cost;
      TextView energyAnalysisItemMonthCost = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisItemMonthCost == null) {
        break missingId;
      }

      id = R.id.energy_analysis_item_month_title;
      TextView energyAnalysisItemMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisItemMonthTitle == null) {
        break missingId;
      }

      id = R.id.energy_analysis_item_month_unit;
      TextView energyAnalysisItemMonthUnit = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisItemMonthUnit == null) {
        break missingId;
      }

      id = R.id.energy_analysis_property_tv;
      TextView energyAnalysisPropertyTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisPropertyTv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_rent_tv;
      TextView energyAnalysisRentTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisRentTv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_report_iv;
      ImageView energyAnalysisReportIv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisReportIv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_title;
      // Looked up as a plain View because it is the root of an included layout. It is then turned
      // into a nested binding below.
      View energyAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before the ViewPager and
      // later views are searched.
      TitleToolbarWithDateBinding binding_energyAnalysisTitle = TitleToolbarWithDateBinding.bind(energyAnalysisTitle);

      id = R.id.energy_analysis_view_pager;
      ViewPager energyAnalysisViewPager = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisViewPager == null) {
        break missingId;
      }

      id = R.id.energy_analysis_water_tv;
      TextView energyAnalysisWaterTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisWaterTv == null) {
        break missingId;
      }

      id = R.id.energy_analysis_year_money_no_data;
      TextView energyAnalysisYearMoneyNoData = ViewBindings.findChildViewById(rootView, id);
      if (energyAnalysisYearMoneyNoData == null) {
        break missingId;
      }

      id = R.id.total_cost_ll;
      LinearLayout totalCostLl = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLl == null) {
        break missingId;
      }

      id = R.id.total_cost_pie_chart;
      PieChart totalCostPieChart = ViewBindings.findChildViewById(rootView, id);
      if (totalCostPieChart == null) {
        break missingId;
      }

      id = R.id.total_cost_title_tv;
      TextView totalCostTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCostTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. All twenty-two found views are
      // passed positionally, so their order must match the constructor's parameters.
      return new ActivityEnergyAnalysisBinding((LinearLayout) rootView, energyAnalysisBarChartLl,
          energyAnalysisElectricLl, energyAnalysisElectricNoData, energyAnalysisElectricTv,
          energyAnalysisGasTv, energyAnalysisHeatTv, energyAnalysisIndicator,
          energyAnalysisItemMonthCompare, energyAnalysisItemMonthCompareIv, energyAnalysisItemMonthCost,
          energyAnalysisItemMonthTitle, energyAnalysisItemMonthUnit, energyAnalysisPropertyTv,
          energyAnalysisRentTv, energyAnalysisReportIv, binding_energyAnalysisTitle,
          energyAnalysisViewPager, energyAnalysisWaterTv, energyAnalysisYearMoneyNoData,
          totalCostLl, totalCostPieChart, totalCostTitleTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in package:type/entry form, so the message identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract that callers of bind and
    // inflate rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
