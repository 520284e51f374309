package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * <p>
 * 此类使用 view binding 为 res/layout/guide_view01.xml 文件的每个视图缓存查找。
 * </p>
 * Instead of the constructor, use the {@link #inflate(LayoutInflater)}
 * method to get an instance of this object.
 */
public final class GuideView01Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guide1;

  private GuideView01Binding(@NonNull RelativeLayout rootView, @NonNull ImageView guide1) {
    this.rootView = rootView;
    this.guide1 = guide1;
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
   * 给定的布局膨胀一个GuideView01Binding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @return 一个GuideView01Binding对象。
   */
  @NonNull
  public static GuideView01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 给定的布局膨胀一个GuideView01Binding对象。
   *
   * @param inflater  LayoutInflater用于actual使用layout
   * @param parent    ViewGroup hosting the view
   * @param attachToParent whether the inflated hierarchy should be attached to parent
   * @return 一个GuideView01Binding对象。
   */
  @NonNull
  public static GuideView01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.guide_view01, parent, false);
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
   * @return 一个GuideView01Binding对象。
   */
  @NonNull
  public static GuideView01Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing guide_1 breaks out with its id kept for the error message.
    missingId: {
      id = R.id.guide_1;
      ImageView guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new GuideView01Binding((RelativeLayout) rootView, guide1);
    }
    // Only reached on a failed lookup; the message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
