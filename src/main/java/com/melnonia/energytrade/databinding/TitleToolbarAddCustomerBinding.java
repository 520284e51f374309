/*
 * Wraps the add-customer title toolbar layout, whose root is an androidx Toolbar, exposing a back
 * container, a search text field with its surrounding linear layout, a search trigger and a title
 * text. Either inflate method inflates the layout and passes the root to bind, which looks up all
 * five children in a fixed order and throws, naming the first id that is absent. A binding is only
 * ever built with all five references non-null.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class TitleToolbarAddCustomerBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout addCustomerBackRl;

  /**
   * The declared type is TextView, so the layout element under this id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView addCustomerSearchBtn;

  @NonNull
  public final EditText addCustomerSearchEt;

  @NonNull
  public final LinearLayout addCustomerSearchLl;

  @NonNull
  public final TextView addCustomerTitleTv;

  private TitleToolbarAddCustomerBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout addCustomerBackRl, @NonNull TextView addCustomerSearchBtn,
      @NonNull EditText addCustomerSearchEt, @NonNull LinearLayout addCustomerSearchLl,
      @NonNull TextView addCustomerTitleTv) {
    this.rootView = rootView;
    this.addCustomerBackRl = addCustomerBackRl;
    this.addCustomerSearchBtn = addCustomerSearchBtn;
    this.addCustomerSearchEt = addCustomerSearchEt;
    this.addCustomerSearchLl = addCustomerSearchLl;
    this.addCustomerTitleTv = addCustomerTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so its layout params apply without attaching; addView below
    // attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.title_toolbar_add_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarAddCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_customer_back_rl;
      RelativeLayout addCustomerBackRl = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerBackRl == null) {
        break missingId;
      }

      id = R.id.add_customer_search_btn;
      TextView addCustomerSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerSearchBtn == null) {
        break missingId;
      }

      // If the back container and search trigger exist but add_customer_search_et does not, id
      // holds the search field id when the block breaks, and the linear layout and title are never
      // looked up.
      id = R.id.add_customer_search_et;
      EditText addCustomerSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerSearchEt == null) {
        break missingId;
      }

      id = R.id.add_customer_search_ll;
      LinearLayout addCustomerSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerSearchLl == null) {
        break missingId;
      }

      id = R.id.add_customer_title_tv;
      TextView addCustomerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerTitleTv == null) {
        break missingId;
      }

      // The root is cast to the androidx.appcompat Toolbar, not android.widget.Toolbar; a root of
      // any other class throws ClassCastException.
      return new TitleToolbarAddCustomerBinding((Toolbar) rootView, addCustomerBackRl,
          addCustomerSearchBtn, addCustomerSearchEt, addCustomerSearchLl, addCustomerTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
