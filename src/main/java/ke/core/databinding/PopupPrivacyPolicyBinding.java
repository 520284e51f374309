/*
 * Gives typed access to the privacy policy popup: a content text plus agree and disagree texts,
 * held under a RelativeLayout root. inflate builds the layout and delegates to bind, which looks
 * up the three children in order and throws a NullPointerException naming the first absent ID.
 */
package ke.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.core.R;

public final class PopupPrivacyPolicyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView popupPrivacyPolicyAgreeTv;

  public final TextView popupPrivacyPolicyContentTv;

  public final TextView popupPrivacyPolicyDisagreeTv;

  private PopupPrivacyPolicyBinding(RelativeLayout rootView, TextView popupPrivacyPolicyAgreeTv,
      TextView popupPrivacyPolicyContentTv, TextView popupPrivacyPolicyDisagreeTv) {
    this.rootView = rootView;
    this.popupPrivacyPolicyAgreeTv = popupPrivacyPolicyAgreeTv;
    this.popupPrivacyPolicyContentTv = popupPrivacyPolicyContentTv;
    this.popupPrivacyPolicyDisagreeTv = popupPrivacyPolicyDisagreeTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopupPrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below attaches the root once, so
    // the inflater does not attach it a second time.
    View root = inflater.inflate(R.layout.popup_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, since the children are searched beneath it and it is
   * cast to RelativeLayout on success.
   */
  public static PopupPrivacyPolicyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popup_privacy_policy_agree_tv;
      TextView popupPrivacyPolicyAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (popupPrivacyPolicyAgreeTv == null) {
        break missingId;
      }

      id = R.id.popup_privacy_policy_content_tv;
      TextView popupPrivacyPolicyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popupPrivacyPolicyContentTv == null) {
        break missingId;
      }

      id = R.id.popup_privacy_policy_disagree_tv;
      TextView popupPrivacyPolicyDisagreeTv = ViewBindings.findChildViewById(rootView, id);
      if (popupPrivacyPolicyDisagreeTv == null) {
        break missingId;
      }

      return new PopupPrivacyPolicyBinding((RelativeLayout) rootView, popupPrivacyPolicyAgreeTv,
          popupPrivacyPolicyContentTv, popupPrivacyPolicyDisagreeTv);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
