/*
 * Binds the "my" page layout, whose FrameLayout root holds six LinearLayout rows (about, maintain
 * record, pay record, protocol, setting, upgrade) and a username TextView. Both inflate methods
 * funnel into bind, which checks the seven ids one by one. It builds the binding only after every
 * id resolves; otherwise it throws a NullPointerException naming the first absent view.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout myAboutLl;

  @NonNull
  public final LinearLayout myMaintainRecordLl;

  @NonNull
  public final LinearLayout myPayRecordLl;

  @NonNull
  public final LinearLayout myProtocolLl;

  @NonNull
  public final LinearLayout mySettingLl;

  @NonNull
  public final LinearLayout myUpgradeLl;

  @NonNull
  public final TextView myUsernameTv;

  private FragmentMyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout myAboutLl,
      @NonNull LinearLayout myMaintainRecordLl, @NonNull LinearLayout myPayRecordLl,
      @NonNull LinearLayout myProtocolLl, @NonNull LinearLayout mySettingLl,
      @NonNull LinearLayout myUpgradeLl, @NonNull TextView myUsernameTv) {
    this.rootView = rootView;
    this.myAboutLl = myAboutLl;
    this.myMaintainRecordLl = myMaintainRecordLl;
    this.myPayRecordLl = myPayRecordLl;
    this.myProtocolLl = myProtocolLl;
    this.mySettingLl = mySettingLl;
    this.myUpgradeLl = myUpgradeLl;
    this.myUsernameTv = myUsernameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root equal to the layout's top view, so bind can
    // cast it. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup, which lets the shared code after the block report the
    // right view. If my_setting_ll were missing, the four earlier lookups would succeed and the
    // break would leave id equal to R.id.my_setting_ll.
    missingId: {
      id = R.id.my_about_ll;
      LinearLayout myAboutLl = ViewBindings.findChildViewById(rootView, id);
      if (myAboutLl == null) {
        break missingId;
      }

      id = R.id.my_maintain_record_ll;
      LinearLayout myMaintainRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (myMaintainRecordLl == null) {
        break missingId;
      }

      id = R.id.my_pay_record_ll;
      LinearLayout myPayRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (myPayRecordLl == null) {
        break missingId;
      }

      id = R.id.my_protocol_ll;
      LinearLayout myProtocolLl = ViewBindings.findChildViewById(rootView, id);
      if (myProtocolLl == null) {
        break missingId;
      }

      id = R.id.my_setting_ll;
      LinearLayout mySettingLl = ViewBindings.findChildViewById(rootView, id);
      if (mySettingLl == null) {
        break missingId;
      }

      id = R.id.my_upgrade_ll;
      LinearLayout myUpgradeLl = ViewBindings.findChildViewById(rootView, id);
      if (myUpgradeLl == null) {
        break missingId;
      }

      id = R.id.my_username_tv;
      TextView myUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (myUsernameTv == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all seven views are found. A root of another type
      // fails here with ClassCastException instead of the missing-view message.
      return new FragmentMyBinding((FrameLayout) rootView, myAboutLl, myMaintainRecordLl,
          myPayRecordLl, myProtocolLl, mySettingLl, myUpgradeLl, myUsernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
