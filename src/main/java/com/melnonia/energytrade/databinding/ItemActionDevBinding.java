package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 此类使用 view binding 为 res/layout/item_action_dev.xml 文件的每个视图缓存查找。
 * </p>
 * Instead of the constructor, use the {@link #inflate(LayoutInflater)}
 * method to get an instance of this object.
 */
public final class ItemActionDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemActionDevImgIv;

  @NonNull
  public final TextView itemActionDevNameTv;

  @NonNull
  public final ImageView itemActionDevSelectIv;

  private ItemActionDevBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemActionDevImgIv, @NonNull TextView itemActionDevNameTv,
      @NonNull ImageView itemActionDevSelectIv) {
    this.rootView = rootView;
    this.itemActionDevImgIv = itemActionDevImgIv;
    this.itemActionDevNameTv = itemActionDevNameTv;
    this.itemActionDevSelectIv = itemActionDevSelectIv;
  }

  /**
   * 返回此绑定包装的layout文件的根视图。
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 给定的布局膨胀一个ItemActionDevBinding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @return 一个ItemActionDevBinding对象。
   */
  @NonNull
  public static ItemActionDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 给定的布局膨胀一个ItemActionDevBinding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @param parent    ViewGroup hosting the view
   * @param attachToParent whether the inflated hierarchy should be attached to parent
   * @return 一个ItemActionDevBinding对象。
   */
  @NonNull
  public static ItemActionDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.item_action_dev, parent, false);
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
   * @return 一个ItemActionDevBinding对象。
   */
  @NonNull
  public static ItemActionDevBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Three lookups run in order; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.item_action_dev_img_iv;
      ImageView itemActionDevImgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemActionDevImgIv == null) {
        break missingId;
      }

      id = R.id.item_action_dev_name_tv;
      TextView itemActionDevNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemActionDevNameTv == null) {
        break missingId;
      }

      id = R.id.item_action_dev_select_iv;
      ImageView itemActionDevSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemActionDevSelectIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemActionDevBinding((LinearLayout) rootView, itemActionDevImgIv,
          itemActionDevNameTv, itemActionDevSelectIv);
    }
    // Only reached on a failed lookup; the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
