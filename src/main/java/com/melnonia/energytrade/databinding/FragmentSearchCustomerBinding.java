/*
 * Holds typed references to the views of the fragment_search_customer layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind finds eight required children by id
 * and passes them, with the root cast to LinearLayout, to the private constructor. Those children
 * are three RelativeLayout/ImageView pairs, a nested LoadingEmptyBinding and a RecyclerView. All
 * fields are final and set once, so an instance describes one inflated tree for its whole life.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * <p>
 * 此类使用 view binding 为 res/layout/fragment_search_customer.xml 文件的每个视图缓存查找。
 * </p>
 * Instead of the constructor, use the {@link #inflate(LayoutInflater)}
 * method to get an instance of this object.
 */
public final class FragmentSearchCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView codeSearchDotIv;

  @NonNull
  public final RelativeLayout codeSearchTypeRl;

  /**
   * Holds the LoadingEmptyBinding that bind builds from the view with id loading_empty_ll, not
   * that view itself.
   */
  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final ImageView meterSearchDotIv;

  @NonNull
  public final RelativeLayout meterSearchTypeRl;

  @NonNull
  public final ImageView mobileSearchDotIv;

  @NonNull
  public final RelativeLayout mobileSearchTypeRl;

  @NonNull
  public final RecyclerView searchCustomerResultRv;

  private FragmentSearchCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView codeSearchDotIv, @NonNull RelativeLayout codeSearchTypeRl,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull ImageView meterSearchDotIv,
      @NonNull RelativeLayout meterSearchTypeRl, @NonNull ImageView mobileSearchDotIv,
      @NonNull RelativeLayout mobileSearchTypeRl, @NonNull RecyclerView searchCustomerResultRv) {
    this.rootView = rootView;
    this.codeSearchDotIv = codeSearchDotIv;
    this.codeSearchTypeRl = codeSearchTypeRl;
    this.loadingEmptyLl = loadingEmptyLl;
    this.meterSearchDotIv = meterSearchDotIv;
    this.meterSearchTypeRl = meterSearchTypeRl;
    this.mobileSearchDotIv = mobileSearchDotIv;
    this.mobileSearchTypeRl = mobileSearchTypeRl;
    this.searchCustomerResultRv = searchCustomerResultRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's attach flag false makes the call return the
    // layout root rather than parent, which bind needs. Attaching, if asked for, is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_search_customer, parent, false);
    // parent is nullable, but when attachToParent is true it must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for failures: each null lookup breaks out while id still
    // holds the id just tried, so the code after the block reports exactly the first missing view.
    // For example, if code_search_dot_iv is found but code_search_type_rl is not, id equals
    // R.id.code_search_type_rl at the break and the later lookups never run.
    missingId: {
      id = R.id.code_search_dot_iv;
      ImageView codeSearchDotIv = ViewBindings.findChildViewById(rootView, id);
      if (codeSearchDotIv == null) {
        break missingId;
      }

      id = R.id.code_search_type_rl;
      RelativeLayout codeSearchTypeRl = ViewBindings.findChildViewById(rootView, id);
      if (codeSearchTypeRl == null) {
        break missingId;
      }

      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // Built only after the null check, so LoadingEmptyBinding.bind is never handed null from
      // here.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.meter_search_dot_iv;
      ImageView meterSearchDotIv = ViewBindings.findChildViewById(rootView, id);
      if (meterSearchDotIv == null) {
        break missingId;
      }

      id = R.id.meter_search_type_rl;
      RelativeLayout meterSearchTypeRl = ViewBindings.findChildViewById(rootView, id);
      if (meterSearchTypeRl == null) {
        break missingId;
      }

      id = R.id.mobile_search_dot_iv;
      ImageView mobileSearchDotIv = ViewBindings.findChildViewById(rootView, id);
      if (mobileSearchDotIv == null) {
        break missingId;
      }

      id = R.id.mobile_search_type_rl;
      RelativeLayout mobileSearchTypeRl = ViewBindings.findChildViewById(rootView, id);
      if (mobileSearchTypeRl == null) {
        break missingId;
      }

      id = R.id.search_customer_result_rv;
      RecyclerView searchCustomerResultRv = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomerResultRv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentSearchCustomerBinding((LinearLayout) rootView, codeSearchDotIv,
          codeSearchTypeRl, binding_loadingEmptyLl, meterSearchDotIv, meterSearchTypeRl,
          mobileSearchDotIv, mobileSearchTypeRl, searchCustomerResultRv);
    }
    // getResourceName turns the numeric id into its resource name for the message, and runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
