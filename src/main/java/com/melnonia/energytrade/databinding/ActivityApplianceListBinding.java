/*
 * Binds the activity_appliance_list layout, whose views include two swipe-capable recycler lists,
 * a ViewPager with a MagicIndicator, an add icon and the shared title toolbar. inflate creates the
 * tree and hands it to bind. bind checks the six ids in order and throws on the first one missing;
 * only a full set reaches the private constructor. The root must be a LinearLayout.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnonia.energytrade.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityApplianceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addApplianceIv;

  @NonNull
  public final MagicIndicator applianceListIndicator;

  /**
   * Both list fields are typed as SwipeRecyclerView, so the layout must declare that class for
   * these ids or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView applianceListRv;

  @NonNull
  public final SwipeRecyclerView applianceListTempAndHumRv;

  @NonNull
  public final ViewPager applianceListViewPager;

  @NonNull
  public final TitleToolbarCommonBinding applianceTitle;

  private ActivityApplianceListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addApplianceIv, @NonNull MagicIndicator applianceListIndicator,
      @NonNull SwipeRecyclerView applianceListRv,
      @NonNull SwipeRecyclerView applianceListTempAndHumRv, @NonNull ViewPager applianceListViewPager,
      @NonNull TitleToolbarCommonBinding applianceTitle) {
    this.rootView = rootView;
    this.addApplianceIv = addApplianceIv;
    this.applianceListIndicator = applianceListIndicator;
    this.applianceListRv = applianceListRv;
    this.applianceListTempAndHumRv = applianceListTempAndHumRv;
    this.applianceListViewPager = applianceListViewPager;
    this.applianceTitle = applianceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplianceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent this fails at addView; otherwise the parent only
   * supplies the root's layout params.
   */
  @NonNull
  public static ActivityApplianceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appliance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplianceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_appliance_iv;
      ImageView addApplianceIv = ViewBindings.findChildViewById(rootView, id);
      if (addApplianceIv == null) {
        break missingId;
      }

      id = R.id.appliance_list_indicator;
      MagicIndicator applianceListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (applianceListIndicator == null) {
        break missingId;
      }

      id = R.id.appliance_list_rv;
      SwipeRecyclerView applianceListRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceListRv == null) {
        break missingId;
      }

      id = R.id.appliance_list_tempAndHum_rv;
      SwipeRecyclerView applianceListTempAndHumRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceListTempAndHumRv == null) {
        break missingId;
      }

      id = R.id.appliance_list_view_pager;
      ViewPager applianceListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (applianceListViewPager == null) {
        break missingId;
      }

      id = R.id.appliance_title;
      View applianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (applianceTitle == null) {
        break missingId;
      }
      // The toolbar view is wrapped by TitleToolbarCommonBinding.bind, and that binding is what
      // the field stores.
      TitleToolbarCommonBinding binding_applianceTitle = TitleToolbarCommonBinding.bind(applianceTitle);

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityApplianceListBinding((LinearLayout) rootView, addApplianceIv,
          applianceListIndicator, applianceListRv, applianceListTempAndHumRv,
          applianceListViewPager, binding_applianceTitle);
    }
    // Only reached by a break, when id holds the failed lookup's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
