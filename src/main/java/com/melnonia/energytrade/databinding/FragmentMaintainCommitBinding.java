/*
 * Holds direct references to the maintain-commit form views under a LinearLayout root: one Button
 * and three EditTexts. The inflate overloads create the view tree and hand its root to bind, and
 * bind can also wrap a tree that was inflated elsewhere. bind resolves all four ids before it
 * calls the private constructor, so a returned binding has every view field set.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class FragmentMaintainCommitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button maintainCommitButton;

  @NonNull
  public final EditText maintainDescEt;

  @NonNull
  public final EditText maintainLinkManEt;

  @NonNull
  public final EditText maintainLinkMobileEt;

  private FragmentMaintainCommitBinding(@NonNull LinearLayout rootView,
      @NonNull Button maintainCommitButton, @NonNull EditText maintainDescEt,
      @NonNull EditText maintainLinkManEt, @NonNull EditText maintainLinkMobileEt) {
    this.rootView = rootView;
    this.maintainCommitButton = maintainCommitButton;
    this.maintainDescEt = maintainDescEt;
    this.maintainLinkManEt = maintainLinkManEt;
    this.maintainLinkMobileEt = maintainLinkMobileEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintainCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind receives the layout's own root. Attaching is
    // done separately and needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_maintain_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintainCommitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id naming exactly the view that was
    // absent. For example, if maintain_desc_et is missing, the button lookup has already passed
    // and id holds R.id.maintain_desc_et.
    missingId: {
      id = R.id.maintain_commit_button;
      Button maintainCommitButton = ViewBindings.findChildViewById(rootView, id);
      if (maintainCommitButton == null) {
        break missingId;
      }

      id = R.id.maintain_desc_et;
      EditText maintainDescEt = ViewBindings.findChildViewById(rootView, id);
      if (maintainDescEt == null) {
        break missingId;
      }

      id = R.id.maintain_link_man_et;
      EditText maintainLinkManEt = ViewBindings.findChildViewById(rootView, id);
      if (maintainLinkManEt == null) {
        break missingId;
      }

      id = R.id.maintain_link_mobile_et;
      EditText maintainLinkMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (maintainLinkMobileEt == null) {
        break missingId;
      }

      // The root is cast only after all four views are found. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new FragmentMaintainCommitBinding((LinearLayout) rootView, maintainCommitButton,
          maintainDescEt, maintainLinkManEt, maintainLinkMobileEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
