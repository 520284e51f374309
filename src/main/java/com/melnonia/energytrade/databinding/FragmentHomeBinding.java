/*
 * Holds typed references to the views of the fragment_home layout, so callers reach them as fields
 * instead of looking each one up by id. Either inflate overload inflates that layout and hands its
 * root to bind. Bind looks up every required child id in a fixed order and, once all are found,
 * passes them to the private constructor in one call. The root must be a SmartRefreshLayout, and
 * it is exposed both through getRoot and as homeRefresh. If any lookup returns null, bind stops at
 * that id and throws a NullPointerException naming its resource, so a partly filled binding is
 * never returned.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnonia.energytrade.R;
import com.melnonia.energytrade.widge.RelativeSwitcherView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every public field is final and set once by the constructor, so an instance stays tied to the
 * view tree it was built from; a freshly inflated tree needs a new instance from inflate or bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as homeRefresh, because
   * bind passes the root, cast to SmartRefreshLayout, for both constructor arguments.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Banner fragmentHomeAdvBanner;

  @NonNull
  public final ImageView homeAddSceneIv;

  @NonNull
  public final LinearLayout homeAddSceneLl;

  @NonNull
  public final ImageView homeAddSceneMoreIv;

  @NonNull
  public final TextView homeAddSceneTv;

  @NonNull
  public final RecyclerView homeAiAlarmRv;

  @NonNull
  public final LinearLayout homeApplianceLl;

  @NonNull
  public final Button homeBindCustomerBtn;

  @NonNull
  public final LinearLayout homeCustomerInfoLl;

  @NonNull
  public final TextView homeCustomerInfoTv;

  @NonNull
  public final LinearLayout homeCustomerManageLl;

  @NonNull
  public final LinearLayout homeEnergyAnalysisLl;

  @NonNull
  public final TextView homeHistoryCountTv;

  /**
   * Typed as plain View, like homeNoticeDivider and homeSceneBar, so only View methods such as
   * visibility changes are available on it without a cast.
   */
  @NonNull
  public final View homeMeterHistoryBillDivideLine;

  @NonNull
  public final LinearLayout homeMeterHistoryBillLl;

  /**
   * The indicator and homeMeterViewPager are separate required lookups; this binding only finds
   * them and does not connect one to the other.
   */
  @NonNull
  public final MagicIndicator homeMeterIndicator;

  @NonNull
  public final LinearLayout homeMeterPayRecordLl;

  @NonNull
  public final ViewPager homeMeterViewPager;

  @NonNull
  public final View homeNoticeDivider;

  @NonNull
  public final LinearLayout homeNoticeLl;

  @NonNull
  public final RelativeSwitcherView homeNoticeSwitcher;

  @NonNull
  public final Button homePayButton;

  @NonNull
  public final LinearLayout homePropertyLl;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through this
   * field and through getRoot act on one view.
   */
  @NonNull
  public final SmartRefreshLayout homeRefresh;

  @NonNull
  public final ClassicsHeader homeRefreshHeader;

  /**
   * Each of the seven homeScence image views has its own required id, so removing any one of them
   * from the layout makes bind throw.
   */
  @NonNull
  public final ImageView homeScenceControl;

  @NonNull
  public final ImageView homeScenceElectric;

  @NonNull
  public final ImageView homeScenceGas;

  @NonNull
  public final ImageView homeScenceHeat;

  @NonNull
  public final ImageView homeScenceProperty;

  @NonNull
  public final ImageView homeScenceRent;

  @NonNull
  public final ImageView homeScenceWater;

  /**
   * The scene slots come in three matching sets of image, container and text, numbered 1 to 3;
   * each of the nine views is checked separately in bind.
   */
  @NonNull
  public final ImageView homeScene1Iv;

  @NonNull
  public final LinearLayout homeScene1Ll;

  @NonNull
  public final TextView homeScene1Tv;

  @NonNull
  public final ImageView homeScene2Iv;

  @NonNull
  public final LinearLayout homeScene2Ll;

  @NonNull
  public final TextView homeScene2Tv;

  @NonNull
  public final ImageView homeScene3Iv;

  @NonNull
  public final LinearLayout homeScene3Ll;

  @NonNull
  public final TextView homeScene3Tv;

  @NonNull
  public final View homeSceneBar;

  @NonNull
  public final LinearLayout homeSceneLl;

  @NonNull
  public final TextView homeTaskProblemDetailsTv;

  @NonNull
  public final LinearLayout homeTaskProblemLl;

  @NonNull
  public final LinearLayout homeTopLl;

  /**
   * Typed RelativeLayout, unlike the LinearLayout fields around it; if that view's class changes
   * in the layout, this field and the variable in bind must change with it.
   */
  @NonNull
  public final RelativeLayout homeTopNoCustomerLl;

  @NonNull
  public final TextView meterCurrentValueTv;

  @NonNull
  public final TextView meterCurrentValueUnitTv;

  @NonNull
  public final TextView meterValueTipTv;

  @NonNull
  public final TextView meterValueTitleTv;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them and checks nothing itself.
   */
  private FragmentHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Banner fragmentHomeAdvBanner, @NonNull ImageView homeAddSceneIv,
      @NonNull LinearLayout homeAddSceneLl, @NonNull ImageView homeAddSceneMoreIv,
      @NonNull TextView homeAddSceneTv, @NonNull RecyclerView homeAiAlarmRv,
      @NonNull LinearLayout homeApplianceLl, @NonNull Button homeBindCustomerBtn,
      @NonNull LinearLayout homeCustomerInfoLl, @NonNull TextView homeCustomerInfoTv,
      @NonNull LinearLayout homeCustomerManageLl, @NonNull LinearLayout homeEnergyAnalysisLl,
      @NonNull TextView homeHistoryCountTv, @NonNull View homeMeterHistoryBillDivideLine,
      @NonNull LinearLayout homeMeterHistoryBillLl, @NonNull MagicIndicator homeMeterIndicator,
      @NonNull LinearLayout homeMeterPayRecordLl, @NonNull ViewPager homeMeterViewPager,
      @NonNull View homeNoticeDivider, @NonNull LinearLayout homeNoticeLl,
      @NonNull RelativeSwitcherView homeNoticeSwitcher, @NonNull Button homePayButton,
      @NonNull LinearLayout homePropertyLl, @NonNull SmartRefreshLayout homeRefresh,
      @NonNull ClassicsHeader homeRefreshHeader, @NonNull ImageView homeScenceControl,
      @NonNull ImageView homeScenceElectric, @NonNull ImageView homeScenceGas,
      @NonNull ImageView homeScenceHeat, @NonNull ImageView homeScenceProperty,
      @NonNull ImageView homeScenceRent, @NonNull ImageView homeScenceWater,
      @NonNull ImageView homeScene1Iv, @NonNull LinearLayout homeScene1Ll,
      @NonNull TextView homeScene1Tv, @NonNull ImageView homeScene2Iv,
      @NonNull LinearLayout homeScene2Ll, @NonNull TextView homeScene2Tv,
      @NonNull ImageView homeScene3Iv, @NonNull LinearLayout homeScene3Ll,
      @NonNull TextView homeScene3Tv, @NonNull View homeSceneBar,
      @NonNull LinearLayout homeSceneLl, @NonNull TextView homeTaskProblemDetailsTv,
      @NonNull LinearLayout homeTaskProblemLl, @NonNull LinearLayout homeTopLl,
      @NonNull RelativeLayout homeTopNoCustomerLl, @NonNull TextView meterCurrentValueTv,
      @NonNull TextView meterCurrentValueUnitTv, @NonNull TextView meterValueTipTv,
      @NonNull TextView meterValueTitleTv) {
    // Assignments follow parameter order; adding a view means adding a field, a parameter, an
    // assignment, a lookup in bind and an argument at the constructor call, all kept consistent.
    this.rootView = rootView;
    this.fragmentHomeAdvBanner = fragmentHomeAdvBanner;
    this.homeAddSceneIv = homeAddSceneIv;
    this.homeAddSceneLl = homeAddSceneLl;
    this.homeAddSceneMoreIv = homeAddSceneMoreIv;
    this.homeAddSceneTv = homeAddSceneTv;
    this.homeAiAlarmRv = homeAiAlarmRv;
    this.homeApplianceLl = homeApplianceLl;
    this.homeBindCustomerBtn = homeBindCustomerBtn;
    this.homeCustomerInfoLl = homeCustomerInfoLl;
    this.homeCustomerInfoTv = homeCustomerInfoTv;
    this.homeCustomerManageLl = homeCustomerManageLl;
    this.homeEnergyAnalysisLl = homeEnergyAnalysisLl;
    this.homeHistoryCountTv = homeHistoryCountTv;
    this.homeMeterHistoryBillDivideLine = homeMeterHistoryBillDivideLine;
    this.homeMeterHistoryBillLl = homeMeterHistoryBillLl;
    this.homeMeterIndicator = homeMeterIndicator;
    this.homeMeterPayRecordLl = homeMeterPayRecordLl;
    this.homeMeterViewPager = homeMeterViewPager;
    this.homeNoticeDivider = homeNoticeDivider;
    this.homeNoticeLl = homeNoticeLl;
    this.homeNoticeSwitcher = homeNoticeSwitcher;
    this.homePayButton = homePayButton;
    this.homePropertyLl = homePropertyLl;
    this.homeRefresh = homeRefresh;
    this.homeRefreshHeader = homeRefreshHeader;
    this.homeScenceControl = homeScenceControl;
    this.homeScenceElectric = homeScenceElectric;
    this.homeScenceGas = homeScenceGas;
    this.homeScenceHeat = homeScenceHeat;
    this.homeScenceProperty = homeScenceProperty;
    this.homeScenceRent = homeScenceRent;
    this.homeScenceWater = homeScenceWater;
    this.homeScene1Iv = homeScene1Iv;
    this.homeScene1Ll = homeScene1Ll;
    this.homeScene1Tv = homeScene1Tv;
    this.homeScene2Iv = homeScene2Iv;
    this.homeScene2Ll = homeScene2Ll;
    this.homeScene2Tv = homeScene2Tv;
    this.homeScene3Iv = homeScene3Iv;
    this.homeScene3Ll = homeScene3Ll;
    this.homeScene3Tv = homeScene3Tv;
    this.homeSceneBar = homeSceneBar;
    this.homeSceneLl = homeSceneLl;
    this.homeTaskProblemDetailsTv = homeTaskProblemDetailsTv;
    this.homeTaskProblemLl = homeTaskProblemLl;
    this.homeTopLl = homeTopLl;
    this.homeTopNoCustomerLl = homeTopNoCustomerLl;
    this.meterCurrentValueTv = meterCurrentValueTv;
    this.meterCurrentValueUnitTv = meterCurrentValueUnitTv;
    this.meterValueTipTv = meterValueTipTv;
    this.meterValueTitleTv = meterValueTitleTv;
  }

  /**
   * Implements ViewBinding with a narrowed return type, so callers get the SmartRefreshLayout
   * without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout attributes are not turned into parameters for
   * any container, and the returned root is attached to nothing; the caller adds it where needed.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is left
    // to the next step by passing false here.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand keeps the inflated root as the value bound below; with attach set to true,
    // LayoutInflater.inflate returns the parent instead, and bind would then search the parent and
    // fail the cast to SmartRefreshLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception from bind is
    // thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a root inflated elsewhere, provided it is a SmartRefreshLayout
   * containing every required id.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labeled block so the
    // error code after the block can read which id failed.
    int id;
    // Labeled block used as a single exit for failures: every null check breaks out of it,
    // skipping the constructor call and landing on the exception code below.
    missingId: {
      id = R.id.fragment_home_adv_banner;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches; assigning the result to a Banner variable relies on the view with this id
      // being a Banner.
      Banner fragmentHomeAdvBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeAdvBanner == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null, so when two views are missing
      // only the earlier one is reported.
      id = R.id.home_add_scene_iv;
      ImageView homeAddSceneIv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddSceneIv == null) {
        break missingId;
      }

      id = R.id.home_add_scene_ll;
      LinearLayout homeAddSceneLl = ViewBindings.findChildViewById(rootView, id);
      if (homeAddSceneLl == null) {
        break missingId;
      }

      id = R.id.home_add_scene_more_iv;
      ImageView homeAddSceneMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddSceneMoreIv == null) {
        break missingId;
      }

      id = R.id.home_add_scene_tv;
      TextView homeAddSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddSceneTv == null) {
        break missingId;
      }

      id = R.id.home_ai_alarm_rv;
      RecyclerView homeAiAlarmRv = ViewBindings.findChildViewById(rootView, id);
      if (homeAiAlarmRv == null) {
        break missingId;
      }

      id = R.id.home_appliance_ll;
      LinearLayout homeApplianceLl = ViewBindings.findChildViewById(rootView, id);
      if (homeApplianceLl == null) {
        break missingId;
      }

      id = R.id.home_bind_customer_btn;
      Button homeBindCustomerBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBindCustomerBtn == null) {
        break missingId;
      }

      id = R.id.home_customer_info_ll;
      LinearLayout homeCustomerInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomerInfoLl == null) {
        break missingId;
      }

      id = R.id.home_customer_info_tv;
      TextView homeCustomerInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomerInfoTv == null) {
        break missingId;
      }

      id = R.id.home_customer_manage_ll;
      LinearLayout homeCustomerManageLl = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomerManageLl == null) {
        break missingId;
      }

      id = R.id.home_energy_analysis_ll;
      LinearLayout homeEnergyAnalysisLl = ViewBindings.findChildViewById(rootView, id);
      if (homeEnergyAnalysisLl == null) {
        break missingId;
      }

      id = R.id.home_history_count_tv;
      TextView homeHistoryCountTv = ViewBindings.findChildViewById(rootView, id);
      if (homeHistoryCountTv == null) {
        break missingId;
      }

      id = R.id.home_meter_history_bill_divide_line;
      View homeMeterHistoryBillDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (homeMeterHistoryBillDivideLine == null) {
        break missingId;
      }

      id = R.id.home_meter_history_bill_ll;
      LinearLayout homeMeterHistoryBillLl = ViewBindings.findChildViewById(rootView, id);
      if (homeMeterHistoryBillLl == null) {
        break missingId;
      }

      id = R.id.home_meter_indicator;
      MagicIndicator homeMeterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeMeterIndicator == null) {
        break missingId;
      }

      id = R.id.home_meter_pay_record_ll;
      LinearLayout homeMeterPayRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (homeMeterPayRecordLl == null) {
        break missingId;
      }

      id = R.id.home_meter_view_pager;
      ViewPager homeMeterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeMeterViewPager == null) {
        break missingId;
      }

      id = R.id.home_notice_divider;
      View homeNoticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeDivider == null) {
        break missingId;
      }

      id = R.id.home_notice_ll;
      LinearLayout homeNoticeLl = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeLl == null) {
        break missingId;
      }

      id = R.id.home_notice_switcher;
      RelativeSwitcherView homeNoticeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeSwitcher == null) {
        break missingId;
      }

      id = R.id.home_pay_button;
      Button homePayButton = ViewBindings.findChildViewById(rootView, id);
      if (homePayButton == null) {
        break missingId;
      }

      id = R.id.home_property_ll;
      LinearLayout homePropertyLl = ViewBindings.findChildViewById(rootView, id);
      if (homePropertyLl == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is cast, so a root that is not a
      // SmartRefreshLayout throws ClassCastException at this point rather than the missing-view
      // exception.
      SmartRefreshLayout homeRefresh = (SmartRefreshLayout) rootView;

      // Lookups resume after the root assignment; the refresh header is searched for below the
      // root like the other children.
      id = R.id.home_refresh_header;
      ClassicsHeader homeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.home_scence_control;
      ImageView homeScenceControl = ViewBindings.findChildViewById(rootView, id);
      if (homeScenceControl == null) {
        break missingId;
      }

      id = R.id.home_scence_electric;
      ImageView homeScenceElectric = ViewBindings.findChildViewById(rootView, id);
      if (homeScenceElectric == null) {
        break missingId;
      }

      id = R.id.home_scence_gas;
      ImageView homeScenceGas = ViewBindings.findChildViewById(rootView, id);
      if (homeScenceGas == null) {
        break missingId;
      }

      id = R.id.home_scence_heat;
      ImageView homeScenceHeat = ViewBindings.findChildViewById(rootView, id);
      if (homeScenceHeat == null) {
        break missingId;
      }

      id = R.id.home_scence_property;
      ImageView homeScenceProperty = ViewBindings.findChildViewById(rootView, id);
      if (homeScenceProperty == null) {
        break missingId;
      }

      id = R.id.home_scence_rent;
      ImageView homeScenceRent = ViewBindings.findChildViewById(rootView, id);
      if (homeScenceRent == null) {
        break missingId;
      }

      id = R.id.home_scence_water;
      ImageView homeScenceWater = ViewBindings.findChildViewById(rootView, id);
      if (homeScenceWater == null) {
        break missingId;
      }

      id = R.id.home_scene1_iv;
      ImageView homeScene1Iv = ViewBindings.findChildViewById(rootView, id);
      if (homeScene1Iv == null) {
        break missingId;
      }

      id = R.id.home_scene1_ll;
      LinearLayout homeScene1Ll = ViewBindings.findChildViewById(rootView, id);
      if (homeScene1Ll == null) {
        break missingId;
      }

      id = R.id.home_scene1_tv;
      TextView homeScene1Tv = ViewBindings.findChildViewById(rootView, id);
      if (homeScene1Tv == null) {
        break missingId;
      }

      id = R.id.home_scene2_iv;
      ImageView homeScene2Iv = ViewBindings.findChildViewById(rootView, id);
      if (homeScene2Iv == null) {
        break missingId;
      }

      id = R.id.home_scene2_ll;
      LinearLayout homeScene2Ll = ViewBindings.findChildViewById(rootView, id);
      if (homeScene2Ll == null) {
        break missingId;
      }

      id = R.id.home_scene2_tv;
      TextView homeScene2Tv = ViewBindings.findChildViewById(rootView, id);
      if (homeScene2Tv == null) {
        break missingId;
      }

      id = R.id.home_scene3_iv;
      ImageView homeScene3Iv = ViewBindings.findChildViewById(rootView, id);
      if (homeScene3Iv == null) {
        break missingId;
      }

      id = R.id.home_scene3_ll;
      LinearLayout homeScene3Ll = ViewBindings.findChildViewById(rootView, id);
      if (homeScene3Ll == null) {
        break missingId;
      }

      id = R.id.home_scene3_tv;
      TextView homeScene3Tv = ViewBindings.findChildViewById(rootView, id);
      if (homeScene3Tv == null) {
        break missingId;
      }

      id = R.id.home_scene_bar;
      View homeSceneBar = ViewBindings.findChildViewById(rootView, id);
      if (homeSceneBar == null) {
        break missingId;
      }

      id = R.id.home_scene_ll;
      LinearLayout homeSceneLl = ViewBindings.findChildViewById(rootView, id);
      if (homeSceneLl == null) {
        break missingId;
      }

      id = R.id.home_task_problem_details_tv;
      TextView homeTaskProblemDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTaskProblemDetailsTv == null) {
        break missingId;
      }

      id = R.id.home_task_problem_ll;
      LinearLayout homeTaskProblemLl = ViewBindings.findChildViewById(rootView, id);
      if (homeTaskProblemLl == null) {
        break missingId;
      }

      id = R.id.home_top_ll;
      LinearLayout homeTopLl = ViewBindings.findChildViewById(rootView, id);
      if (homeTopLl == null) {
        break missingId;
      }

      id = R.id.home_top_no_customer_ll;
      RelativeLayout homeTopNoCustomerLl = ViewBindings.findChildViewById(rootView, id);
      if (homeTopNoCustomerLl == null) {
        break missingId;
      }

      id = R.id.meter_current_value_tv;
      TextView meterCurrentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (meterCurrentValueTv == null) {
        break missingId;
      }

      id = R.id.meter_current_value_unit_tv;
      TextView meterCurrentValueUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (meterCurrentValueUnitTv == null) {
        break missingId;
      }

      id = R.id.meter_value_tip_tv;
      TextView meterValueTipTv = ViewBindings.findChildViewById(rootView, id);
      if (meterValueTipTv == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, control falls through to the constructor call
      // instead of leaving the block.
      id = R.id.meter_value_title_tv;
      TextView meterValueTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (meterValueTitleTv == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast again for the rootView
      // argument, so rootView and homeRefresh hold the same object.
      return new FragmentHomeBinding((SmartRefreshLayout) rootView, fragmentHomeAdvBanner,
          homeAddSceneIv, homeAddSceneLl, homeAddSceneMoreIv, homeAddSceneTv, homeAiAlarmRv,
          homeApplianceLl, homeBindCustomerBtn, homeCustomerInfoLl, homeCustomerInfoTv,
          homeCustomerManageLl, homeEnergyAnalysisLl, homeHistoryCountTv,
          homeMeterHistoryBillDivideLine, homeMeterHistoryBillLl, homeMeterIndicator,
          homeMeterPayRecordLl, homeMeterViewPager, homeNoticeDivider, homeNoticeLl,
          homeNoticeSwitcher, homePayButton, homePropertyLl, homeRefresh, homeRefreshHeader,
          homeScenceControl, homeScenceElectric, homeScenceGas, homeScenceHeat, homeScenceProperty,
          homeScenceRent, homeScenceWater, homeScene1Iv, homeScene1Ll, homeScene1Tv, homeScene2Iv,
          homeScene2Ll, homeScene2Tv, homeScene3Iv, homeScene3Ll, homeScene3Tv, homeSceneBar,
          homeSceneLl, homeTaskProblemDetailsTv, homeTaskProblemLl, homeTopLl, homeTopNoCustomerLl,
          meterCurrentValueTv, meterCurrentValueUnitTv, meterValueTipTv, meterValueTitleTv);
    }
    // Reachable only through a break, so id is the first id not found; for example, if
    // home_pay_button were absent, the 21 lookups before it succeed and getResourceName turns its
    // id into a full name of the form package:id/home_pay_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull contract of bind; the message
    // carries the resolved resource name so the missing view can be identified from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
