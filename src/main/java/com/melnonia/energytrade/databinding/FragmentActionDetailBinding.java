/*
 * Binds the fragment_action_detail layout, whose LinearLayout root holds two LinearLayouts, an
 * EditText and four NumberPickers. The inflate overloads create the root and hand it to bind. bind
 * fetches all seven children in a fixed order and constructs the binding only after every one is
 * found, so each public field is non-null for the binding's whole life.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentActionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The delay and notice rows are kept as LinearLayout fields of their own, so each row can be
   * addressed as a whole, apart from the pickers and the text field inside the layout.
   */
  @NonNull
  public final LinearLayout actionDetailDelayLl;

  @NonNull
  public final NumberPicker actionDetailDevStateNp;

  @NonNull
  public final NumberPicker actionDetailHourNp;

  @NonNull
  public final NumberPicker actionDetailMinNp;

  @NonNull
  public final EditText actionDetailNoticeContent;

  @NonNull
  public final LinearLayout actionDetailNoticeLl;

  @NonNull
  public final NumberPicker actionDetailSecondNp;

  private FragmentActionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionDetailDelayLl, @NonNull NumberPicker actionDetailDevStateNp,
      @NonNull NumberPicker actionDetailHourNp, @NonNull NumberPicker actionDetailMinNp,
      @NonNull EditText actionDetailNoticeContent, @NonNull LinearLayout actionDetailNoticeLl,
      @NonNull NumberPicker actionDetailSecondNp) {
    this.rootView = rootView;
    this.actionDetailDelayLl = actionDetailDelayLl;
    this.actionDetailDevStateNp = actionDetailDevStateNp;
    this.actionDetailHourNp = actionDetailHourNp;
    this.actionDetailMinNp = actionDetailMinNp;
    this.actionDetailNoticeContent = actionDetailNoticeContent;
    this.actionDetailNoticeLl = actionDetailNoticeLl;
    this.actionDetailSecondNp = actionDetailSecondNp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses the parent only for layout parameters. The optional
    // attach happens below through addView, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_action_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit: the first child that findChildViewById cannot find leaves the
    // block with id still set to its ID. For example, if the three earlier views exist but
    // action_detail_min_np does not, the message names action_detail_min_np, and the notice and
    // second views are never searched.
    missingId: {
      id = R.id.action_detail_delay_ll;
      LinearLayout actionDetailDelayLl = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailDelayLl == null) {
        break missingId;
      }

      id = R.id.action_detail_dev_state_np;
      NumberPicker actionDetailDevStateNp = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailDevStateNp == null) {
        break missingId;
      }

      id = R.id.action_detail_hour_np;
      NumberPicker actionDetailHourNp = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailHourNp == null) {
        break missingId;
      }

      id = R.id.action_detail_min_np;
      NumberPicker actionDetailMinNp = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailMinNp == null) {
        break missingId;
      }

      id = R.id.action_detail_notice_content;
      EditText actionDetailNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailNoticeContent == null) {
        break missingId;
      }

      id = R.id.action_detail_notice_ll;
      LinearLayout actionDetailNoticeLl = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailNoticeLl == null) {
        break missingId;
      }

      id = R.id.action_detail_second_np;
      NumberPicker actionDetailSecondNp = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailSecondNp == null) {
        break missingId;
      }

      // Four of these arguments are NumberPickers passed by position, so swapping hour, minute or
      // second here would still compile but would store the views in the wrong fields. The cast
      // also needs the root to be a LinearLayout.
      return new FragmentActionDetailBinding((LinearLayout) rootView, actionDetailDelayLl,
          actionDetailDevStateNp, actionDetailHourNp, actionDetailMinNp, actionDetailNoticeContent,
          actionDetailNoticeLl, actionDetailSecondNp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
