/*
 * Binds the views of the activity_cohabitant layout to typed, final fields so callers can reach
 * them without doing their own ID lookups. Either inflate overload creates the layout and hands
 * its root to bind, or a caller passes an already inflated root straight to bind. bind looks up
 * every required ID under that root in a fixed order and wraps the title include in its own nested
 * binding. It then builds one immutable instance through the private constructor. The first ID not
 * found stops the lookup and raises a NullPointerException naming that resource, so no instance is
 * ever built with a view missing.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

/**
 * Instances come only from bind, since the constructor is private, and every public field is final
 * and set exactly once there.
 */
public final class ActivityCohabitantBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so ViewBinding callers receive the root with the
   * layout's concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The suffixes 1, 2 and 3 on this and the following groups come from the layout IDs; bind finds
   * each field by its own ID, wherever it sits in the hierarchy, and nothing here links
   * same-numbered views to each other.
   */
  @NonNull
  public final EditText cohabitantCardIDEt1;

  @NonNull
  public final EditText cohabitantCardIDEt2;

  @NonNull
  public final EditText cohabitantCardIDEt3;

  @NonNull
  public final LinearLayout cohabitantClickLl1;

  @NonNull
  public final LinearLayout cohabitantClickLl2;

  @NonNull
  public final LinearLayout cohabitantClickLl3;

  /**
   * The only Button bound here; it is required like every other view, so a layout without
   * cohabitant_commit_btn cannot be bound at all.
   */
  @NonNull
  public final Button cohabitantCommitBtn;

  @NonNull
  public final ImageView cohabitantIv1;

  @NonNull
  public final ImageView cohabitantIv2;

  @NonNull
  public final ImageView cohabitantIv3;

  @NonNull
  public final LinearLayout cohabitantLl1;

  @NonNull
  public final LinearLayout cohabitantLl2;

  @NonNull
  public final LinearLayout cohabitantLl3;

  @NonNull
  public final EditText cohabitantNameEt1;

  @NonNull
  public final EditText cohabitantNameEt2;

  @NonNull
  public final EditText cohabitantNameEt3;

  @NonNull
  public final EditText cohabitantPhoneEt1;

  @NonNull
  public final EditText cohabitantPhoneEt2;

  @NonNull
  public final EditText cohabitantPhoneEt3;

  @NonNull
  public final LinearLayout cohabitantSexLl1;

  @NonNull
  public final LinearLayout cohabitantSexLl2;

  @NonNull
  public final LinearLayout cohabitantSexLl3;

  @NonNull
  public final TextView cohabitantSexTv1;

  @NonNull
  public final TextView cohabitantSexTv2;

  @NonNull
  public final TextView cohabitantSexTv3;

  /**
   * Holds a nested binding rather than a View: bind locates the view with ID cohabitant_title and
   * passes it to TitleToolbarCommonBinding.bind, and the result is stored here.
   */
  @NonNull
  public final TitleToolbarCommonBinding cohabitantTitle;

  /**
   * Stores the arguments unchanged and checks nothing itself, because bind, its only caller, has
   * already rejected every null lookup before calling it.
   */
  private ActivityCohabitantBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cohabitantCardIDEt1, @NonNull EditText cohabitantCardIDEt2,
      @NonNull EditText cohabitantCardIDEt3, @NonNull LinearLayout cohabitantClickLl1,
      @NonNull LinearLayout cohabitantClickLl2, @NonNull LinearLayout cohabitantClickLl3,
      @NonNull Button cohabitantCommitBtn, @NonNull ImageView cohabitantIv1,
      @NonNull ImageView cohabitantIv2, @NonNull ImageView cohabitantIv3,
      @NonNull LinearLayout cohabitantLl1, @NonNull LinearLayout cohabitantLl2,
      @NonNull LinearLayout cohabitantLl3, @NonNull EditText cohabitantNameEt1,
      @NonNull EditText cohabitantNameEt2, @NonNull EditText cohabitantNameEt3,
      @NonNull EditText cohabitantPhoneEt1, @NonNull EditText cohabitantPhoneEt2,
      @NonNull EditText cohabitantPhoneEt3, @NonNull LinearLayout cohabitantSexLl1,
      @NonNull LinearLayout cohabitantSexLl2, @NonNull LinearLayout cohabitantSexLl3,
      @NonNull TextView cohabitantSexTv1, @NonNull TextView cohabitantSexTv2,
      @NonNull TextView cohabitantSexTv3, @NonNull TitleToolbarCommonBinding cohabitantTitle) {
    this.rootView = rootView;
    this.cohabitantCardIDEt1 = cohabitantCardIDEt1;
    this.cohabitantCardIDEt2 = cohabitantCardIDEt2;
    this.cohabitantCardIDEt3 = cohabitantCardIDEt3;
    this.cohabitantClickLl1 = cohabitantClickLl1;
    this.cohabitantClickLl2 = cohabitantClickLl2;
    this.cohabitantClickLl3 = cohabitantClickLl3;
    this.cohabitantCommitBtn = cohabitantCommitBtn;
    this.cohabitantIv1 = cohabitantIv1;
    this.cohabitantIv2 = cohabitantIv2;
    this.cohabitantIv3 = cohabitantIv3;
    this.cohabitantLl1 = cohabitantLl1;
    this.cohabitantLl2 = cohabitantLl2;
    this.cohabitantLl3 = cohabitantLl3;
    this.cohabitantNameEt1 = cohabitantNameEt1;
    this.cohabitantNameEt2 = cohabitantNameEt2;
    this.cohabitantNameEt3 = cohabitantNameEt3;
    this.cohabitantPhoneEt1 = cohabitantPhoneEt1;
    this.cohabitantPhoneEt2 = cohabitantPhoneEt2;
    this.cohabitantPhoneEt3 = cohabitantPhoneEt3;
    this.cohabitantSexLl1 = cohabitantSexLl1;
    this.cohabitantSexLl2 = cohabitantSexLl2;
    this.cohabitantSexLl3 = cohabitantSexLl3;
    this.cohabitantSexTv1 = cohabitantSexTv1;
    this.cohabitantSexTv2 = cohabitantSexTv2;
    this.cohabitantSexTv3 = cohabitantSexTv3;
    this.cohabitantTitle = cohabitantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, which is the top of the inflated tree rather than one of the
    // child fields.
    return rootView;
  }

  @NonNull
  public static ActivityCohabitantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCohabitantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, which is the view bind needs; a given parent still supplies layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.activity_cohabitant, parent, false);
    // Attaching is done separately after inflation; a true flag needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityCohabitantBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call while id still holds
    // the failing ID; for example, if cohabitant_cardID_et2 is absent, the block exits with id set
    // to it and cohabitant_cardID_et3 and everything after are never searched.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.cohabitant_cardID_et1;
      EditText cohabitantCardIDEt1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantCardIDEt1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_cardID_et2;
      EditText cohabitantCardIDEt2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantCardIDEt2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_cardID_et3;
      EditText cohabitantCardIDEt3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantCardIDEt3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_click_ll1;
      LinearLayout cohabitantClickLl1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantClickLl1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_click_ll2;
      LinearLayout cohabitantClickLl2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantClickLl2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_click_ll3;
      LinearLayout cohabitantClickLl3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantClickLl3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_commit_btn;
      Button cohabitantCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantCommitBtn == null) {
        break missingId;
      }

      id = R.id.cohabitant_iv1;
      ImageView cohabitantIv1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantIv1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_iv2;
      ImageView cohabitantIv2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantIv2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_iv3;
      ImageView cohabitantIv3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantIv3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_ll1;
      LinearLayout cohabitantLl1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantLl1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_ll2;
      LinearLayout cohabitantLl2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantLl2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_ll3;
      LinearLayout cohabitantLl3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantLl3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_name_et1;
      EditText cohabitantNameEt1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantNameEt1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_name_et2;
      EditText cohabitantNameEt2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantNameEt2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_name_et3;
      EditText cohabitantNameEt3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantNameEt3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_phone_et1;
      EditText cohabitantPhoneEt1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantPhoneEt1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_phone_et2;
      EditText cohabitantPhoneEt2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantPhoneEt2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_phone_et3;
      EditText cohabitantPhoneEt3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantPhoneEt3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_sex_ll1;
      LinearLayout cohabitantSexLl1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantSexLl1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_sex_ll2;
      LinearLayout cohabitantSexLl2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantSexLl2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_sex_ll3;
      LinearLayout cohabitantSexLl3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantSexLl3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_sex_tv1;
      TextView cohabitantSexTv1 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantSexTv1 == null) {
        break missingId;
      }

      id = R.id.cohabitant_sex_tv2;
      TextView cohabitantSexTv2 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantSexTv2 == null) {
        break missingId;
      }

      id = R.id.cohabitant_sex_tv3;
      TextView cohabitantSexTv3 = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantSexTv3 == null) {
        break missingId;
      }

      id = R.id.cohabitant_title;
      // Fetched as a plain View because the field keeps a binding built from this view, not the
      // view itself.
      View cohabitantTitle = ViewBindings.findChildViewById(rootView, id);
      if (cohabitantTitle == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded; anything the title binding's bind throws
      // passes out of this method unchanged.
      TitleToolbarCommonBinding binding_cohabitantTitle = TitleToolbarCommonBinding.bind(cohabitantTitle);

      // Reached only when all lookups succeeded; the cast requires the root passed to bind to be a
      // LinearLayout.
      return new ActivityCohabitantBinding((LinearLayout) rootView, cohabitantCardIDEt1,
          cohabitantCardIDEt2, cohabitantCardIDEt3, cohabitantClickLl1, cohabitantClickLl2,
          cohabitantClickLl3, cohabitantCommitBtn, cohabitantIv1, cohabitantIv2, cohabitantIv3,
          cohabitantLl1, cohabitantLl2, cohabitantLl3, cohabitantNameEt1, cohabitantNameEt2,
          cohabitantNameEt3, cohabitantPhoneEt1, cohabitantPhoneEt2, cohabitantPhoneEt3,
          cohabitantSexLl1, cohabitantSexLl2, cohabitantSexLl3, cohabitantSexTv1, cohabitantSexTv2,
          cohabitantSexTv3, binding_cohabitantTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for a readable
    // message; it relies on rootView's Resources knowing that ID, and otherwise throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although no null was dereferenced, so code that
    // wants to recover from a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
