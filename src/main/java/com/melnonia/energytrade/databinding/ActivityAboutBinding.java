/*
 * Holds typed references to the views of the about screen layout: a linear root, an included title
 * toolbar wrapped in its own binding, and a version text view. inflate builds the layout and hands
 * it to bind. bind looks up each required child by id and throws as soon as one is absent.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleToolbarCommonBinding aboutTitle;

  @NonNull
  public final TextView aboutVersionTv;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TitleToolbarCommonBinding aboutTitle, @NonNull TextView aboutVersionTv) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.aboutVersionTv = aboutVersionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done here instead, so a null parent
    // combined with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id first so that, on a miss, the exit below can report which view
      // was absent.
      id = R.id.about_title;
      View aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }
      // The included toolbar view gets its own binding, which checks that toolbar's own children.
      TitleToolbarCommonBinding binding_aboutTitle = TitleToolbarCommonBinding.bind(aboutTitle);

      id = R.id.about_version_tv;
      TextView aboutVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must receive the root of this exact layout.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_aboutTitle, aboutVersionTv);
    }
    // Reached only through a break, with id holding the first missing view, whose resource name
    // goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
