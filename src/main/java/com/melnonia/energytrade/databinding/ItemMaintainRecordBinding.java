/*
 * Binds one maintenance-record row built on a LinearLayout that holds four text views for item,
 * site, time and type. Both inflate overloads pass the root to bind, which resolves the four text
 * views in that order and throws a NullPointerException naming the first missing ID. The root is
 * exposed twice: through getRoot and through the itemFastNameTv field. bind fills that field with
 * the root itself rather than a child lookup, so both refer to the same LinearLayout.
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

public final class ItemMaintainRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout itself, not a child; bind assigns it by casting rootView, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemFastNameTv;

  @NonNull
  public final TextView maintainRecordItemTv;

  @NonNull
  public final TextView maintainRecordSiteTv;

  @NonNull
  public final TextView maintainRecordTimeTv;

  @NonNull
  public final TextView maintainRecordTypeTv;

  private ItemMaintainRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFastNameTv, @NonNull TextView maintainRecordItemTv,
      @NonNull TextView maintainRecordSiteTv, @NonNull TextView maintainRecordTimeTv,
      @NonNull TextView maintainRecordTypeTv) {
    this.rootView = rootView;
    this.itemFastNameTv = itemFastNameTv;
    this.maintainRecordItemTv = maintainRecordItemTv;
    this.maintainRecordSiteTv = maintainRecordSiteTv;
    this.maintainRecordTimeTv = maintainRecordTimeTv;
    this.maintainRecordTypeTv = maintainRecordTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other row bindings, the parent only supplies layout parameters unless attachToParent
   * is true, and then it must be non-null for addView.
   */
  @NonNull
  public static ItemMaintainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintain_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order item, site, time, type decides which ID is reported; with site and type both
   * absent, the site ID is named.
   */
  @NonNull
  public static ItemMaintainRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup or null check is needed here because this view is the root. The cast throws
      // ClassCastException before any child lookup if the root is not a LinearLayout.
      LinearLayout itemFastNameTv = (LinearLayout) rootView;

      id = R.id.maintain_record_item_tv;
      TextView maintainRecordItemTv = ViewBindings.findChildViewById(rootView, id);
      if (maintainRecordItemTv == null) {
        break missingId;
      }

      id = R.id.maintain_record_site_tv;
      TextView maintainRecordSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (maintainRecordSiteTv == null) {
        break missingId;
      }

      id = R.id.maintain_record_time_tv;
      TextView maintainRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (maintainRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.maintain_record_type_tv;
      TextView maintainRecordTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (maintainRecordTypeTv == null) {
        break missingId;
      }

      return new ItemMaintainRecordBinding((LinearLayout) rootView, itemFastNameTv,
          maintainRecordItemTv, maintainRecordSiteTv, maintainRecordTimeTv, maintainRecordTypeTv);
    }
    // This assignment never breaks and id is set before each break, so id names the child lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
