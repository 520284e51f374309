/*
 * Wraps the bind-customer layout, rooted in a MyNestedScrollView, and exposes twelve child views:
 * buttons, text fields, two RecyclerViews, a switch and an image. The inflate methods build the
 * tree and pass it to bind. Bind looks up the children in a fixed order, returns a binding only
 * when every one is present, and otherwise throws naming the first id it could not find. Because
 * the constructor is private, every instance has all twelve fields non-null.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

import ke.core.widget.MyNestedScrollView;

public final class FragmentBindCustomerBinding implements ViewBinding {
  /**
   * getRoot returns this typed as MyNestedScrollView, so bind casts the incoming view to that
   * class and throws ClassCastException for any other root type.
   */
  @NonNull
  private final MyNestedScrollView rootView;

  @NonNull
  public final Button bindCustomerButton;

  @NonNull
  public final TextView bindCustomerCodeTv;

  @NonNull
  public final RecyclerView bindCustomerCohabitantRv;

  @NonNull
  public final RecyclerView bindCustomerFastNameRv;

  @NonNull
  public final TextView bindCustomerGetMessageTv;

  @NonNull
  public final EditText bindCustomerGroupNameEt;

  @NonNull
  public final TextView bindCustomerLocationTv;

  @NonNull
  public final EditText bindCustomerMessageEt;

  @NonNull
  public final TextView bindCustomerMobileTv;

  @NonNull
  public final TextView bindCustomerNameTv;

  @NonNull
  public final Switch bindCustomerSwitch;

  @NonNull
  public final ImageView groupNameClearIv;

  /**
   * Private, so instances come only from bind, after each of the twelve lookups has succeeded.
   */
  private FragmentBindCustomerBinding(@NonNull MyNestedScrollView rootView,
      @NonNull Button bindCustomerButton, @NonNull TextView bindCustomerCodeTv,
      @NonNull RecyclerView bindCustomerCohabitantRv,
      @NonNull RecyclerView bindCustomerFastNameRv,
      @NonNull TextView bindCustomerGetMessageTv,
      @NonNull EditText bindCustomerGroupNameEt,
      @NonNull TextView bindCustomerLocationTv,
      @NonNull EditText bindCustomerMessageEt,
      @NonNull TextView bindCustomerMobileTv,
      @NonNull TextView bindCustomerNameTv,
      @NonNull Switch bindCustomerSwitch,
      @NonNull ImageView groupNameClearIv) {
    this.rootView = rootView;
    this.bindCustomerButton = bindCustomerButton;
    this.bindCustomerCodeTv = bindCustomerCodeTv;
    this.bindCustomerCohabitantRv = bindCustomerCohabitantRv;
    this.bindCustomerFastNameRv = bindCustomerFastNameRv;
    this.bindCustomerGetMessageTv = bindCustomerGetMessageTv;
    this.bindCustomerGroupNameEt = bindCustomerGroupNameEt;
    this.bindCustomerLocationTv = bindCustomerLocationTv;
    this.bindCustomerMessageEt = bindCustomerMessageEt;
    this.bindCustomerMobileTv = bindCustomerMobileTv;
    this.bindCustomerNameTv = bindCustomerNameTv;
    this.bindCustomerSwitch = bindCustomerSwitch;
    this.groupNameClearIv = groupNameClearIv;
  }

  @Override
  @NonNull
  public MyNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach. The block below attaches
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindCustomerBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names the view that
      // was not found. If both the button and the switch were missing, the message would name the
      // button, because it is checked first.
      id = R.id.bind_customer_button;
      Button bindCustomerButton = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerButton == null) {
        break missingId;
      }

      id = R.id.bind_customer_code_tv;
      TextView bindCustomerCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerCodeTv == null) {
        break missingId;
      }

      id = R.id.bind_customer_cohabitant_rv;
      RecyclerView bindCustomerCohabitantRv = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerCohabitantRv == null) {
        break missingId;
      }

      id = R.id.bind_customer_fast_name_rv;
      RecyclerView bindCustomerFastNameRv = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerFastNameRv == null) {
        break missingId;
      }

      id = R.id.bind_customer_get_message_tv;
      TextView bindCustomerGetMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerGetMessageTv == null) {
        break missingId;
      }

      id = R.id.bind_customer_group_name_et;
      EditText bindCustomerGroupNameEt = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerGroupNameEt == null) {
        break missingId;
      }

      id = R.id.bind_customer_location_tv;
      TextView bindCustomerLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerLocationTv == null) {
        break missingId;
      }

      id = R.id.bind_customer_message_et;
      EditText bindCustomerMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerMessageEt == null) {
        break missingId;
      }

      id = R.id.bind_customer_mobile_tv;
      TextView bindCustomerMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerMobileTv == null) {
        break missingId;
      }

      id = R.id.bind_customer_name_tv;
      TextView bindCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerNameTv == null) {
        break missingId;
      }

      id = R.id.bind_customer_switch;
      Switch bindCustomerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bindCustomerSwitch == null) {
        break missingId;
      }

      id = R.id.group_name_clear_iv;
      ImageView groupNameClearIv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameClearIv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. This return is the only way out of the block
      // without a break, so the lines after the block run only on failure.
      return new FragmentBindCustomerBinding((MyNestedScrollView) rootView, bindCustomerButton,
          bindCustomerCodeTv, bindCustomerCohabitantRv, bindCustomerFastNameRv,
          bindCustomerGetMessageTv, bindCustomerGroupNameEt, bindCustomerLocationTv,
          bindCustomerMessageEt, bindCustomerMobileTv, bindCustomerNameTv, bindCustomerSwitch,
          groupNameClearIv);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
