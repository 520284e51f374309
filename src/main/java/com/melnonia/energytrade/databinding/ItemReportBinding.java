/*
 * Binds the item_report layout: a LinearLayout root holding thirteen child views. They are two
 * nested LinearLayouts, one Button, one ImageView and nine TextViews. The three-argument inflate
 * passes the new root to bind, which looks each id up in field order and constructs the binding
 * only when all thirteen are present. A caller that already holds an inflated root can call bind
 * directly and skip inflation.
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

/**
 * Instances come only from bind, since the constructor is private. Each public field is a direct
 * reference into the view tree under rootView, so changes made through them act on the displayed
 * views.
 */
public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemReportEndBdTv;

  /**
   * The two date LinearLayouts are found by id like any leaf view. The date TextViews are also
   * looked up from the root, not from inside these containers.
   */
  @NonNull
  public final LinearLayout itemReportEndDateLl;

  @NonNull
  public final TextView itemReportEndDateTv;

  @NonNull
  public final TextView itemReportNameTv;

  @NonNull
  public final Button itemReportSearchBtn;

  @NonNull
  public final TextView itemReportStartBdTv;

  @NonNull
  public final LinearLayout itemReportStartDateLl;

  @NonNull
  public final TextView itemReportStartDateTv;

  @NonNull
  public final ImageView itemReportTypeIv;

  @NonNull
  public final TextView itemReportTypeTv;

  @NonNull
  public final TextView itemReportValueTv;

  @NonNull
  public final TextView itemReportValueTypeTv;

  @NonNull
  public final TextView itemReportValueUnitTv;

  private ItemReportBinding(@NonNull LinearLayout rootView, @NonNull TextView itemReportEndBdTv,
      @NonNull LinearLayout itemReportEndDateLl, @NonNull TextView itemReportEndDateTv,
      @NonNull TextView itemReportNameTv, @NonNull Button itemReportSearchBtn,
      @NonNull TextView itemReportStartBdTv, @NonNull LinearLayout itemReportStartDateLl,
      @NonNull TextView itemReportStartDateTv, @NonNull ImageView itemReportTypeIv,
      @NonNull TextView itemReportTypeTv, @NonNull TextView itemReportValueTv,
      @NonNull TextView itemReportValueTypeTv, @NonNull TextView itemReportValueUnitTv) {
    this.rootView = rootView;
    this.itemReportEndBdTv = itemReportEndBdTv;
    this.itemReportEndDateLl = itemReportEndDateLl;
    this.itemReportEndDateTv = itemReportEndDateTv;
    this.itemReportNameTv = itemReportNameTv;
    this.itemReportSearchBtn = itemReportSearchBtn;
    this.itemReportStartBdTv = itemReportStartBdTv;
    this.itemReportStartDateLl = itemReportStartDateLl;
    this.itemReportStartDateTv = itemReportStartDateTv;
    this.itemReportTypeIv = itemReportTypeIv;
    this.itemReportTypeTv = itemReportTypeTv;
    this.itemReportValueTv = itemReportValueTv;
    this.itemReportValueTypeTv = itemReportValueTypeTv;
    this.itemReportValueUnitTv = itemReportValueUnitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the resource are not turned
    // into layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below only on request. A null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Thirteen lookups run in sequence. Example: if only item_report_value_unit_tv is absent, the
    // first twelve succeed, id ends as R.id.item_report_value_unit_tv, and the thrown message
    // carries its resource name.
    missingId: {
      id = R.id.item_report_end_bd_tv;
      TextView itemReportEndBdTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportEndBdTv == null) {
        break missingId;
      }

      id = R.id.item_report_end_date_ll;
      // The LinearLayout type comes from findChildViewById's generic return. If the view with this
      // id is another type, the assignment fails with ClassCastException instead of taking the
      // missing-view path.
      LinearLayout itemReportEndDateLl = ViewBindings.findChildViewById(rootView, id);
      if (itemReportEndDateLl == null) {
        break missingId;
      }

      id = R.id.item_report_end_date_tv;
      TextView itemReportEndDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportEndDateTv == null) {
        break missingId;
      }

      id = R.id.item_report_name_tv;
      TextView itemReportNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportNameTv == null) {
        break missingId;
      }

      id = R.id.item_report_search_btn;
      Button itemReportSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemReportSearchBtn == null) {
        break missingId;
      }

      id = R.id.item_report_start_bd_tv;
      TextView itemReportStartBdTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportStartBdTv == null) {
        break missingId;
      }

      id = R.id.item_report_start_date_ll;
      LinearLayout itemReportStartDateLl = ViewBindings.findChildViewById(rootView, id);
      if (itemReportStartDateLl == null) {
        break missingId;
      }

      id = R.id.item_report_start_date_tv;
      TextView itemReportStartDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportStartDateTv == null) {
        break missingId;
      }

      id = R.id.item_report_type_iv;
      ImageView itemReportTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTypeIv == null) {
        break missingId;
      }

      id = R.id.item_report_type_tv;
      TextView itemReportTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTypeTv == null) {
        break missingId;
      }

      id = R.id.item_report_value_tv;
      TextView itemReportValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportValueTv == null) {
        break missingId;
      }

      id = R.id.item_report_value_type_tv;
      TextView itemReportValueTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportValueTypeTv == null) {
        break missingId;
      }

      id = R.id.item_report_value_unit_tv;
      TextView itemReportValueUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportValueUnitTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. Any other root type throws ClassCastException after
      // all lookups have already succeeded.
      return new ItemReportBinding((LinearLayout) rootView, itemReportEndBdTv, itemReportEndDateLl,
          itemReportEndDateTv, itemReportNameTv, itemReportSearchBtn, itemReportStartBdTv,
          itemReportStartDateLl, itemReportStartDateTv, itemReportTypeIv, itemReportTypeTv,
          itemReportValueTv, itemReportValueTypeTv, itemReportValueUnitTv);
    }
    // id is always assigned by this point because the first statement in the block sets it before
    // any break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
