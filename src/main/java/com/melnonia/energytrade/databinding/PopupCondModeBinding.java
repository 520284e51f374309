/*
 * Binds the popup_cond_mode layout: a RelativeLayout root holding one NumberPicker and two
 * TextViews, each exposed as a public final field. inflate produces the tree and hands it to bind,
 * which finds all three children before the private constructor runs. Callers therefore get either
 * a complete binding or an exception naming the first missing view.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupCondModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView popupCondModeCancelBtn;

    @NonNull
    public final NumberPicker popupCondModeNp;

    @NonNull
    public final TextView popupCondModeOkBtn;

    private PopupCondModeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView popupCondModeCancelBtn, @NonNull NumberPicker popupCondModeNp,
            @NonNull TextView popupCondModeOkBtn) {
        this.rootView = rootView;
        this.popupCondModeCancelBtn = popupCondModeCancelBtn;
        this.popupCondModeNp = popupCondModeNp;
        this.popupCondModeOkBtn = popupCondModeOkBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCondModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCondModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the root itself is returned. The parent is then added
        // to by hand only when attachToParent is true, which requires it to be non-null.
        View root = inflater.inflate(R.layout.popup_cond_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCondModeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go cancel button, picker, ok button. If the picker is absent, id still holds
        // R.id.popup_cond_mode_np at the break, and the ok button is never looked up.
        missingId: {
            id = R.id.popup_cond_mode_cancel_btn;
            TextView popupCondModeCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupCondModeCancelBtn == null) {
                break missingId;
            }

            id = R.id.popup_cond_mode_np;
            // The assignment casts the generic result to NumberPicker, so a wrong widget type
            // under this id throws ClassCastException.
            NumberPicker popupCondModeNp = ViewBindings.findChildViewById(rootView, id);
            if (popupCondModeNp == null) {
                break missingId;
            }

            id = R.id.popup_cond_mode_ok_btn;
            TextView popupCondModeOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupCondModeOkBtn == null) {
                break missingId;
            }

            return new PopupCondModeBinding((RelativeLayout) rootView, popupCondModeCancelBtn,
                    popupCondModeNp, popupCondModeOkBtn);
        }
        // The message names the missing view by its full resource name rather than its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
