/*
 * Binds the title_toolbar_with_date layout to typed fields: a back area, a date container, a date
 * text and a title text. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the four children one after another and builds the binding only when every lookup
 * succeeds. The first missing child stops the search with a NullPointerException naming its
 * resource. The root is cast to Toolbar and returned by getRoot.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * Holds the back area, the date picker area, the date and the title of title_toolbar_with_date
 * under a Toolbar root; all are required.
 */
public final class TitleToolbarWithDateBinding implements ViewBinding {
  /**
   * The Toolbar root received by bind; getRoot returns it.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout titleToolbarWithDateBackRl;

  /**
   * Container of the date text, kept separately so it can be handled as one area apart from the
   * text itself.
   */
  @NonNull
  public final LinearLayout titleToolbarWithDateDateLl;

  @NonNull
  public final TextView titleToolbarWithDateDateTv;

  @NonNull
  public final TextView titleToolbarWithDateTitleTv;

  /**
   * Private, so only bind creates instances, and only after all four children are found.
   */
  private TitleToolbarWithDateBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout titleToolbarWithDateBackRl,
      @NonNull LinearLayout titleToolbarWithDateDateLl,
      @NonNull TextView titleToolbarWithDateDateTv,
      @NonNull TextView titleToolbarWithDateTitleTv) {
    this.rootView = rootView;
    this.titleToolbarWithDateBackRl = titleToolbarWithDateBackRl;
    this.titleToolbarWithDateDateLl = titleToolbarWithDateDateLl;
    this.titleToolbarWithDateDateTv = titleToolbarWithDateDateTv;
    this.titleToolbarWithDateTitleTv = titleToolbarWithDateTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarWithDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and then added by hand, so bind works on the inflated root
    // rather than on parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.title_toolbar_with_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarWithDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order back area, date container, date text, title. id always holds
    // the id being searched, so a break leaves it on the missing view. Example: with the back area
    // present but the date container absent, the exception names title_toolbar_with_date_date_ll,
    // and neither text view is checked.
    missingId: {
      id = R.id.title_toolbar_with_date_back_rl;
      RelativeLayout titleToolbarWithDateBackRl = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarWithDateBackRl == null) {
        break missingId;
      }

      id = R.id.title_toolbar_with_date_date_ll;
      LinearLayout titleToolbarWithDateDateLl = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarWithDateDateLl == null) {
        break missingId;
      }

      id = R.id.title_toolbar_with_date_date_tv;
      TextView titleToolbarWithDateDateTv = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarWithDateDateTv == null) {
        break missingId;
      }

      id = R.id.title_toolbar_with_date_title_tv;
      TextView titleToolbarWithDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarWithDateTitleTv == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast needs the root to be a Toolbar.
      return new TitleToolbarWithDateBinding((Toolbar) rootView, titleToolbarWithDateBackRl,
          titleToolbarWithDateDateLl, titleToolbarWithDateDateTv, titleToolbarWithDateTitleTv);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
