package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * <p>
 * 此类使用 view binding 为 res/layout/guide_view03.xml 文件的每个视图缓存查找。
 * </p>
 * Instead of the constructor, use the {@link #inflate(LayoutInflater)}
 * method to get an instance of this object.
 */
public final class GuideView03Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guide3;

  @NonNull
  public final TextView startBtn;

  private GuideView03Binding(@NonNull RelativeLayout rootView, @NonNull ImageView guide3,
      @NonNull TextView startBtn) {
    this.rootView = rootView;
    this.guide3 = guide3;
    this.startBtn = startBtn;
  }

  /**
   * 返回此绑定包装的layout文件的根视图。
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * 给定的布局膨胀一个GuideView03Binding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @return 一个GuideView03Binding对象。
   */
  @NonNull
  public static GuideView03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 给定的布局膨胀一个GuideView03Binding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @param parent    ViewGroup hosting the view
   * @param attachToParent whether the inflated hierarchy should be attached to parent
   * @return 一个GuideView03Binding对象。
   */
  @NonNull
  public static GuideView03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.guide_view03, parent, false);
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
   * @return 一个GuideView03Binding对象。
   */
  @NonNull
  public static GuideView03Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first missing view; id then names that view, so guide_3
    // is reported before startBtn.
    missingId: {
      id = R.id.guide_3;
      ImageView guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      // startBtn is bound as a TextView; the layout must declare it as a TextView or subclass.
      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new GuideView03Binding((RelativeLayout) rootView, guide3, startBtn);
    }
    // Only reached on a failed lookup; the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
