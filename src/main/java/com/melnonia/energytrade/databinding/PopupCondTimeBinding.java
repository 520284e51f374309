/*
 * Binds the popup_cond_time layout: a RelativeLayout root holding two TextViews and a
 * RecyclerView, each exposed as a public final field. inflate builds the tree, then bind checks
 * each child in turn and constructs the binding only when all three are present. Nothing in this
 * binding sets an adapter or layout manager on popupCondTimeRv.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

public final class PopupCondTimeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView popupCondTimeCancelBtn;

    @NonNull
    public final TextView popupCondTimeOkBtn;

    @NonNull
    public final RecyclerView popupCondTimeRv;

    private PopupCondTimeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView popupCondTimeCancelBtn, @NonNull TextView popupCondTimeOkBtn,
            @NonNull RecyclerView popupCondTimeRv) {
        this.rootView = rootView;
        this.popupCondTimeCancelBtn = popupCondTimeCancelBtn;
        this.popupCondTimeOkBtn = popupCondTimeOkBtn;
        this.popupCondTimeRv = popupCondTimeRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCondTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCondTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the popup root is returned; a manual addView follows when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_cond_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCondTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of lookups fixes which id is reported. With only popup_cond_time_rv
            // absent, both TextViews are found, and id ends as the rv id when the break fires.
            id = R.id.popup_cond_time_cancel_btn;
            TextView popupCondTimeCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupCondTimeCancelBtn == null) {
                break missingId;
            }

            id = R.id.popup_cond_time_ok_btn;
            TextView popupCondTimeOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupCondTimeOkBtn == null) {
                break missingId;
            }

            id = R.id.popup_cond_time_rv;
            // Casting the generic result to RecyclerView on assignment throws ClassCastException
            // if another widget type carries this id.
            RecyclerView popupCondTimeRv = ViewBindings.findChildViewById(rootView, id);
            if (popupCondTimeRv == null) {
                break missingId;
            }

            return new PopupCondTimeBinding((RelativeLayout) rootView, popupCondTimeCancelBtn,
                    popupCondTimeOkBtn, popupCondTimeRv);
        }
        // getResourceName converts the int id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
