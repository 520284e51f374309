/*
 * Gives typed access to the date picker popup layout: the DatePicker, year, month and day texts, a
 * title, and OK and Cancel texts inside a button row. inflate creates the layout without attaching
 * it, optionally adds it to the parent, then passes the root to bind. bind resolves the eight
 * children one by one and returns a binding only when all are present; otherwise it throws for the
 * first missing one.
 */
package ke.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.core.R;

public final class PopupDatePickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DatePicker popupDatePicker;

  public final LinearLayout popupDatePickerBtnLl;

  public final TextView popupDatePickerCancelTv;

  public final TextView popupDatePickerDayTv;

  public final TextView popupDatePickerMonthTv;

  public final TextView popupDatePickerOkTv;

  public final TextView popupDatePickerTitleTv;

  public final TextView popupDatePickerYearTv;

  private PopupDatePickerBinding(LinearLayout rootView, DatePicker popupDatePicker,
      LinearLayout popupDatePickerBtnLl, TextView popupDatePickerCancelTv,
      TextView popupDatePickerDayTv, TextView popupDatePickerMonthTv, TextView popupDatePickerOkTv,
      TextView popupDatePickerTitleTv, TextView popupDatePickerYearTv) {
    this.rootView = rootView;
    this.popupDatePicker = popupDatePicker;
    this.popupDatePickerBtnLl = popupDatePickerBtnLl;
    this.popupDatePickerCancelTv = popupDatePickerCancelTv;
    this.popupDatePickerDayTv = popupDatePickerDayTv;
    this.popupDatePickerMonthTv = popupDatePickerMonthTv;
    this.popupDatePickerOkTv = popupDatePickerOkTv;
    this.popupDatePickerTitleTv = popupDatePickerTitleTv;
    this.popupDatePickerYearTv = popupDatePickerYearTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller decides where getRoot is
   * placed.
   */
  public static PopupDatePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupDatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupDatePickerBinding bind(View rootView) {
    int id;
    // id always holds the ID currently being checked, so breaking out of this labeled block leaves
    // the ID of the first missing view for the error message below.
    missingId: {
      id = R.id.popup_date_picker;
      DatePicker popupDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePicker == null) {
        break missingId;
      }

      id = R.id.popup_date_picker_btn_ll;
      LinearLayout popupDatePickerBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePickerBtnLl == null) {
        break missingId;
      }

      id = R.id.popup_date_picker_cancel_tv;
      TextView popupDatePickerCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePickerCancelTv == null) {
        break missingId;
      }

      id = R.id.popup_date_picker_day_tv;
      TextView popupDatePickerDayTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePickerDayTv == null) {
        break missingId;
      }

      id = R.id.popup_date_picker_month_tv;
      TextView popupDatePickerMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePickerMonthTv == null) {
        break missingId;
      }

      id = R.id.popup_date_picker_ok_tv;
      TextView popupDatePickerOkTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePickerOkTv == null) {
        break missingId;
      }

      id = R.id.popup_date_picker_title_tv;
      TextView popupDatePickerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePickerTitleTv == null) {
        break missingId;
      }

      id = R.id.popup_date_picker_year_tv;
      TextView popupDatePickerYearTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDatePickerYearTv == null) {
        break missingId;
      }

      // The cast requires the popup_date_picker layout root to be a LinearLayout; a root of
      // another type fails here with a ClassCastException, after all children were found.
      return new PopupDatePickerBinding((LinearLayout) rootView, popupDatePicker,
          popupDatePickerBtnLl, popupDatePickerCancelTv, popupDatePickerDayTv,
          popupDatePickerMonthTv, popupDatePickerOkTv, popupDatePickerTitleTv,
          popupDatePickerYearTv);
    }
    // getResourceName turns the numeric ID into its resource name. If the OK text is absent, for
    // instance, the first five lookups succeed, the sixth breaks out, and the message names the
    // popup_date_picker_ok_tv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
