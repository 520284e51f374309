/*
 * Binds the activity_cond_effect_time layout: four TextViews, two TimePickers, a LinearLayout and
 * a title include wrapped as a CondDialogTitleBinding. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each ID under that root in a fixed sequence and stops
 * at the first one not found, throwing a NullPointerException with that ID's resource name. The
 * private constructor runs only when all eight lookups succeed, so every field of an instance
 * refers to a real view.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityCondEffectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView condEffectTimeContentTv;

  /**
   * The two TimePicker fields are separate views with separate IDs; nothing here links their
   * values, so any relation between them is left to the code that reads them.
   */
  @NonNull
  public final TimePicker condEffectTimeEffectTimepicker;

  @NonNull
  public final TextView condEffectTimeEverydayTv;

  @NonNull
  public final TimePicker condEffectTimeExpireTimepicker;

  @NonNull
  public final LinearLayout condEffectTimeLl;

  @NonNull
  public final TextView condEffectTimeMToFTv;

  @NonNull
  public final TextView condEffectTimeSAndATv;

  @NonNull
  public final CondDialogTitleBinding condEffectTimeTitle;

  /**
   * Assigns each argument to its field; bind is the only caller and passes the nested title
   * binding as the last argument.
   */
  private ActivityCondEffectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView condEffectTimeContentTv,
      @NonNull TimePicker condEffectTimeEffectTimepicker,
      @NonNull TextView condEffectTimeEverydayTv,
      @NonNull TimePicker condEffectTimeExpireTimepicker, @NonNull LinearLayout condEffectTimeLl,
      @NonNull TextView condEffectTimeMToFTv, @NonNull TextView condEffectTimeSAndATv,
      @NonNull CondDialogTitleBinding condEffectTimeTitle) {
    this.rootView = rootView;
    this.condEffectTimeContentTv = condEffectTimeContentTv;
    this.condEffectTimeEffectTimepicker = condEffectTimeEffectTimepicker;
    this.condEffectTimeEverydayTv = condEffectTimeEverydayTv;
    this.condEffectTimeExpireTimepicker = condEffectTimeExpireTimepicker;
    this.condEffectTimeLl = condEffectTimeLl;
    this.condEffectTimeMToFTv = condEffectTimeMToFTv;
    this.condEffectTimeSAndATv = condEffectTimeSAndATv;
    this.condEffectTimeTitle = condEffectTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCondEffectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCondEffectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // happens next, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_cond_effect_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCondEffectTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups follow this order; if, for example, both timepickers were absent, the message
      // would name cond_effect_time_effect_timepicker, the first of the two reached.
      id = R.id.cond_effect_time_content_tv;
      TextView condEffectTimeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeContentTv == null) {
        break missingId;
      }

      id = R.id.cond_effect_time_effect_timepicker;
      TimePicker condEffectTimeEffectTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeEffectTimepicker == null) {
        break missingId;
      }

      id = R.id.cond_effect_time_everyday_tv;
      TextView condEffectTimeEverydayTv = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeEverydayTv == null) {
        break missingId;
      }

      id = R.id.cond_effect_time_expire_timepicker;
      TimePicker condEffectTimeExpireTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeExpireTimepicker == null) {
        break missingId;
      }

      id = R.id.cond_effect_time_ll;
      LinearLayout condEffectTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeLl == null) {
        break missingId;
      }

      id = R.id.cond_effect_time_MToF_tv;
      TextView condEffectTimeMToFTv = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeMToFTv == null) {
        break missingId;
      }

      id = R.id.cond_effect_time_SAndA_tv;
      TextView condEffectTimeSAndATv = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeSAndATv == null) {
        break missingId;
      }

      id = R.id.cond_effect_time_title;
      // Found as a plain View because the field stores a binding built from it rather than the
      // view itself.
      View condEffectTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (condEffectTimeTitle == null) {
        break missingId;
      }
      // Runs only after the seven other lookups have succeeded; anything the title binding's bind
      // throws passes straight out of this method.
      CondDialogTitleBinding binding_condEffectTimeTitle = CondDialogTitleBinding.bind(condEffectTimeTitle);

      return new ActivityCondEffectTimeBinding((LinearLayout) rootView, condEffectTimeContentTv,
          condEffectTimeEffectTimepicker, condEffectTimeEverydayTv, condEffectTimeExpireTimepicker,
          condEffectTimeLl, condEffectTimeMToFTv, condEffectTimeSAndATv,
          binding_condEffectTimeTitle);
    }
    // Converts the failing numeric ID held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
