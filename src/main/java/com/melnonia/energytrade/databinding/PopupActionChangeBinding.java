/*
 * Binds the popup_action_change layout, a RelativeLayout root holding two TextViews, two
 * LinearLayouts, four NumberPickers and an EditText, each exposed as a public final field. inflate
 * produces the view tree and passes it to bind, which looks up the nine children one after another
 * and constructs the binding only after all are found. The private constructor is reached solely
 * from bind, so every field is set once to a non-null view from this root.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupActionChangeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView popupActionChangeCancelBtn;

    @NonNull
    public final LinearLayout popupActionChangeDelayLl;

    @NonNull
    public final NumberPicker popupActionChangeDevStateNp;

    @NonNull
    public final NumberPicker popupActionChangeHourNp;

    @NonNull
    public final NumberPicker popupActionChangeMinNp;

    @NonNull
    public final EditText popupActionChangeNoticeContent;

    @NonNull
    public final LinearLayout popupActionChangeNoticeLl;

    @NonNull
    public final TextView popupActionChangeOkBtn;

    @NonNull
    public final NumberPicker popupActionChangeSecondNp;

    private PopupActionChangeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView popupActionChangeCancelBtn,
            @NonNull LinearLayout popupActionChangeDelayLl,
            @NonNull NumberPicker popupActionChangeDevStateNp,
            @NonNull NumberPicker popupActionChangeHourNp,
            @NonNull NumberPicker popupActionChangeMinNp,
            @NonNull EditText popupActionChangeNoticeContent,
            @NonNull LinearLayout popupActionChangeNoticeLl,
            @NonNull TextView popupActionChangeOkBtn,
            @NonNull NumberPicker popupActionChangeSecondNp) {
        this.rootView = rootView;
        this.popupActionChangeCancelBtn = popupActionChangeCancelBtn;
        this.popupActionChangeDelayLl = popupActionChangeDelayLl;
        this.popupActionChangeDevStateNp = popupActionChangeDevStateNp;
        this.popupActionChangeHourNp = popupActionChangeHourNp;
        this.popupActionChangeMinNp = popupActionChangeMinNp;
        this.popupActionChangeNoticeContent = popupActionChangeNoticeContent;
        this.popupActionChangeNoticeLl = popupActionChangeNoticeLl;
        this.popupActionChangeOkBtn = popupActionChangeOkBtn;
        this.popupActionChangeSecondNp = popupActionChangeSecondNp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupActionChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupActionChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the popup root, not the parent, is returned. The manual addView
        // below gives the same attached result while keeping that return value.
        View root = inflater.inflate(R.layout.popup_action_change, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupActionChangeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id, so when one returns null and breaks out, id names that
        // view. For example, if the cancel button is found but popup_action_change_delay_ll is
        // not, the exception names the delay_ll id and the remaining seven views are never looked
        // up.
        missingId: {
            id = R.id.popup_action_change_cancel_btn;
            TextView popupActionChangeCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeCancelBtn == null) {
                break missingId;
            }

            id = R.id.popup_action_change_delay_ll;
            LinearLayout popupActionChangeDelayLl = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeDelayLl == null) {
                break missingId;
            }

            id = R.id.popup_action_change_dev_state_np;
            // The generic findChildViewById result is cast to NumberPicker on assignment, so a
            // view of another type under this id throws ClassCastException instead of reaching the
            // null check.
            NumberPicker popupActionChangeDevStateNp = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeDevStateNp == null) {
                break missingId;
            }

            id = R.id.popup_action_change_hour_np;
            NumberPicker popupActionChangeHourNp = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeHourNp == null) {
                break missingId;
            }

            id = R.id.popup_action_change_min_np;
            NumberPicker popupActionChangeMinNp = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeMinNp == null) {
                break missingId;
            }

            id = R.id.popup_action_change_notice_content;
            // The same applies to the EditText: a different widget type under
            // popup_action_change_notice_content fails at this assignment.
            EditText popupActionChangeNoticeContent = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeNoticeContent == null) {
                break missingId;
            }

            id = R.id.popup_action_change_notice_ll;
            LinearLayout popupActionChangeNoticeLl = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeNoticeLl == null) {
                break missingId;
            }

            id = R.id.popup_action_change_ok_btn;
            TextView popupActionChangeOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeOkBtn == null) {
                break missingId;
            }

            id = R.id.popup_action_change_second_np;
            NumberPicker popupActionChangeSecondNp = ViewBindings.findChildViewById(rootView, id);
            if (popupActionChangeSecondNp == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. The four NumberPickers
            // share a type, so swapping two of them still compiles but binds the wrong pickers to
            // the fields.
            return new PopupActionChangeBinding((RelativeLayout) rootView,
                    popupActionChangeCancelBtn, popupActionChangeDelayLl, popupActionChangeDevStateNp,
                    popupActionChangeHourNp, popupActionChangeMinNp, popupActionChangeNoticeContent,
                    popupActionChangeNoticeLl, popupActionChangeOkBtn, popupActionChangeSecondNp);
        }
        // getResourceName gives the package:type/entry form of id for the message. The exception
        // type is NullPointerException even though no null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
