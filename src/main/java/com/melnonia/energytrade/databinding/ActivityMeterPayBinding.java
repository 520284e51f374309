/*
 * Binds the activity_meter_pay layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up every required child by id and passes the
 * views it finds to the private constructor, with the included title toolbar wrapped in its own
 * TitleToolbarTransparentBinding. bind either returns a binding with every field filled or throws,
 * so callers never hold a partly bound object. The layout root must be a FrameLayout, because bind
 * casts it to that type.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * Holds view references only. It creates no views and keeps no state beyond what bind passes in,
 * so each instance belongs to exactly one inflated tree.
 */
public final class ActivityMeterPayBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is typed FrameLayout because bind casts the
   * root to that class before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The item rows come in two shapes. Control, heat, property and rent each have a pay-type row
   * and text, a read-only pay value TextView, a selector image and a tip text. Electric, gas and
   * water instead carry an editable pay value EditText with predict and remain texts, plus a
   * selector image.
   */
  @NonNull
  public final LinearLayout itemControlLl;

  @NonNull
  public final LinearLayout itemControlPayTypeLl;

  @NonNull
  public final TextView itemControlPayTypeTv;

  @NonNull
  public final TextView itemControlPayValueTv;

  @NonNull
  public final ImageView itemControlSelectorIv;

  @NonNull
  public final TextView itemControlTipTv;

  @NonNull
  public final LinearLayout itemElectricLl;

  /**
   * This is an EditText, unlike the TextView pay values of the control, heat, property and rent
   * rows, so this amount can be edited in place; gas and water follow the same pattern.
   */
  @NonNull
  public final EditText itemElectricPayValueEt;

  @NonNull
  public final TextView itemElectricPredictTv;

  @NonNull
  public final TextView itemElectricRemainTv;

  @NonNull
  public final ImageView itemElectricSelectorIv;

  @NonNull
  public final LinearLayout itemGasLl;

  @NonNull
  public final EditText itemGasPayValueEt;

  @NonNull
  public final TextView itemGasPredictTv;

  @NonNull
  public final TextView itemGasRemainTv;

  @NonNull
  public final ImageView itemGasSelectorIv;

  /**
   * Only the heat row has a discount text; none of the other item groups has a matching field.
   */
  @NonNull
  public final TextView itemHeatDiscountTv;

  @NonNull
  public final LinearLayout itemHeatLl;

  @NonNull
  public final LinearLayout itemHeatPayTypeLl;

  @NonNull
  public final TextView itemHeatPayTypeTv;

  @NonNull
  public final TextView itemHeatPayValueTv;

  @NonNull
  public final ImageView itemHeatSelectorIv;

  @NonNull
  public final TextView itemHeatTipTv;

  @NonNull
  public final LinearLayout itemPropertyLl;

  @NonNull
  public final LinearLayout itemPropertyPayTypeLl;

  @NonNull
  public final TextView itemPropertyPayTypeTv;

  @NonNull
  public final TextView itemPropertyPayValueTv;

  @NonNull
  public final ImageView itemPropertySelectorIv;

  @NonNull
  public final TextView itemPropertyTipTv;

  @NonNull
  public final LinearLayout itemRentLl;

  @NonNull
  public final LinearLayout itemRentPayTypeLl;

  @NonNull
  public final TextView itemRentPayTypeTv;

  @NonNull
  public final TextView itemRentPayValueTv;

  @NonNull
  public final ImageView itemRentSelectorIv;

  @NonNull
  public final TextView itemRentTipTv;

  @NonNull
  public final LinearLayout itemWaterLl;

  @NonNull
  public final EditText itemWaterPayValueEt;

  @NonNull
  public final TextView itemWaterPredictTv;

  @NonNull
  public final TextView itemWaterRemainTv;

  @NonNull
  public final ImageView itemWaterSelectorIv;

  @NonNull
  public final Button meterPayButton;

  @NonNull
  public final TextView meterPayCustomerCodeTv;

  @NonNull
  public final TextView meterPayCustomerGroupNameTv;

  @NonNull
  public final TextView meterPayCustomerLocationTv;

  @NonNull
  public final TextView meterPayCustomerNameTv;

  /**
   * A nested binding rather than a View. bind wraps the included toolbar view through
   * TitleToolbarTransparentBinding.bind, so the toolbar's inner views are reached through this
   * object.
   */
  @NonNull
  public final TitleToolbarTransparentBinding meterPayTitle;

  @NonNull
  public final ImageView payAllItemSelectorIv;

  @NonNull
  public final TextView payTotalValueTv;

  /**
   * Private, so instances only come from bind, which has already checked every view. Arguments
   * arrive in field order and are stored unchanged.
   */
  private ActivityMeterPayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemControlLl,
      @NonNull LinearLayout itemControlPayTypeLl, @NonNull TextView itemControlPayTypeTv,
      @NonNull TextView itemControlPayValueTv, @NonNull ImageView itemControlSelectorIv,
      @NonNull TextView itemControlTipTv, @NonNull LinearLayout itemElectricLl,
      @NonNull EditText itemElectricPayValueEt, @NonNull TextView itemElectricPredictTv,
      @NonNull TextView itemElectricRemainTv, @NonNull ImageView itemElectricSelectorIv,
      @NonNull LinearLayout itemGasLl, @NonNull EditText itemGasPayValueEt,
      @NonNull TextView itemGasPredictTv, @NonNull TextView itemGasRemainTv,
      @NonNull ImageView itemGasSelectorIv, @NonNull TextView itemHeatDiscountTv,
      @NonNull LinearLayout itemHeatLl, @NonNull LinearLayout itemHeatPayTypeLl,
      @NonNull TextView itemHeatPayTypeTv, @NonNull TextView itemHeatPayValueTv,
      @NonNull ImageView itemHeatSelectorIv, @NonNull TextView itemHeatTipTv,
      @NonNull LinearLayout itemPropertyLl, @NonNull LinearLayout itemPropertyPayTypeLl,
      @NonNull TextView itemPropertyPayTypeTv, @NonNull TextView itemPropertyPayValueTv,
      @NonNull ImageView itemPropertySelectorIv, @NonNull TextView itemPropertyTipTv,
      @NonNull LinearLayout itemRentLl, @NonNull LinearLayout itemRentPayTypeLl,
      @NonNull TextView itemRentPayTypeTv, @NonNull TextView itemRentPayValueTv,
      @NonNull ImageView itemRentSelectorIv, @NonNull TextView itemRentTipTv,
      @NonNull LinearLayout itemWaterLl, @NonNull EditText itemWaterPayValueEt,
      @NonNull TextView itemWaterPredictTv, @NonNull TextView itemWaterRemainTv,
      @NonNull ImageView itemWaterSelectorIv, @NonNull Button meterPayButton,
      @NonNull TextView meterPayCustomerCodeTv, @NonNull TextView meterPayCustomerGroupNameTv,
      @NonNull TextView meterPayCustomerLocationTv, @NonNull TextView meterPayCustomerNameTv,
      @NonNull TitleToolbarTransparentBinding meterPayTitle, @NonNull ImageView payAllItemSelectorIv,
      @NonNull TextView payTotalValueTv) {
    // No null checks are needed here, because bind reaches this constructor only after every
    // lookup has returned a view.
    this.rootView = rootView;
    this.itemControlLl = itemControlLl;
    this.itemControlPayTypeLl = itemControlPayTypeLl;
    this.itemControlPayTypeTv = itemControlPayTypeTv;
    this.itemControlPayValueTv = itemControlPayValueTv;
    this.itemControlSelectorIv = itemControlSelectorIv;
    this.itemControlTipTv = itemControlTipTv;
    this.itemElectricLl = itemElectricLl;
    this.itemElectricPayValueEt = itemElectricPayValueEt;
    this.itemElectricPredictTv = itemElectricPredictTv;
    this.itemElectricRemainTv = itemElectricRemainTv;
    this.itemElectricSelectorIv = itemElectricSelectorIv;
    this.itemGasLl = itemGasLl;
    this.itemGasPayValueEt = itemGasPayValueEt;
    this.itemGasPredictTv = itemGasPredictTv;
    this.itemGasRemainTv = itemGasRemainTv;
    this.itemGasSelectorIv = itemGasSelectorIv;
    this.itemHeatDiscountTv = itemHeatDiscountTv;
    this.itemHeatLl = itemHeatLl;
    this.itemHeatPayTypeLl = itemHeatPayTypeLl;
    this.itemHeatPayTypeTv = itemHeatPayTypeTv;
    this.itemHeatPayValueTv = itemHeatPayValueTv;
    this.itemHeatSelectorIv = itemHeatSelectorIv;
    this.itemHeatTipTv = itemHeatTipTv;
    this.itemPropertyLl = itemPropertyLl;
    this.itemPropertyPayTypeLl = itemPropertyPayTypeLl;
    this.itemPropertyPayTypeTv = itemPropertyPayTypeTv;
    this.itemPropertyPayValueTv = itemPropertyPayValueTv;
    this.itemPropertySelectorIv = itemPropertySelectorIv;
    this.itemPropertyTipTv = itemPropertyTipTv;
    this.itemRentLl = itemRentLl;
    this.itemRentPayTypeLl = itemRentPayTypeLl;
    this.itemRentPayTypeTv = itemRentPayTypeTv;
    this.itemRentPayValueTv = itemRentPayValueTv;
    this.itemRentSelectorIv = itemRentSelectorIv;
    this.itemRentTipTv = itemRentTipTv;
    this.itemWaterLl = itemWaterLl;
    this.itemWaterPayValueEt = itemWaterPayValueEt;
    this.itemWaterPredictTv = itemWaterPredictTv;
    this.itemWaterRemainTv = itemWaterRemainTv;
    this.itemWaterSelectorIv = itemWaterSelectorIv;
    this.meterPayButton = meterPayButton;
    this.meterPayCustomerCodeTv = meterPayCustomerCodeTv;
    this.meterPayCustomerGroupNameTv = meterPayCustomerGroupNameTv;
    this.meterPayCustomerLocationTv = meterPayCustomerLocationTv;
    this.meterPayCustomerNameTv = meterPayCustomerNameTv;
    this.meterPayTitle = meterPayTitle;
    this.payAllItemSelectorIv = payAllItemSelectorIv;
    this.payTotalValueTv = payTotalValueTv;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. With a null parent the inflater has no container
    // to resolve the root's layout_ attributes against, so those attributes are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed to false, then adds the root by hand when attachToParent is true.
   * In that case parent must be non-null, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityMeterPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater build layout params for the root
    // that match the parent's type.
    View root = inflater.inflate(R.layout.activity_meter_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind, so inflate fails the same way bind does when a required id
    // is absent from the layout.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first absent one. Because id
   * always holds the id currently being checked, the failure names exactly that view. Example: if
   * item_gas_ll is absent, the six control lookups and five electric lookups pass, id equals
   * item_gas_ll when the break fires, and the exception reports that resource name.
   */
  @NonNull
  public static ActivityMeterPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block, not a loop. Any break jumps straight past the constructor call to the throw
    // below, while the return inside the block exits the method on success.
    missingId: {
      id = R.id.item_control_ll;
      // findChildViewById searches among the views under rootView. The variable's declared type
      // decides which class is expected, so a view of another class under this id throws
      // ClassCastException at the assignment instead of reaching the null check.
      LinearLayout itemControlLl = ViewBindings.findChildViewById(rootView, id);
      if (itemControlLl == null) {
        break missingId;
      }

      id = R.id.item_control_pay_type_ll;
      LinearLayout itemControlPayTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (itemControlPayTypeLl == null) {
        break missingId;
      }

      id = R.id.item_control_pay_type_tv;
      TextView itemControlPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemControlPayTypeTv == null) {
        break missingId;
      }

      id = R.id.item_control_pay_value_tv;
      TextView itemControlPayValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemControlPayValueTv == null) {
        break missingId;
      }

      id = R.id.item_control_selector_iv;
      ImageView itemControlSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemControlSelectorIv == null) {
        break missingId;
      }

      id = R.id.item_control_tip_tv;
      TextView itemControlTipTv = ViewBindings.findChildViewById(rootView, id);
      if (itemControlTipTv == null) {
        break missingId;
      }

      id = R.id.item_electric_ll;
      LinearLayout itemElectricLl = ViewBindings.findChildViewById(rootView, id);
      if (itemElectricLl == null) {
        break missingId;
      }

      id = R.id.item_electric_pay_value_et;
      EditText itemElectricPayValueEt = ViewBindings.findChildViewById(rootView, id);
      if (itemElectricPayValueEt == null) {
        break missingId;
      }

      id = R.id.item_electric_predict_tv;
      TextView itemElectricPredictTv = ViewBindings.findChildViewById(rootView, id);
      if (itemElectricPredictTv == null) {
        break missingId;
      }

      id = R.id.item_electric_remain_tv;
      TextView itemElectricRemainTv = ViewBindings.findChildViewById(rootView, id);
      if (itemElectricRemainTv == null) {
        break missingId;
      }

      id = R.id.item_electric_selector_iv;
      ImageView itemElectricSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemElectricSelectorIv == null) {
        break missingId;
      }

      id = R.id.item_gas_ll;
      LinearLayout itemGasLl = ViewBindings.findChildViewById(rootView, id);
      if (itemGasLl == null) {
        break missingId;
      }

      id = R.id.item_gas_pay_value_et;
      EditText itemGasPayValueEt = ViewBindings.findChildViewById(rootView, id);
      if (itemGasPayValueEt == null) {
        break missingId;
      }

      id = R.id.item_gas_predict_tv;
      TextView itemGasPredictTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGasPredictTv == null) {
        break missingId;
      }

      id = R.id.item_gas_remain_tv;
      TextView itemGasRemainTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGasRemainTv == null) {
        break missingId;
      }

      id = R.id.item_gas_selector_iv;
      ImageView itemGasSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemGasSelectorIv == null) {
        break missingId;
      }

      // The checks run in alphabetical order of id names, which is why the heat discount text is
      // checked before the heat row itself. If several ids are absent, only the first one in this
      // order is reported.
      id = R.id.item_heat_discount_tv;
      TextView itemHeatDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeatDiscountTv == null) {
        break missingId;
      }

      id = R.id.item_heat_ll;
      LinearLayout itemHeatLl = ViewBindings.findChildViewById(rootView, id);
      if (itemHeatLl == null) {
        break missingId;
      }

      id = R.id.item_heat_pay_type_ll;
      LinearLayout itemHeatPayTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (itemHeatPayTypeLl == null) {
        break missingId;
      }

      id = R.id.item_heat_pay_type_tv;
      TextView itemHeatPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeatPayTypeTv == null) {
        break missingId;
      }

      id = R.id.item_heat_pay_value_tv;
      TextView itemHeatPayValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeatPayValueTv == null) {
        break missingId;
      }

      id = R.id.item_heat_selector_iv;
      ImageView itemHeatSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeatSelectorIv == null) {
        break missingId;
      }

      id = R.id.item_heat_tip_tv;
      TextView itemHeatTipTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeatTipTv == null) {
        break missingId;
      }

      id = R.id.item_property_ll;
      LinearLayout itemPropertyLl = ViewBindings.findChildViewById(rootView, id);
      if (itemPropertyLl == null) {
        break missingId;
      }

      id = R.id.item_property_pay_type_ll;
      LinearLayout itemPropertyPayTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (itemPropertyPayTypeLl == null) {
        break missingId;
      }

      id = R.id.item_property_pay_type_tv;
      TextView itemPropertyPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPropertyPayTypeTv == null) {
        break missingId;
      }

      id = R.id.item_property_pay_value_tv;
      TextView itemPropertyPayValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPropertyPayValueTv == null) {
        break missingId;
      }

      id = R.id.item_property_selector_iv;
      ImageView itemPropertySelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPropertySelectorIv == null) {
        break missingId;
      }

      id = R.id.item_property_tip_tv;
      TextView itemPropertyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPropertyTipTv == null) {
        break missingId;
      }

      id = R.id.item_rent_ll;
      LinearLayout itemRentLl = ViewBindings.findChildViewById(rootView, id);
      if (itemRentLl == null) {
        break missingId;
      }

      id = R.id.item_rent_pay_type_ll;
      LinearLayout itemRentPayTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (itemRentPayTypeLl == null) {
        break missingId;
      }

      id = R.id.item_rent_pay_type_tv;
      TextView itemRentPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRentPayTypeTv == null) {
        break missingId;
      }

      id = R.id.item_rent_pay_value_tv;
      TextView itemRentPayValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRentPayValueTv == null) {
        break missingId;
      }

      id = R.id.item_rent_selector_iv;
      ImageView itemRentSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRentSelectorIv == null) {
        break missingId;
      }

      id = R.id.item_rent_tip_tv;
      TextView itemRentTipTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRentTipTv == null) {
        break missingId;
      }

      id = R.id.item_water_ll;
      LinearLayout itemWaterLl = ViewBindings.findChildViewById(rootView, id);
      if (itemWaterLl == null) {
        break missingId;
      }

      id = R.id.item_water_pay_value_et;
      EditText itemWaterPayValueEt = ViewBindings.findChildViewById(rootView, id);
      if (itemWaterPayValueEt == null) {
        break missingId;
      }

      id = R.id.item_water_predict_tv;
      TextView itemWaterPredictTv = ViewBindings.findChildViewById(rootView, id);
      if (itemWaterPredictTv == null) {
        break missingId;
      }

      id = R.id.item_water_remain_tv;
      TextView itemWaterRemainTv = ViewBindings.findChildViewById(rootView, id);
      if (itemWaterRemainTv == null) {
        break missingId;
      }

      id = R.id.item_water_selector_iv;
      ImageView itemWaterSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemWaterSelectorIv == null) {
        break missingId;
      }

      id = R.id.meter_pay_button;
      Button meterPayButton = ViewBindings.findChildViewById(rootView, id);
      if (meterPayButton == null) {
        break missingId;
      }

      id = R.id.meter_pay_customer_code_tv;
      TextView meterPayCustomerCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (meterPayCustomerCodeTv == null) {
        break missingId;
      }

      id = R.id.meter_pay_customer_group_name_tv;
      TextView meterPayCustomerGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (meterPayCustomerGroupNameTv == null) {
        break missingId;
      }

      id = R.id.meter_pay_customer_location_tv;
      TextView meterPayCustomerLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (meterPayCustomerLocationTv == null) {
        break missingId;
      }

      id = R.id.meter_pay_customer_name_tv;
      TextView meterPayCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (meterPayCustomerNameTv == null) {
        break missingId;
      }

      // Fetched as a plain View because it serves as the root of a nested binding; its own
      // children are looked up inside TitleToolbarTransparentBinding.bind.
      id = R.id.meter_pay_title;
      View meterPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (meterPayTitle == null) {
        break missingId;
      }
      // The nested bind runs at this point, so any exception it throws propagates before
      // payAllItemSelectorIv and payTotalValueTv are even looked up.
      TitleToolbarTransparentBinding binding_meterPayTitle = TitleToolbarTransparentBinding.bind(meterPayTitle);

      id = R.id.pay_all_item_selector_iv;
      ImageView payAllItemSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (payAllItemSelectorIv == null) {
        break missingId;
      }

      id = R.id.pay_total_value_tv;
      TextView payTotalValueTv = ViewBindings.findChildViewById(rootView, id);
      if (payTotalValueTv == null) {
        break missingId;
      }

      // Reached only after all 48 required lookups succeed. The cast requires the layout root to
      // be a FrameLayout; any other root class throws ClassCastException.
      return new ActivityMeterPayBinding((FrameLayout) rootView, itemControlLl, itemControlPayTypeLl,
          itemControlPayTypeTv, itemControlPayValueTv, itemControlSelectorIv, itemControlTipTv,
          itemElectricLl, itemElectricPayValueEt, itemElectricPredictTv, itemElectricRemainTv,
          itemElectricSelectorIv, itemGasLl, itemGasPayValueEt, itemGasPredictTv, itemGasRemainTv,
          itemGasSelectorIv, itemHeatDiscountTv, itemHeatLl, itemHeatPayTypeLl, itemHeatPayTypeTv,
          itemHeatPayValueTv, itemHeatSelectorIv, itemHeatTipTv, itemPropertyLl,
          itemPropertyPayTypeLl, itemPropertyPayTypeTv, itemPropertyPayValueTv,
          itemPropertySelectorIv, itemPropertyTipTv, itemRentLl, itemRentPayTypeLl,
          itemRentPayTypeTv, itemRentPayValueTv, itemRentSelectorIv, itemRentTipTv, itemWaterLl,
          itemWaterPayValueEt, itemWaterPredictTv, itemWaterRemainTv, itemWaterSelectorIv,
          meterPayButton, meterPayCustomerCodeTv, meterPayCustomerGroupNameTv,
          meterPayCustomerLocationTv, meterPayCustomerNameTv, binding_meterPayTitle,
          payAllItemSelectorIv, payTotalValueTv);
    }
    // Reached only through a break, with id still set to the failing lookup. getResourceName turns
    // that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind, so callers
    // need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
