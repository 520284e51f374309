/*
 * Binds the popup_pay_info layout, whose root is a LinearLayoutCompat, to sixteen child views:
 * five LinearLayouts, four ImageViews, five TextViews and two Buttons. Either inflate method
 * builds the tree from the layout resource and passes it to bind. bind looks up each child by id
 * in a fixed order and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. When all sixteen are found, it passes them with the root to the private
 * constructor, which stores them in final public fields. Callers then show, hide or fill those
 * views without any further lookups.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupPayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field and wechatPaySelectorIv are both ImageViews; the binding only exposes them and
   * keeps no selection state between them.
   */
  @NonNull
  public final ImageView aliPaySelectorIv;

  @NonNull
  public final TextView payOrderCustomerTv;

  /**
   * This container and the other LinearLayout fields are plain android.widget.LinearLayout, unlike
   * the root, so the layout must declare them with that class or that subclass.
   */
  @NonNull
  public final LinearLayout payOrderDetailsLl;

  @NonNull
  public final LinearLayout popupAlipayLl;

  @NonNull
  public final Button popupPayButton;

  @NonNull
  public final ImageView popupPayCloseIv;

  @NonNull
  public final TextView popupPayInfoCenterValueTv;

  @NonNull
  public final LinearLayout popupPayInfoDetailLl;

  /**
   * This field and popupPayButton are separate Buttons with separate ids, and each must be present
   * for bind to succeed.
   */
  @NonNull
  public final Button popupPayInfoResultButton;

  @NonNull
  public final TextView popupPayInfoResultDetail;

  @NonNull
  public final ImageView popupPayInfoResultIv;

  @NonNull
  public final LinearLayout popupPayInfoResultLl;

  @NonNull
  public final TextView popupPayInfoResultTv;

  @NonNull
  public final TextView popupPayTopValueTv;

  @NonNull
  public final LinearLayout popupWechatLl;

  @NonNull
  public final ImageView wechatPaySelectorIv;

  /**
   * There are seventeen parameters, the root followed by the sixteen children in the same order as
   * their lookups in bind. The constructor is private, so bind is the only caller.
   */
  private PopupPayInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView aliPaySelectorIv, @NonNull TextView payOrderCustomerTv,
      @NonNull LinearLayout payOrderDetailsLl, @NonNull LinearLayout popupAlipayLl,
      @NonNull Button popupPayButton, @NonNull ImageView popupPayCloseIv,
      @NonNull TextView popupPayInfoCenterValueTv, @NonNull LinearLayout popupPayInfoDetailLl,
      @NonNull Button popupPayInfoResultButton, @NonNull TextView popupPayInfoResultDetail,
      @NonNull ImageView popupPayInfoResultIv, @NonNull LinearLayout popupPayInfoResultLl,
      @NonNull TextView popupPayInfoResultTv, @NonNull TextView popupPayTopValueTv,
      @NonNull LinearLayout popupWechatLl, @NonNull ImageView wechatPaySelectorIv) {
    this.rootView = rootView;
    this.aliPaySelectorIv = aliPaySelectorIv;
    this.payOrderCustomerTv = payOrderCustomerTv;
    this.payOrderDetailsLl = payOrderDetailsLl;
    this.popupAlipayLl = popupAlipayLl;
    this.popupPayButton = popupPayButton;
    this.popupPayCloseIv = popupPayCloseIv;
    this.popupPayInfoCenterValueTv = popupPayInfoCenterValueTv;
    this.popupPayInfoDetailLl = popupPayInfoDetailLl;
    this.popupPayInfoResultButton = popupPayInfoResultButton;
    this.popupPayInfoResultDetail = popupPayInfoResultDetail;
    this.popupPayInfoResultIv = popupPayInfoResultIv;
    this.popupPayInfoResultLl = popupPayInfoResultLl;
    this.popupPayInfoResultTv = popupPayInfoResultTv;
    this.popupPayTopValueTv = popupPayTopValueTv;
    this.popupWechatLl = popupWechatLl;
    this.wechatPaySelectorIv = wechatPaySelectorIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so the root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // below, and it throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popup_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPayInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The sixteen ids are checked in alphabetical order by id name, so on failure only the
      // earliest missing one in that order is reported.
      id = R.id.ali_pay_selector_iv;
      ImageView aliPaySelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (aliPaySelectorIv == null) {
        break missingId;
      }

      id = R.id.pay_order_customer_tv;
      TextView payOrderCustomerTv = ViewBindings.findChildViewById(rootView, id);
      if (payOrderCustomerTv == null) {
        break missingId;
      }

      id = R.id.pay_order_details_ll;
      LinearLayout payOrderDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (payOrderDetailsLl == null) {
        break missingId;
      }

      id = R.id.popup_alipay_ll;
      LinearLayout popupAlipayLl = ViewBindings.findChildViewById(rootView, id);
      if (popupAlipayLl == null) {
        break missingId;
      }

      // findChildViewById returns the type the assignment expects, so a view with this id that is
      // not a Button throws ClassCastException here rather than taking the missing-view path.
      id = R.id.popup_pay_button;
      Button popupPayButton = ViewBindings.findChildViewById(rootView, id);
      if (popupPayButton == null) {
        break missingId;
      }

      id = R.id.popup_pay_close_iv;
      ImageView popupPayCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popupPayCloseIv == null) {
        break missingId;
      }

      id = R.id.popup_pay_info_center_value_tv;
      TextView popupPayInfoCenterValueTv = ViewBindings.findChildViewById(rootView, id);
      if (popupPayInfoCenterValueTv == null) {
        break missingId;
      }

      id = R.id.popup_pay_info_detail_ll;
      LinearLayout popupPayInfoDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (popupPayInfoDetailLl == null) {
        break missingId;
      }

      id = R.id.popup_pay_info_result_button;
      Button popupPayInfoResultButton = ViewBindings.findChildViewById(rootView, id);
      if (popupPayInfoResultButton == null) {
        break missingId;
      }

      id = R.id.popup_pay_info_result_detail;
      TextView popupPayInfoResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (popupPayInfoResultDetail == null) {
        break missingId;
      }

      id = R.id.popup_pay_info_result_iv;
      ImageView popupPayInfoResultIv = ViewBindings.findChildViewById(rootView, id);
      if (popupPayInfoResultIv == null) {
        break missingId;
      }

      id = R.id.popup_pay_info_result_ll;
      LinearLayout popupPayInfoResultLl = ViewBindings.findChildViewById(rootView, id);
      if (popupPayInfoResultLl == null) {
        break missingId;
      }

      id = R.id.popup_pay_info_result_tv;
      TextView popupPayInfoResultTv = ViewBindings.findChildViewById(rootView, id);
      if (popupPayInfoResultTv == null) {
        break missingId;
      }

      id = R.id.popup_pay_top_value_tv;
      TextView popupPayTopValueTv = ViewBindings.findChildViewById(rootView, id);
      if (popupPayTopValueTv == null) {
        break missingId;
      }

      id = R.id.popup_wechat_ll;
      LinearLayout popupWechatLl = ViewBindings.findChildViewById(rootView, id);
      if (popupWechatLl == null) {
        break missingId;
      }

      // This is the last lookup, so falling through it means all sixteen children exist.
      id = R.id.wechat_pay_selector_iv;
      ImageView wechatPaySelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (wechatPaySelectorIv == null) {
        break missingId;
      }

      // The root is cast only after all the lookups, so a root that is not a LinearLayoutCompat
      // throws ClassCastException at this point.
      return new PopupPayInfoBinding((LinearLayoutCompat) rootView, aliPaySelectorIv,
          payOrderCustomerTv, payOrderDetailsLl, popupAlipayLl, popupPayButton, popupPayCloseIv,
          popupPayInfoCenterValueTv, popupPayInfoDetailLl, popupPayInfoResultButton,
          popupPayInfoResultDetail, popupPayInfoResultIv, popupPayInfoResultLl, popupPayInfoResultTv,
          popupPayTopValueTv, popupWechatLl, wechatPaySelectorIv);
    }
    // For example, if popup_pay_info_result_iv is the first absent id, the ten lookups before it
    // have succeeded and the five after it are skipped, and the message ends in
    // "id/popup_pay_info_result_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
