/*
 * Binds one notice list row, a LinearLayout with a content text view and a time text view. Either
 * inflate overload inflates the row layout and hands the root to bind. bind requires both children
 * and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemListNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNoticeContentTv;

  @NonNull
  public final TextView itemNoticeTimeTv;

  private ItemListNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemNoticeContentTv, @NonNull TextView itemNoticeTimeTv) {
    this.rootView = rootView;
    this.itemNoticeContentTv = itemNoticeContentTv;
    this.itemNoticeTimeTv = itemNoticeTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent overload leaves the root unattached and without parent-built layout parameters.
   */
  @NonNull
  public static ItemListNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Content is looked up before time, so the content ID is named when both are absent.
   */
  @NonNull
  public static ItemListNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_notice_content_tv;
      TextView itemNoticeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNoticeContentTv == null) {
        break missingId;
      }

      id = R.id.item_notice_time_tv;
      TextView itemNoticeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNoticeTimeTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ItemListNoticeBinding((LinearLayout) rootView, itemNoticeContentTv,
          itemNoticeTimeTv);
    }
    // The labeled break skips the return above, so id here is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
