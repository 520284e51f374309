package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * <p>
 * 此类使用 view binding 为 res/layout/item_action.xml 文件的每个视图缓存查找。
 * </p>
 * Instead of the constructor, use the {@link #inflate(LayoutInflater)}
 * method to get an instance of this object.
 */
public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemActionClassLl;

  @NonNull
  public final TextView itemActionDevTv;

  @NonNull
  public final ImageView itemActionIv;

  @NonNull
  public final TextView itemActionTv;

  private ItemActionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemActionClassLl, @NonNull TextView itemActionDevTv,
      @NonNull ImageView itemActionIv, @NonNull TextView itemActionTv) {
    this.rootView = rootView;
    this.itemActionClassLl = itemActionClassLl;
    this.itemActionDevTv = itemActionDevTv;
    this.itemActionIv = itemActionIv;
    this.itemActionTv = itemActionTv;
  }

  /**
   * 返回此绑定包装的layout文件的根视图。
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 给定的布局膨胀一个ItemActionBinding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @return 一个ItemActionBinding对象。
   */
  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 给定的布局膨胀一个ItemActionBinding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @param parent    ViewGroup hosting the view
   * @param attachToParent whether the inflated hierarchy should be attached to parent
   * @return 一个ItemActionBinding对象。
   */
  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the explicit addView below; row layouts are usually
    // inflated with a parent for layout params but not attached.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将给定的根视图绑定为此布局的绑定对象。
   * 找不到必需的子视图时抛出 NullPointerException。
   *
   * @param rootView 布局实例
   * @return 一个ItemActionBinding对象。
   */
  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Four lookups run in order; the first null breaks out with id naming that view, and later
    // views are not checked.
    missingId: {
      id = R.id.item_action_class_ll;
      LinearLayout itemActionClassLl = ViewBindings.findChildViewById(rootView, id);
      if (itemActionClassLl == null) {
        break missingId;
      }

      id = R.id.item_action_dev_tv;
      TextView itemActionDevTv = ViewBindings.findChildViewById(rootView, id);
      if (itemActionDevTv == null) {
        break missingId;
      }

      id = R.id.item_action_iv;
      ImageView itemActionIv = ViewBindings.findChildViewById(rootView, id);
      if (itemActionIv == null) {
        break missingId;
      }

      id = R.id.item_action_tv;
      TextView itemActionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemActionTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemActionBinding((FrameLayout) rootView, itemActionClassLl, itemActionDevTv,
          itemActionIv, itemActionTv);
    }
    // Only reached on a failed lookup; the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
