/*
 * Turns the activity_repair layout into a typed holder of eleven required views: buttons, text
 * fields, two LinearLayout rows and an included title bar. The inflate overloads create the view
 * tree and pass its root to bind. bind checks each child under that root in a fixed order and
 * builds the object only when all are present; otherwise it throws, naming the first ID it could
 * not find. Every field is final and set once by the private constructor.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityRepairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button repairCommitBtn;

  @NonNull
  public final LinearLayout repairItemLl;

  @NonNull
  public final TextView repairItemTv;

  @NonNull
  public final EditText repairMessageEt;

  @NonNull
  public final EditText repairNameEt;

  @NonNull
  public final EditText repairPhoneEt;

  @NonNull
  public final TextView repairRoomTv;

  /**
   * Held as a TitleToolbarCommonBinding built from the repair_title subtree, not as the view
   * itself.
   */
  @NonNull
  public final TitleToolbarCommonBinding repairTitle;

  @NonNull
  public final LinearLayout repairTypeLl;

  @NonNull
  public final TextView repairTypeTv;

  @NonNull
  public final TextView repairVillageTv;

  /**
   * Only bind calls this, after every argument has been found under the same root.
   */
  private ActivityRepairBinding(@NonNull LinearLayout rootView, @NonNull Button repairCommitBtn,
      @NonNull LinearLayout repairItemLl, @NonNull TextView repairItemTv,
      @NonNull EditText repairMessageEt, @NonNull EditText repairNameEt,
      @NonNull EditText repairPhoneEt, @NonNull TextView repairRoomTv,
      @NonNull TitleToolbarCommonBinding repairTitle, @NonNull LinearLayout repairTypeLl,
      @NonNull TextView repairTypeTv, @NonNull TextView repairVillageTv) {
    this.rootView = rootView;
    this.repairCommitBtn = repairCommitBtn;
    this.repairItemLl = repairItemLl;
    this.repairItemTv = repairItemTv;
    this.repairMessageEt = repairMessageEt;
    this.repairNameEt = repairNameEt;
    this.repairPhoneEt = repairPhoneEt;
    this.repairRoomTv = repairRoomTv;
    this.repairTitle = repairTitle;
    this.repairTypeLl = repairTypeLl;
    this.repairTypeTv = repairTypeTv;
    this.repairVillageTv = repairVillageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent; attaching is
    // left to addView so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of nested ifs: any failed lookup breaks straight to
    // the throw below, skipping the constructor call.
    missingId: {
      id = R.id.repair_commit_btn;
      Button repairCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (repairCommitBtn == null) {
        break missingId;
      }

      id = R.id.repair_item_ll;
      // The typed assignment also checks the found view's class, so a view with this ID but
      // another type throws ClassCastException instead of taking the break.
      LinearLayout repairItemLl = ViewBindings.findChildViewById(rootView, id);
      if (repairItemLl == null) {
        break missingId;
      }

      id = R.id.repair_item_tv;
      TextView repairItemTv = ViewBindings.findChildViewById(rootView, id);
      if (repairItemTv == null) {
        break missingId;
      }

      id = R.id.repair_message_et;
      EditText repairMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (repairMessageEt == null) {
        break missingId;
      }

      id = R.id.repair_name_et;
      EditText repairNameEt = ViewBindings.findChildViewById(rootView, id);
      if (repairNameEt == null) {
        break missingId;
      }

      id = R.id.repair_phone_et;
      EditText repairPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (repairPhoneEt == null) {
        break missingId;
      }

      id = R.id.repair_room_tv;
      TextView repairRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (repairRoomTv == null) {
        break missingId;
      }

      id = R.id.repair_title;
      View repairTitle = ViewBindings.findChildViewById(rootView, id);
      if (repairTitle == null) {
        break missingId;
      }
      // Created as soon as the toolbar view is found; a missing repair_type_ll, repair_type_tv or
      // repair_village_tv still ends in the throw, and this object is dropped.
      TitleToolbarCommonBinding binding_repairTitle = TitleToolbarCommonBinding.bind(repairTitle);

      id = R.id.repair_type_ll;
      LinearLayout repairTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (repairTypeLl == null) {
        break missingId;
      }

      id = R.id.repair_type_tv;
      TextView repairTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (repairTypeTv == null) {
        break missingId;
      }

      id = R.id.repair_village_tv;
      TextView repairVillageTv = ViewBindings.findChildViewById(rootView, id);
      if (repairVillageTv == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout, otherwise the cast throws.
      return new ActivityRepairBinding((LinearLayout) rootView, repairCommitBtn, repairItemLl,
          repairItemTv, repairMessageEt, repairNameEt, repairPhoneEt, repairRoomTv,
          binding_repairTitle, repairTypeLl, repairTypeTv, repairVillageTv);
    }
    // id still holds the ID whose lookup failed, because each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
