/*
 * Holds typed references to the views of the activity_my_maintain_record layout, with its two
 * included sections wrapped in their own binding objects instead of raw views. Both inflate
 * overloads end in bind, and callers holding an already inflated root call bind directly. bind
 * looks each child up by id in a fixed order and throws on the first one it cannot find, so a
 * returned instance has every field set.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityMyMaintainRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the child with id loading_empty_ll; reach that section's own views
   * through it.
   */
  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final RecyclerView myMaintainRecordRv;

  @NonNull
  public final TitleToolbarCommonBinding myMaintainRecordTitle;

  private ActivityMyMaintainRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull RecyclerView myMaintainRecordRv,
      @NonNull TitleToolbarCommonBinding myMaintainRecordTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.myMaintainRecordRv = myMaintainRecordRv;
    this.myMaintainRecordTitle = myMaintainRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMaintainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMaintainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_maintain_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMaintainRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.my_maintain_record_rv;
      RecyclerView myMaintainRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (myMaintainRecordRv == null) {
        break missingId;
      }

      id = R.id.my_maintain_record_title;
      View myMaintainRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (myMaintainRecordTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_myMaintainRecordTitle = TitleToolbarCommonBinding.bind(myMaintainRecordTitle);

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new ActivityMyMaintainRecordBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          myMaintainRecordRv, binding_myMaintainRecordTitle);
    }
    // id still holds the value tried last, e.g. a missing my_maintain_record_rv gives a message
    // ending in id/my_maintain_record_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
