/*
 * Binds the pay_spinner_show layout: a LinearLayout root plus the TextView with id
 * item_spinner_name_tv, exposed as itemSpinnerNameTv. It has the same shape as the
 * pay_spinner_item binding, but inflate reads a different layout resource, so the two bindings are
 * not interchangeable.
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

public final class PaySpinnerShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemSpinnerNameTv;

    private PaySpinnerShowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemSpinnerNameTv) {
        this.rootView = rootView;
        this.itemSpinnerNameTv = itemSpinnerNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaySpinnerShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaySpinnerShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated view rather than parent;
        // attaching happens below if requested.
        View root = inflater.inflate(R.layout.pay_spinner_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaySpinnerShowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the error path after the block can report which view
            // was absent.
            id = R.id.item_spinner_name_tv;
            TextView itemSpinnerNameTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSpinnerNameTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new PaySpinnerShowBinding((LinearLayout) rootView, itemSpinnerNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
