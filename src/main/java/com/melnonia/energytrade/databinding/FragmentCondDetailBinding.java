/*
 * Wraps the condition-detail layout, a LinearLayout with four NumberPickers for device state,
 * humidity value, operator and temperature value. Inflation and binding follow one path: inflate
 * builds the tree, optionally attaches it, then calls bind. Bind resolves the pickers in a fixed
 * order and throws on the first one that is absent, so a returned binding always has all four.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentCondDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker condDetailDevStateNp;

  @NonNull
  public final NumberPicker condDetailHumValNp;

  @NonNull
  public final NumberPicker condDetailOperatorNp;

  @NonNull
  public final NumberPicker condDetailTempValNp;

  /**
   * Private, reachable only through bind after the four pickers have been found.
   */
  private FragmentCondDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker condDetailDevStateNp, @NonNull NumberPicker condDetailHumValNp,
      @NonNull NumberPicker condDetailOperatorNp, @NonNull NumberPicker condDetailTempValNp) {
    this.rootView = rootView;
    this.condDetailDevStateNp = condDetailDevStateNp;
    this.condDetailHumValNp = condDetailHumValNp;
    this.condDetailOperatorNp = condDetailOperatorNp;
    this.condDetailTempValNp = condDetailTempValNp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCondDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCondDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_cond_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCondDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // id changes before every lookup, so after a break it names the picker that was not found.
      // If, say, both the operator and the temperature pickers were missing, the operator id would
      // be reported.
      id = R.id.cond_detail_dev_state_np;
      NumberPicker condDetailDevStateNp = ViewBindings.findChildViewById(rootView, id);
      if (condDetailDevStateNp == null) {
        break missingId;
      }

      id = R.id.cond_detail_hum_val_np;
      NumberPicker condDetailHumValNp = ViewBindings.findChildViewById(rootView, id);
      if (condDetailHumValNp == null) {
        break missingId;
      }

      id = R.id.cond_detail_operator_np;
      NumberPicker condDetailOperatorNp = ViewBindings.findChildViewById(rootView, id);
      if (condDetailOperatorNp == null) {
        break missingId;
      }

      id = R.id.cond_detail_temp_val_np;
      NumberPicker condDetailTempValNp = ViewBindings.findChildViewById(rootView, id);
      if (condDetailTempValNp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCondDetailBinding((LinearLayout) rootView, condDetailDevStateNp,
          condDetailHumValNp, condDetailOperatorNp, condDetailTempValNp);
    }
    // Resolves the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
