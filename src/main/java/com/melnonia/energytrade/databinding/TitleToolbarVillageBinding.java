/*
 * Binds the title_toolbar_village layout to typed fields for its back area, search button and
 * search field. Both inflate overloads inflate the layout and pass the root to bind. bind checks
 * the three children in a fixed order and builds the binding only when all are present. On the
 * first missing child it throws a NullPointerException carrying that view's resource name. The
 * root is cast to Toolbar, which getRoot later returns.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * Holds the back area, search button and search field of title_toolbar_village under a Toolbar
 * root; all three are required.
 */
public final class TitleToolbarVillageBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout villageBackRl;

  @NonNull
  public final Button villageSearchBtn;

  @NonNull
  public final EditText villageSearchEt;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private TitleToolbarVillageBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout villageBackRl, @NonNull Button villageSearchBtn,
      @NonNull EditText villageSearchEt) {
    this.rootView = rootView;
    this.villageBackRl = villageBackRl;
    this.villageSearchBtn = villageSearchBtn;
    this.villageSearchEt = villageSearchEt;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarVillageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleToolbarVillageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root itself. The optional addView happens
    // afterwards, so parent has to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.title_toolbar_village, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleToolbarVillageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if the back area exists but the search button does not, the message names
    // village_search_btn and the search field is never looked up.
    missingId: {
      id = R.id.village_back_rl;
      RelativeLayout villageBackRl = ViewBindings.findChildViewById(rootView, id);
      if (villageBackRl == null) {
        break missingId;
      }

      id = R.id.village_search_btn;
      Button villageSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (villageSearchBtn == null) {
        break missingId;
      }

      id = R.id.village_search_et;
      EditText villageSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (villageSearchEt == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the root to be a Toolbar.
      return new TitleToolbarVillageBinding((Toolbar) rootView, villageBackRl, villageSearchBtn,
          villageSearchEt);
    }
    // The numeric id is converted to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
