/*
 * Holds typed references to the views of the activity_notice_list layout: a RecyclerView plus two
 * included sections held as nested bindings. inflate builds the root view and delegates to bind,
 * and bind can also wrap a root inflated elsewhere. Lookups run in a fixed order and the first
 * missing id ends bind with a NullPointerException naming it.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class ActivityNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  /**
   * Looked up by id notice_list_rv; a view of any other class under that id throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final RecyclerView noticeListRv;

  @NonNull
  public final TitleToolbarCommonBinding noticeListTitle;

  private ActivityNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull RecyclerView noticeListRv,
      @NonNull TitleToolbarCommonBinding noticeListTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.noticeListRv = noticeListRv;
    this.noticeListTitle = noticeListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.notice_list_rv;
      RecyclerView noticeListRv = ViewBindings.findChildViewById(rootView, id);
      if (noticeListRv == null) {
        break missingId;
      }

      id = R.id.notice_list_title;
      View noticeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeListTitle == null) {
        break missingId;
      }
      TitleToolbarCommonBinding binding_noticeListTitle = TitleToolbarCommonBinding.bind(noticeListTitle);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityNoticeListBinding((LinearLayout) rootView, binding_loadingEmptyLl,
          noticeListRv, binding_noticeListTitle);
    }
    // Reached only through a break, with id holding the lookup that failed; e.g. a missing
    // notice_list_title yields a message ending in id/notice_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
