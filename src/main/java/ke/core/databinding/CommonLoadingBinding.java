/*
 * Gives typed access to the views of the common loading layout, which are a message text and a
 * loading indicator. Either inflate method builds the layout and passes its root to bind. bind
 * looks up each required child by ID and stores it in a final field. It checks the views in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that ID's resource.
 */
package ke.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.core.R;
import ke.core.loadingView.AVLoadingIndicatorView;

public final class CommonLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogWaitContent;

  public final AVLoadingIndicatorView rotateLoading;

  private CommonLoadingBinding(LinearLayout rootView, TextView dialogWaitContent,
      AVLoadingIndicatorView rotateLoading) {
    this.rootView = rootView;
    this.dialogWaitContent = dialogWaitContent;
    this.rotateLoading = rotateLoading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters;
    // attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_wait_content;
      TextView dialogWaitContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogWaitContent == null) {
        break missingId;
      }

      id = R.id.rotate_loading;
      AVLoadingIndicatorView rotateLoading = ViewBindings.findChildViewById(rootView, id);
      if (rotateLoading == null) {
        break missingId;
      }

      return new CommonLoadingBinding((LinearLayout) rootView, dialogWaitContent, rotateLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
