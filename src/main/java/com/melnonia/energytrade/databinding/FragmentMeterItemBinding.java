/*
 * Gives typed access to the fifteen views of the meter-item layout under a LinearLayout root:
 * value and unit texts, history and pay-record rows, a pay button, six scene icons and tip and
 * title texts. inflate builds the view tree and passes its root to bind. bind looks up each id in
 * turn and, only if all fifteen are found, hands them to the private constructor. The fields are
 * final and public, so callers read views straight from the binding instead of searching the tree
 * again.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentMeterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMeterItemCurrentValueTv;

  @NonNull
  public final TextView fragmentMeterItemCurrentValueUnitTv;

  /**
   * Typed as a plain View rather than a widget subclass, so only View methods, such as changing
   * visibility, are available without a cast.
   */
  @NonNull
  public final View fragmentMeterItemHistoryBillDivideLine;

  @NonNull
  public final LinearLayout fragmentMeterItemHistoryBillLl;

  @NonNull
  public final TextView fragmentMeterItemHistoryCountTv;

  @NonNull
  public final Button fragmentMeterItemPayButton;

  @NonNull
  public final LinearLayout fragmentMeterItemPayRecordLl;

  /**
   * The six Scence image fields are stored in the same order as their lookups in bind: control,
   * electric, gas, heat, property, water.
   */
  @NonNull
  public final ImageView fragmentMeterItemScenceControl;

  @NonNull
  public final ImageView fragmentMeterItemScenceElectric;

  @NonNull
  public final ImageView fragmentMeterItemScenceGas;

  @NonNull
  public final ImageView fragmentMeterItemScenceHeat;

  @NonNull
  public final ImageView fragmentMeterItemScenceProperty;

  @NonNull
  public final ImageView fragmentMeterItemScenceWater;

  @NonNull
  public final TextView fragmentMeterItemValueTipTv;

  @NonNull
  public final TextView fragmentMeterItemValueTitleTv;

  /**
   * Parameters are positional and several share a type, so their order must match the argument
   * list in bind exactly. Swapping two TextView arguments would still compile but would bind, say,
   * the tip text to the title field.
   */
  private FragmentMeterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMeterItemCurrentValueTv,
      @NonNull TextView fragmentMeterItemCurrentValueUnitTv,
      @NonNull View fragmentMeterItemHistoryBillDivideLine,
      @NonNull LinearLayout fragmentMeterItemHistoryBillLl,
      @NonNull TextView fragmentMeterItemHistoryCountTv, @NonNull Button fragmentMeterItemPayButton,
      @NonNull LinearLayout fragmentMeterItemPayRecordLl,
      @NonNull ImageView fragmentMeterItemScenceControl,
      @NonNull ImageView fragmentMeterItemScenceElectric,
      @NonNull ImageView fragmentMeterItemScenceGas,
      @NonNull ImageView fragmentMeterItemScenceHeat,
      @NonNull ImageView fragmentMeterItemScenceProperty,
      @NonNull ImageView fragmentMeterItemScenceWater,
      @NonNull TextView fragmentMeterItemValueTipTv,
      @NonNull TextView fragmentMeterItemValueTitleTv) {
    this.rootView = rootView;
    this.fragmentMeterItemCurrentValueTv = fragmentMeterItemCurrentValueTv;
    this.fragmentMeterItemCurrentValueUnitTv = fragmentMeterItemCurrentValueUnitTv;
    this.fragmentMeterItemHistoryBillDivideLine = fragmentMeterItemHistoryBillDivideLine;
    this.fragmentMeterItemHistoryBillLl = fragmentMeterItemHistoryBillLl;
    this.fragmentMeterItemHistoryCountTv = fragmentMeterItemHistoryCountTv;
    this.fragmentMeterItemPayButton = fragmentMeterItemPayButton;
    this.fragmentMeterItemPayRecordLl = fragmentMeterItemPayRecordLl;
    this.fragmentMeterItemScenceControl = fragmentMeterItemScenceControl;
    this.fragmentMeterItemScenceElectric = fragmentMeterItemScenceElectric;
    this.fragmentMeterItemScenceGas = fragmentMeterItemScenceGas;
    this.fragmentMeterItemScenceHeat = fragmentMeterItemScenceHeat;
    this.fragmentMeterItemScenceProperty = fragmentMeterItemScenceProperty;
    this.fragmentMeterItemScenceWater = fragmentMeterItemScenceWater;
    this.fragmentMeterItemValueTipTv = fragmentMeterItemValueTipTv;
    this.fragmentMeterItemValueTitleTv = fragmentMeterItemValueTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root, which bind then casts
    // to LinearLayout. When attachment is asked for, it happens through addView, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_meter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in alphabetical order of the ids, and each stores its id first. The first
    // missing view breaks out of the block, so only that one is reported. For example, if both the
    // gas and water icons are absent, the message names fragment_meter_item_scence_gas, because it
    // is checked before fragment_meter_item_scence_water.
    missingId: {
      id = R.id.fragment_meter_item_current_value_tv;
      TextView fragmentMeterItemCurrentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemCurrentValueTv == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_current_value_unit_tv;
      TextView fragmentMeterItemCurrentValueUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemCurrentValueUnitTv == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_history_bill_divide_line;
      // The divider is requested as a View, so a view of any widget type under this id passes the
      // lookup.
      View fragmentMeterItemHistoryBillDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemHistoryBillDivideLine == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_history_bill_ll;
      LinearLayout fragmentMeterItemHistoryBillLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemHistoryBillLl == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_history_count_tv;
      TextView fragmentMeterItemHistoryCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemHistoryCountTv == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_pay_button;
      // The pay button is requested as a Button, and the generic result of findChildViewById is
      // cast at this assignment. A different widget under this id would therefore fail with
      // ClassCastException rather than reach the break.
      Button fragmentMeterItemPayButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemPayButton == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_pay_record_ll;
      LinearLayout fragmentMeterItemPayRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemPayRecordLl == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_scence_control;
      ImageView fragmentMeterItemScenceControl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemScenceControl == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_scence_electric;
      ImageView fragmentMeterItemScenceElectric = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemScenceElectric == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_scence_gas;
      ImageView fragmentMeterItemScenceGas = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemScenceGas == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_scence_heat;
      ImageView fragmentMeterItemScenceHeat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemScenceHeat == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_scence_property;
      ImageView fragmentMeterItemScenceProperty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemScenceProperty == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_scence_water;
      ImageView fragmentMeterItemScenceWater = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemScenceWater == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_value_tip_tv;
      TextView fragmentMeterItemValueTipTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemValueTipTv == null) {
        break missingId;
      }

      id = R.id.fragment_meter_item_value_title_tv;
      TextView fragmentMeterItemValueTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMeterItemValueTitleTv == null) {
        break missingId;
      }

      // The root is cast without a type check. A root that is not a LinearLayout would fail here
      // with ClassCastException, after all fifteen lookups have passed.
      return new FragmentMeterItemBinding((LinearLayout) rootView, fragmentMeterItemCurrentValueTv,
          fragmentMeterItemCurrentValueUnitTv, fragmentMeterItemHistoryBillDivideLine,
          fragmentMeterItemHistoryBillLl, fragmentMeterItemHistoryCountTv, fragmentMeterItemPayButton,
          fragmentMeterItemPayRecordLl, fragmentMeterItemScenceControl, fragmentMeterItemScenceElectric,
          fragmentMeterItemScenceGas, fragmentMeterItemScenceHeat, fragmentMeterItemScenceProperty,
          fragmentMeterItemScenceWater, fragmentMeterItemValueTipTv, fragmentMeterItemValueTitleTv);
    }
    // Reached only through a break, with id still set to the failing lookup. getResourceName turns
    // the int into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
