/*
 * Holds typed references to the views of the activity_property layout: four LinearLayout entries
 * (apartment, car, repair, retreat) and an included title section kept as a nested binding. The
 * inflate overloads inflate the layout and pass its root to bind, which can also take a root
 * inflated elsewhere. bind checks each id in turn and throws a NullPointerException naming the
 * first that is absent, so a returned instance has all five fields.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four entry fields share the LinearLayout type, so each is told apart only by its id, here
   * property_apartment_ll.
   */
  @NonNull
  public final LinearLayout propertyApartmentLl;

  @NonNull
  public final LinearLayout propertyCarLl;

  @NonNull
  public final LinearLayout propertyRepairLl;

  @NonNull
  public final LinearLayout propertyRetreatLl;

  /**
   * A nested binding made from the child with id property_title, not the child view itself.
   */
  @NonNull
  public final TitleToolbarCommonBinding propertyTitle;

  /**
   * Four consecutive LinearLayout parameters mean a reordering compiles silently; bind passes them
   * in field order.
   */
  private ActivityPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout propertyApartmentLl, @NonNull LinearLayout propertyCarLl,
      @NonNull LinearLayout propertyRepairLl, @NonNull LinearLayout propertyRetreatLl,
      @NonNull TitleToolbarCommonBinding propertyTitle) {
    this.rootView = rootView;
    this.propertyApartmentLl = propertyApartmentLl;
    this.propertyCarLl = propertyCarLl;
    this.propertyRepairLl = propertyRepairLl;
    this.propertyRetreatLl = propertyRetreatLl;
    this.propertyTitle = propertyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params; attachToParent true with a null parent
    // makes the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.property_apartment_ll;
      LinearLayout propertyApartmentLl = ViewBindings.findChildViewById(rootView, id);
      if (propertyApartmentLl == null) {
        break missingId;
      }

      id = R.id.property_car_ll;
      LinearLayout propertyCarLl = ViewBindings.findChildViewById(rootView, id);
      if (propertyCarLl == null) {
        break missingId;
      }

      id = R.id.property_repair_ll;
      LinearLayout propertyRepairLl = ViewBindings.findChildViewById(rootView, id);
      if (propertyRepairLl == null) {
        break missingId;
      }

      id = R.id.property_retreat_ll;
      LinearLayout propertyRetreatLl = ViewBindings.findChildViewById(rootView, id);
      if (propertyRetreatLl == null) {
        break missingId;
      }

      id = R.id.property_title;
      View propertyTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_propertyTitle = TitleToolbarCommonBinding.bind(propertyTitle);

      // Reached only when all five lookups found a view; the root itself must be a LinearLayout
      // for the cast.
      return new ActivityPropertyBinding((LinearLayout) rootView, propertyApartmentLl, propertyCarLl,
          propertyRepairLl, propertyRetreatLl, binding_propertyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
