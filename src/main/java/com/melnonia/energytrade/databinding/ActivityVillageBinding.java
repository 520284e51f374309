/*
 * Binds the views of the activity_village layout: a loading/empty block, a list and a village
 * title toolbar. inflate builds the tree and defers to bind. bind returns an instance only when
 * all three are found, so every field is non-null. The loading block and the title are held as
 * nested bindings, so their own child views are reached through those objects.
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

public final class ActivityVillageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingEmptyBinding loadingEmptyLl;

  @NonNull
  public final RecyclerView villageRv;

  @NonNull
  public final TitleToolbarVillageBinding villageTitle;

  /**
   * Private; bind calls this only after every lookup and nested bind has succeeded.
   */
  private ActivityVillageBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingEmptyBinding loadingEmptyLl, @NonNull RecyclerView villageRv,
      @NonNull TitleToolbarVillageBinding villageTitle) {
    this.rootView = rootView;
    this.loadingEmptyLl = loadingEmptyLl;
    this.villageRv = villageRv;
    this.villageTitle = villageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_village, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVillageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loading_empty_ll;
      // Taken as a plain View; LoadingEmptyBinding.bind below handles the included layout's
      // structure.
      View loadingEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLl == null) {
        break missingId;
      }
      // The nested bind checks the included block's children and can throw before village_rv is
      // looked up.
      LoadingEmptyBinding binding_loadingEmptyLl = LoadingEmptyBinding.bind(loadingEmptyLl);

      id = R.id.village_rv;
      // Only found here; the list shows nothing until the caller sets an adapter and layout
      // manager.
      RecyclerView villageRv = ViewBindings.findChildViewById(rootView, id);
      if (villageRv == null) {
        break missingId;
      }

      id = R.id.village_title;
      View villageTitle = ViewBindings.findChildViewById(rootView, id);
      if (villageTitle == null) {
        break missingId;
      }
      // The title toolbar gets its own binding, which checks that toolbar's children.
      TitleToolbarVillageBinding binding_villageTitle = TitleToolbarVillageBinding.bind(villageTitle);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityVillageBinding((LinearLayout) rootView, binding_loadingEmptyLl, villageRv,
          binding_villageTitle);
    }
    // id holds the first id not found, for example village_rv if only the list is absent;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
