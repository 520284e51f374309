/*
 * Gives typed access to the upgrade popup: two LinearLayouts, a ProgressBar and five TextViews
 * under a RelativeLayout root. inflate builds the layout and hands the root to bind, which
 * resolves the eight children in a fixed order. A single absent child makes bind throw a
 * NullPointerException instead of returning a binding with null fields, so every public field of a
 * returned binding is non-null.
 */
package ke.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.core.R;

/**
 * Fields are final and set once by the private constructor, so a binding always reflects the view
 * tree passed to bind.
 */
public final class PopupUpgradeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout popupUpgradeLl;

  public final TextView popupUpgradeNextTv;

  public final LinearLayout popupUpgradeNowLl;

  public final ProgressBar popupUpgradeNowPb;

  public final TextView popupUpgradeNowTv;

  public final TextView popupUpgradeTopTv;

  public final TextView popupUpgradeUpdateTv;

  public final TextView popupUpgradeVerinfoTv;

  private PopupUpgradeBinding(RelativeLayout rootView, LinearLayout popupUpgradeLl,
      TextView popupUpgradeNextTv, LinearLayout popupUpgradeNowLl, ProgressBar popupUpgradeNowPb,
      TextView popupUpgradeNowTv, TextView popupUpgradeTopTv, TextView popupUpgradeUpdateTv,
      TextView popupUpgradeVerinfoTv) {
    this.rootView = rootView;
    this.popupUpgradeLl = popupUpgradeLl;
    this.popupUpgradeNextTv = popupUpgradeNextTv;
    this.popupUpgradeNowLl = popupUpgradeNowLl;
    this.popupUpgradeNowPb = popupUpgradeNowPb;
    this.popupUpgradeNowTv = popupUpgradeNowTv;
    this.popupUpgradeTopTv = popupUpgradeTopTv;
    this.popupUpgradeUpdateTv = popupUpgradeUpdateTv;
    this.popupUpgradeVerinfoTv = popupUpgradeVerinfoTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without layout parameters from any parent.
   */
  public static PopupUpgradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the root
   * is then added as the parent's last child.
   */
  public static PopupUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupUpgradeBinding bind(View rootView) {
    int id;
    // Each step first sets id, then looks up the view; on a null result the break skips the
    // constructor and keeps id pointing at the missing view.
    missingId: {
      id = R.id.popup_upgrade_ll;
      LinearLayout popupUpgradeLl = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeLl == null) {
        break missingId;
      }

      id = R.id.popup_upgrade_next_tv;
      TextView popupUpgradeNextTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeNextTv == null) {
        break missingId;
      }

      id = R.id.popup_upgrade_now_ll;
      LinearLayout popupUpgradeNowLl = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeNowLl == null) {
        break missingId;
      }

      // The ProgressBar is looked up like the text views; its type must match the layout, or
      // assigning the generic lookup's result fails with a ClassCastException.
      id = R.id.popup_upgrade_now_pb;
      ProgressBar popupUpgradeNowPb = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeNowPb == null) {
        break missingId;
      }

      id = R.id.popup_upgrade_now_tv;
      TextView popupUpgradeNowTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeNowTv == null) {
        break missingId;
      }

      id = R.id.popup_upgrade_top_tv;
      TextView popupUpgradeTopTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeTopTv == null) {
        break missingId;
      }

      id = R.id.popup_upgrade_update_tv;
      TextView popupUpgradeUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeUpdateTv == null) {
        break missingId;
      }

      id = R.id.popup_upgrade_verinfo_tv;
      TextView popupUpgradeVerinfoTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUpgradeVerinfoTv == null) {
        break missingId;
      }

      return new PopupUpgradeBinding((RelativeLayout) rootView, popupUpgradeLl, popupUpgradeNextTv,
          popupUpgradeNowLl, popupUpgradeNowPb, popupUpgradeNowTv, popupUpgradeTopTv,
          popupUpgradeUpdateTv, popupUpgradeVerinfoTv);
    }
    // If popupUpgradeNowPb were absent, for instance, the first three lookups succeed and this
    // line names the popup_upgrade_now_pb resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
