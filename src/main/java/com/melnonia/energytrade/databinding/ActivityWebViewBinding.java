/*
 * Binds the views of the activity_web_view layout: a common title toolbar and a WebView. inflate
 * builds the view tree and passes its root to bind. bind returns an instance only when both views
 * are found, so both public fields are non-null. The toolbar is held as a nested binding.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleToolbarCommonBinding webViewTitle;

  @NonNull
  public final WebView webviewContentWebview;

  /**
   * Private, so every instance comes from bind with both references already checked.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull TitleToolbarCommonBinding webViewTitle, @NonNull WebView webviewContentWebview) {
    this.rootView = rootView;
    this.webViewTitle = webViewTitle;
    this.webviewContentWebview = webviewContentWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than parent; parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.web_view_title;
      // The title is checked before the WebView, so if both are missing the message names
      // web_view_title.
      View webViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewTitle == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and can throw before the WebView is
      // looked up.
      TitleToolbarCommonBinding binding_webViewTitle = TitleToolbarCommonBinding.bind(webViewTitle);

      id = R.id.webview_content_webview;
      // A view with this id that is not a WebView throws ClassCastException on assignment rather
      // than counting as missing.
      WebView webviewContentWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewContentWebview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type getRoot returns.
      return new ActivityWebViewBinding((LinearLayout) rootView, binding_webViewTitle,
          webviewContentWebview);
    }
    // id holds the first id that was not found; getResourceName turns it into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
