/*
 * Holds typed references to the views of the activity_order_detail layout: for each of eight
 * entries (control, electric, gas, heat, property, rent, service and water) a LinearLayout and a
 * TextView for its value, plus a total TextView and an included title section held as a nested
 * binding. Both inflate overloads end in bind, which can also wrap a root inflated elsewhere. bind
 * resolves all eighteen children one id at a time and throws on the first one missing, so every
 * field of a returned instance is set.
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

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with orderDetailControlValueTv; each of the other seven entries has the same
   * LinearLayout plus TextView pair.
   */
  @NonNull
  public final LinearLayout orderDetailControlLl;

  @NonNull
  public final TextView orderDetailControlValueTv;

  @NonNull
  public final LinearLayout orderDetailElectricLl;

  @NonNull
  public final TextView orderDetailElectricValueTv;

  @NonNull
  public final LinearLayout orderDetailGasLl;

  @NonNull
  public final TextView orderDetailGasValueTv;

  @NonNull
  public final LinearLayout orderDetailHeatLl;

  @NonNull
  public final TextView orderDetailHeatValueTv;

  @NonNull
  public final LinearLayout orderDetailPropertyLl;

  @NonNull
  public final TextView orderDetailPropertyValueTv;

  @NonNull
  public final LinearLayout orderDetailRentLl;

  @NonNull
  public final TextView orderDetailRentValueTv;

  @NonNull
  public final LinearLayout orderDetailServiceLl;

  @NonNull
  public final TextView orderDetailServiceValueTv;

  /**
   * A nested binding, not a view: the child with id order_detail_title is wrapped by
   * TitleToolbarCommonBinding.bind inside bind.
   */
  @NonNull
  public final TitleToolbarCommonBinding orderDetailTitle;

  /**
   * Stands apart from the eight entry pairs and has no LinearLayout of its own among the fields.
   */
  @NonNull
  public final TextView orderDetailTotalTv;

  @NonNull
  public final LinearLayout orderDetailWaterLl;

  @NonNull
  public final TextView orderDetailWaterValueTv;

  /**
   * Arguments follow field order and must match the order bind passes them; many share a type, so
   * a swap would still compile.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderDetailControlLl, @NonNull TextView orderDetailControlValueTv,
      @NonNull LinearLayout orderDetailElectricLl, @NonNull TextView orderDetailElectricValueTv,
      @NonNull LinearLayout orderDetailGasLl, @NonNull TextView orderDetailGasValueTv,
      @NonNull LinearLayout orderDetailHeatLl, @NonNull TextView orderDetailHeatValueTv,
      @NonNull LinearLayout orderDetailPropertyLl,
      @NonNull TextView orderDetailPropertyValueTv, @NonNull LinearLayout orderDetailRentLl,
      @NonNull TextView orderDetailRentValueTv, @NonNull LinearLayout orderDetailServiceLl,
      @NonNull TextView orderDetailServiceValueTv,
      @NonNull TitleToolbarCommonBinding orderDetailTitle, @NonNull TextView orderDetailTotalTv,
      @NonNull LinearLayout orderDetailWaterLl, @NonNull TextView orderDetailWaterValueTv) {
    this.rootView = rootView;
    this.orderDetailControlLl = orderDetailControlLl;
    this.orderDetailControlValueTv = orderDetailControlValueTv;
    this.orderDetailElectricLl = orderDetailElectricLl;
    this.orderDetailElectricValueTv = orderDetailElectricValueTv;
    this.orderDetailGasLl = orderDetailGasLl;
    this.orderDetailGasValueTv = orderDetailGasValueTv;
    this.orderDetailHeatLl = orderDetailHeatLl;
    this.orderDetailHeatValueTv = orderDetailHeatValueTv;
    this.orderDetailPropertyLl = orderDetailPropertyLl;
    this.orderDetailPropertyValueTv = orderDetailPropertyValueTv;
    this.orderDetailRentLl = orderDetailRentLl;
    this.orderDetailRentValueTv = orderDetailRentValueTv;
    this.orderDetailServiceLl = orderDetailServiceLl;
    this.orderDetailServiceValueTv = orderDetailServiceValueTv;
    this.orderDetailTitle = orderDetailTitle;
    this.orderDetailTotalTv = orderDetailTotalTv;
    this.orderDetailWaterLl = orderDetailWaterLl;
    this.orderDetailWaterValueTv = orderDetailWaterValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored as the inflated layout's root.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout params here; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each block sets id before its lookup so that a break leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.order_detail_control_ll;
      // The generic lookup casts to the declared type, so a view of a different class under this
      // id throws ClassCastException rather than breaking out.
      LinearLayout orderDetailControlLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailControlLl == null) {
        break missingId;
      }

      id = R.id.order_detail_control_value_tv;
      TextView orderDetailControlValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailControlValueTv == null) {
        break missingId;
      }

      // Lookups follow the ids' alphabetical order, so title and total are checked between service
      // and water.
      id = R.id.order_detail_electric_ll;
      LinearLayout orderDetailElectricLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailElectricLl == null) {
        break missingId;
      }

      id = R.id.order_detail_electric_value_tv;
      TextView orderDetailElectricValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailElectricValueTv == null) {
        break missingId;
      }

      id = R.id.order_detail_gas_ll;
      LinearLayout orderDetailGasLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailGasLl == null) {
        break missingId;
      }

      id = R.id.order_detail_gas_value_tv;
      TextView orderDetailGasValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailGasValueTv == null) {
        break missingId;
      }

      id = R.id.order_detail_heat_ll;
      LinearLayout orderDetailHeatLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailHeatLl == null) {
        break missingId;
      }

      id = R.id.order_detail_heat_value_tv;
      TextView orderDetailHeatValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailHeatValueTv == null) {
        break missingId;
      }

      id = R.id.order_detail_property_ll;
      LinearLayout orderDetailPropertyLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailPropertyLl == null) {
        break missingId;
      }

      id = R.id.order_detail_property_value_tv;
      TextView orderDetailPropertyValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailPropertyValueTv == null) {
        break missingId;
      }

      id = R.id.order_detail_rent_ll;
      LinearLayout orderDetailRentLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRentLl == null) {
        break missingId;
      }

      id = R.id.order_detail_rent_value_tv;
      TextView orderDetailRentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRentValueTv == null) {
        break missingId;
      }

      id = R.id.order_detail_service_ll;
      LinearLayout orderDetailServiceLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailServiceLl == null) {
        break missingId;
      }

      id = R.id.order_detail_service_value_tv;
      TextView orderDetailServiceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailServiceValueTv == null) {
        break missingId;
      }

      id = R.id.order_detail_title;
      // Looked up as a plain View because it is only handed to the nested binding's bind.
      View orderDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_orderDetailTitle = TitleToolbarCommonBinding.bind(orderDetailTitle);

      // The lookups go on after the title, so a missing total is reported only when all earlier
      // ids were found.
      id = R.id.order_detail_total_tv;
      TextView orderDetailTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTotalTv == null) {
        break missingId;
      }

      id = R.id.order_detail_water_ll;
      LinearLayout orderDetailWaterLl = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailWaterLl == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds is the instance built, so no partial binding escapes.
      id = R.id.order_detail_water_value_tv;
      TextView orderDetailWaterValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailWaterValueTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and argument order here must follow the
      // constructor's parameter order exactly.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, orderDetailControlLl,
          orderDetailControlValueTv, orderDetailElectricLl, orderDetailElectricValueTv,
          orderDetailGasLl, orderDetailGasValueTv, orderDetailHeatLl, orderDetailHeatValueTv,
          orderDetailPropertyLl, orderDetailPropertyValueTv, orderDetailRentLl, orderDetailRentValueTv,
          orderDetailServiceLl, orderDetailServiceValueTv, binding_orderDetailTitle,
          orderDetailTotalTv, orderDetailWaterLl, orderDetailWaterValueTv);
    }
    // Example: with every view present except order_detail_water_value_tv, all seventeen earlier
    // lookups succeed and the message ends in id/order_detail_water_value_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
