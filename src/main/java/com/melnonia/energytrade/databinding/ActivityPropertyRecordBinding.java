/*
 * Holds typed references to the views of the activity_property_record layout: a MagicIndicator, a
 * ViewPager and an included title section held as a nested binding. inflate builds the root and
 * passes it to bind, which can also wrap a root inflated elsewhere. bind resolves the three
 * children in a fixed order and throws a NullPointerException naming the first missing id, so
 * every field of a returned instance is set.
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
import androidx.viewpager.widget.ViewPager;

import com.melnonia.energytrade.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPropertyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id property_record_indicator; this binding only holds it next to the ViewPager and
   * does not connect the two.
   */
  @NonNull
  public final MagicIndicator propertyRecordIndicator;

  @NonNull
  public final TitleToolbarCommonBinding propertyRecordTitle;

  @NonNull
  public final ViewPager propertyRecordViewpager;

  private ActivityPropertyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator propertyRecordIndicator,
      @NonNull TitleToolbarCommonBinding propertyRecordTitle,
      @NonNull ViewPager propertyRecordViewpager) {
    this.rootView = rootView;
    this.propertyRecordIndicator = propertyRecordIndicator;
    this.propertyRecordTitle = propertyRecordTitle;
    this.propertyRecordViewpager = propertyRecordViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; the attach step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_property_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.property_record_indicator;
      MagicIndicator propertyRecordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (propertyRecordIndicator == null) {
        break missingId;
      }

      id = R.id.property_record_title;
      View propertyRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyRecordTitle == null) {
        break missingId;
      }
      // The title is wrapped as soon as it is found, before the ViewPager lookup, so that wrapping
      // runs even if the ViewPager turns out to be missing.
      TitleToolbarCommonBinding binding_propertyRecordTitle = TitleToolbarCommonBinding.bind(propertyRecordTitle);

      id = R.id.property_record_viewpager;
      ViewPager propertyRecordViewpager = ViewBindings.findChildViewById(rootView, id);
      if (propertyRecordViewpager == null) {
        break missingId;
      }

      return new ActivityPropertyRecordBinding((LinearLayout) rootView, propertyRecordIndicator,
          binding_propertyRecordTitle, propertyRecordViewpager);
    }
    // Example: a layout lacking property_record_viewpager passes the first two lookups and
    // produces a message ending in id/property_record_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
