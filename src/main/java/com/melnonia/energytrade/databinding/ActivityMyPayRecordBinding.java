/*
 * Holds typed references to the views of the activity_my_pay_record layout: a SmartRefreshLayout,
 * a RecyclerView, and two included sections exposed as nested binding objects. The inflate
 * overloads inflate the layout and hand the root to bind, which can also be called on a root
 * inflated elsewhere. bind resolves the four children by id in field order and stops at the first
 * absent one with an exception naming it, so no partly filled instance is returned.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyPayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  /**
   * Found by id my_pay_record_refresh; the assignment in bind casts to this type, so a view of
   * another class under that id throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout myPayRecordRefresh;

  @NonNull
  public final RecyclerView myPayRecordRv;

  @NonNull
  public final TitleToolbarCommonBinding myPayRecordTitle;

  /**
   * Private, so the only way to get an instance is through bind after all lookups succeeded.
   */
  private ActivityMyPayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl,
      @NonNull SmartRefreshLayout myPayRecordRefresh, @NonNull RecyclerView myPayRecordRv,
      @NonNull TitleToolbarCommonBinding myPayRecordTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.myPayRecordRefresh = myPayRecordRefresh;
    this.myPayRecordRv = myPayRecordRv;
    this.myPayRecordTitle = myPayRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params without attaching; the
    // attach below is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_pay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPayRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.my_pay_record_refresh;
      SmartRefreshLayout myPayRecordRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordRefresh == null) {
        break missingId;
      }

      id = R.id.my_pay_record_rv;
      RecyclerView myPayRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordRv == null) {
        break missingId;
      }

      id = R.id.my_pay_record_title;
      View myPayRecordTitle = ViewBindings.findChildViewById(rootView, id);
      // The title is fetched as a plain View because it is handed to
      // TitleToolbarCommonBinding.bind rather than stored directly.
      if (myPayRecordTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_myPayRecordTitle = TitleToolbarCommonBinding.bind(myPayRecordTitle);

      return new ActivityMyPayRecordBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          myPayRecordRefresh, myPayRecordRv, binding_myPayRecordTitle);
    }
    // Example: if only my_pay_record_rv is missing, the first two lookups pass, id is left at that
    // id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
