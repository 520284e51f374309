/*
 * Binds the popup_cond_change layout, a RelativeLayout root with two TextViews and four
 * NumberPickers, each held in a public final field. inflate creates the tree without attaching it
 * and passes it to bind. bind looks up the six children and builds the binding through the private
 * constructor only once every lookup succeeds. A missing child ends bind with a
 * NullPointerException naming that child's id, so a partly filled binding is never returned.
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

public final class PopupCondChangeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView popupCondChangeCancelBtn;

    @NonNull
    public final NumberPicker popupCondChangeDevStateNp;

    @NonNull
    public final NumberPicker popupCondChangeHumValNp;

    @NonNull
    public final TextView popupCondChangeOkBtn;

    @NonNull
    public final NumberPicker popupCondChangeOperatorNp;

    @NonNull
    public final NumberPicker popupCondChangeTempValNp;

    /**
     * The four NumberPicker parameters share a type, so the compiler cannot catch two of them
     * being swapped, either here or at the call in bind.
     */
    private PopupCondChangeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView popupCondChangeCancelBtn,
            @NonNull NumberPicker popupCondChangeDevStateNp,
            @NonNull NumberPicker popupCondChangeHumValNp, @NonNull TextView popupCondChangeOkBtn,
            @NonNull NumberPicker popupCondChangeOperatorNp,
            @NonNull NumberPicker popupCondChangeTempValNp) {
        this.rootView = rootView;
        this.popupCondChangeCancelBtn = popupCondChangeCancelBtn;
        this.popupCondChangeDevStateNp = popupCondChangeDevStateNp;
        this.popupCondChangeHumValNp = popupCondChangeHumValNp;
        this.popupCondChangeOkBtn = popupCondChangeOkBtn;
        this.popupCondChangeOperatorNp = popupCondChangeOperatorNp;
        this.popupCondChangeTempValNp = popupCondChangeTempValNp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCondChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCondChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated popup root as the return value, while a non-null
        // parent still provides layout parameters.
        View root = inflater.inflate(R.layout.popup_cond_change, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCondChangeBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so the break carries the failing id out of the
        // block. If popup_cond_change_hum_val_np is absent, the cancel button and dev state picker
        // have already been found, id holds the hum_val id, and the ok button, operator and temp
        // pickers are never searched.
        missingId: {
            id = R.id.popup_cond_change_cancel_btn;
            TextView popupCondChangeCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupCondChangeCancelBtn == null) {
                break missingId;
            }

            id = R.id.popup_cond_change_dev_state_np;
            // The result is cast to NumberPicker on assignment; another widget type under this id
            // throws ClassCastException, not the missing-view error.
            NumberPicker popupCondChangeDevStateNp = ViewBindings.findChildViewById(rootView, id);
            if (popupCondChangeDevStateNp == null) {
                break missingId;
            }

            id = R.id.popup_cond_change_hum_val_np;
            NumberPicker popupCondChangeHumValNp = ViewBindings.findChildViewById(rootView, id);
            if (popupCondChangeHumValNp == null) {
                break missingId;
            }

            id = R.id.popup_cond_change_ok_btn;
            TextView popupCondChangeOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupCondChangeOkBtn == null) {
                break missingId;
            }

            id = R.id.popup_cond_change_operator_np;
            NumberPicker popupCondChangeOperatorNp = ViewBindings.findChildViewById(rootView, id);
            if (popupCondChangeOperatorNp == null) {
                break missingId;
            }

            id = R.id.popup_cond_change_temp_val_np;
            NumberPicker popupCondChangeTempValNp = ViewBindings.findChildViewById(rootView, id);
            if (popupCondChangeTempValNp == null) {
                break missingId;
            }

            // This line is reached only after all six lookups returned non-null. The
            // RelativeLayout cast fails with ClassCastException if the layout root has another
            // type.
            return new PopupCondChangeBinding((RelativeLayout) rootView, popupCondChangeCancelBtn,
                    popupCondChangeDevStateNp, popupCondChangeHumValNp, popupCondChangeOkBtn,
                    popupCondChangeOperatorNp, popupCondChangeTempValNp);
        }
        // getResourceName turns id into package:type/entry text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
