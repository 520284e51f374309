/*
 * Binds the activity_apartment layout to typed fields, so callers reach its twenty id-named
 * entries without repeated lookups. Control runs from inflate to bind to the private constructor.
 * inflate builds the view tree; bind looks up each required id under the root and stops at the
 * first one that is absent; the constructor only stores the results. Each binding holds references
 * into the one tree it was made from. The root must be a LinearLayout, and the title entry is held
 * as a nested TitleToolbarCommonBinding rather than as a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityApartmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null because bind reaches the constructor only after all
   * twenty lookups succeed, so callers need no null checks.
   */
  @NonNull
  public final EditText apartmentCardIDEt;

  @NonNull
  public final LinearLayout apartmentCohabitLl;

  @NonNull
  public final RecyclerView apartmentCohabitRv;

  @NonNull
  public final TextView apartmentCohabitTv;

  @NonNull
  public final Button apartmentCommitBtn;

  @NonNull
  public final EditText apartmentMessageEt;

  @NonNull
  public final EditText apartmentNameEt;

  @NonNull
  public final EditText apartmentPhoneEt;

  @NonNull
  public final LinearLayout apartmentSexLl;

  @NonNull
  public final TextView apartmentSexTv;

  @NonNull
  public final LinearLayout apartmentSizeLl;

  @NonNull
  public final TextView apartmentSizeTv;

  /**
   * Holds the object returned by TitleToolbarCommonBinding.bind for the apartment_title view, not
   * that view itself.
   */
  @NonNull
  public final TitleToolbarCommonBinding apartmentTitle;

  @NonNull
  public final LinearLayout apartmentTypeLl;

  @NonNull
  public final TextView apartmentTypeTv;

  @NonNull
  public final TextView apartmentVillageAvailableTv;

  @NonNull
  public final TextView apartmentVillageCotenancyTv;

  @NonNull
  public final LinearLayout apartmentVillageLl;

  @NonNull
  public final TextView apartmentVillageTotalTv;

  @NonNull
  public final TextView apartmentVillageTv;

  /**
   * Only bind calls this, after checking every argument; it does no lookup or validation of its
   * own.
   */
  private ActivityApartmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText apartmentCardIDEt, @NonNull LinearLayout apartmentCohabitLl,
      @NonNull RecyclerView apartmentCohabitRv, @NonNull TextView apartmentCohabitTv,
      @NonNull Button apartmentCommitBtn, @NonNull EditText apartmentMessageEt,
      @NonNull EditText apartmentNameEt, @NonNull EditText apartmentPhoneEt,
      @NonNull LinearLayout apartmentSexLl, @NonNull TextView apartmentSexTv,
      @NonNull LinearLayout apartmentSizeLl, @NonNull TextView apartmentSizeTv,
      @NonNull TitleToolbarCommonBinding apartmentTitle, @NonNull LinearLayout apartmentTypeLl,
      @NonNull TextView apartmentTypeTv, @NonNull TextView apartmentVillageAvailableTv,
      @NonNull TextView apartmentVillageCotenancyTv, @NonNull LinearLayout apartmentVillageLl,
      @NonNull TextView apartmentVillageTotalTv, @NonNull TextView apartmentVillageTv) {
    this.rootView = rootView;
    this.apartmentCardIDEt = apartmentCardIDEt;
    this.apartmentCohabitLl = apartmentCohabitLl;
    this.apartmentCohabitRv = apartmentCohabitRv;
    this.apartmentCohabitTv = apartmentCohabitTv;
    this.apartmentCommitBtn = apartmentCommitBtn;
    this.apartmentMessageEt = apartmentMessageEt;
    this.apartmentNameEt = apartmentNameEt;
    this.apartmentPhoneEt = apartmentPhoneEt;
    this.apartmentSexLl = apartmentSexLl;
    this.apartmentSexTv = apartmentSexTv;
    this.apartmentSizeLl = apartmentSizeLl;
    this.apartmentSizeTv = apartmentSizeTv;
    this.apartmentTitle = apartmentTitle;
    this.apartmentTypeLl = apartmentTypeLl;
    this.apartmentTypeTv = apartmentTypeTv;
    this.apartmentVillageAvailableTv = apartmentVillageAvailableTv;
    this.apartmentVillageCotenancyTv = apartmentVillageCotenancyTv;
    this.apartmentVillageLl = apartmentVillageLl;
    this.apartmentVillageTotalTv = apartmentVillageTotalTv;
    this.apartmentVillageTv = apartmentVillageTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type; this is the view a
   * caller displays or adds to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root receives matching layout params; attaching
   * is done by hand with addView, only when attachToParent is true, and that case requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws when the tree may already sit in the
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the fixed order below and builds the binding
   * only if all are found. The labelled block lets any failed lookup jump to the error path while
   * id still holds the failing id. For example, if apartment_name_et is absent, the card ID,
   * cohabit, commit and message views pass and the error names apartment_name_et.
   */
  @NonNull
  public static ActivityApartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before its lookup; moving an assignment after its lookup would make
      // the error report the previous id.
      id = R.id.apartment_cardID_et;
      EditText apartmentCardIDEt = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCardIDEt == null) {
        break missingId;
      }

      id = R.id.apartment_cohabit_ll;
      LinearLayout apartmentCohabitLl = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCohabitLl == null) {
        break missingId;
      }

      id = R.id.apartment_cohabit_rv;
      RecyclerView apartmentCohabitRv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCohabitRv == null) {
        break missingId;
      }

      id = R.id.apartment_cohabit_tv;
      TextView apartmentCohabitTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCohabitTv == null) {
        break missingId;
      }

      id = R.id.apartment_commit_btn;
      Button apartmentCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCommitBtn == null) {
        break missingId;
      }

      id = R.id.apartment_message_et;
      EditText apartmentMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (apartmentMessageEt == null) {
        break missingId;
      }

      id = R.id.apartment_name_et;
      EditText apartmentNameEt = ViewBindings.findChildViewById(rootView, id);
      if (apartmentNameEt == null) {
        break missingId;
      }

      id = R.id.apartment_phone_et;
      EditText apartmentPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (apartmentPhoneEt == null) {
        break missingId;
      }

      id = R.id.apartment_sex_ll;
      LinearLayout apartmentSexLl = ViewBindings.findChildViewById(rootView, id);
      if (apartmentSexLl == null) {
        break missingId;
      }

      id = R.id.apartment_sex_tv;
      TextView apartmentSexTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentSexTv == null) {
        break missingId;
      }

      id = R.id.apartment_size_ll;
      LinearLayout apartmentSizeLl = ViewBindings.findChildViewById(rootView, id);
      if (apartmentSizeLl == null) {
        break missingId;
      }

      id = R.id.apartment_size_tv;
      TextView apartmentSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentSizeTv == null) {
        break missingId;
      }

      id = R.id.apartment_title;
      // Fetched as a plain View and turned into its own binding only after the null check passes.
      View apartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (apartmentTitle == null) {
        break missingId;
      }
      // Any exception from TitleToolbarCommonBinding.bind propagates from here, before the
      // remaining ids are checked.
      TitleToolbarCommonBinding binding_apartmentTitle = TitleToolbarCommonBinding.bind(apartmentTitle);

      id = R.id.apartment_type_ll;
      LinearLayout apartmentTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (apartmentTypeLl == null) {
        break missingId;
      }

      id = R.id.apartment_type_tv;
      TextView apartmentTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentTypeTv == null) {
        break missingId;
      }

      id = R.id.apartment_village_available_tv;
      TextView apartmentVillageAvailableTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentVillageAvailableTv == null) {
        break missingId;
      }

      id = R.id.apartment_village_cotenancy_tv;
      TextView apartmentVillageCotenancyTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentVillageCotenancyTv == null) {
        break missingId;
      }

      id = R.id.apartment_village_ll;
      LinearLayout apartmentVillageLl = ViewBindings.findChildViewById(rootView, id);
      if (apartmentVillageLl == null) {
        break missingId;
      }

      id = R.id.apartment_village_total_tv;
      TextView apartmentVillageTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentVillageTotalTv == null) {
        break missingId;
      }

      id = R.id.apartment_village_tv;
      TextView apartmentVillageTv = ViewBindings.findChildViewById(rootView, id);
      if (apartmentVillageTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityApartmentBinding((LinearLayout) rootView, apartmentCardIDEt,
          apartmentCohabitLl, apartmentCohabitRv, apartmentCohabitTv, apartmentCommitBtn,
          apartmentMessageEt, apartmentNameEt, apartmentPhoneEt, apartmentSexLl, apartmentSexTv,
          apartmentSizeLl, apartmentSizeTv, binding_apartmentTitle, apartmentTypeLl, apartmentTypeTv,
          apartmentVillageAvailableTv, apartmentVillageCotenancyTv, apartmentVillageLl,
          apartmentVillageTotalTv, apartmentVillageTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message then reads, for example, "Missing required view with ID:
    // <package>:id/apartment_name_et".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
