/*
 * Binds the popup_action_dev layout: a RelativeLayout root, two TextViews and a RecyclerView, each
 * exposed as a public final field. inflate builds the tree and passes it to bind, which finds the
 * children in turn and builds the binding only when all three exist. Otherwise bind throws, naming
 * the first missing id. Nothing here configures the RecyclerView.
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

public final class PopupActionDevBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView popupActionDevCancelBtn;

    @NonNull
    public final TextView popupActionDevOkBtn;

    @NonNull
    public final RecyclerView popupActionDevRv;

    private PopupActionDevBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView popupActionDevCancelBtn, @NonNull TextView popupActionDevOkBtn,
            @NonNull RecyclerView popupActionDevRv) {
        this.rootView = rootView;
        this.popupActionDevCancelBtn = popupActionDevCancelBtn;
        this.popupActionDevOkBtn = popupActionDevOkBtn;
        this.popupActionDevRv = popupActionDevRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupActionDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupActionDevBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the popup root is returned; attaching, if asked, is
        // done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_action_dev, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupActionDevBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order cancel button, ok button, RecyclerView. If both
            // popup_action_dev_ok_btn and popup_action_dev_rv are absent, the break happens at the
            // ok button, and that id is the one reported.
            id = R.id.popup_action_dev_cancel_btn;
            TextView popupActionDevCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupActionDevCancelBtn == null) {
                break missingId;
            }

            id = R.id.popup_action_dev_ok_btn;
            TextView popupActionDevOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupActionDevOkBtn == null) {
                break missingId;
            }

            id = R.id.popup_action_dev_rv;
            // Assignment casts the generic result to RecyclerView, so a different widget under
            // this id throws ClassCastException.
            RecyclerView popupActionDevRv = ViewBindings.findChildViewById(rootView, id);
            if (popupActionDevRv == null) {
                break missingId;
            }

            return new PopupActionDevBinding((RelativeLayout) rootView, popupActionDevCancelBtn,
                    popupActionDevOkBtn, popupActionDevRv);
        }
        // The int id is converted to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
