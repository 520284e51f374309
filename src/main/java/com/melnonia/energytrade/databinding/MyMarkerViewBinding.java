/*
 * Binds the my_marker_view layout, a LinearLayout root holding one TextView, so callers reach that
 * TextView through a field instead of a lookup. Either inflate overload ends in bind, which checks
 * that the child exists before calling the private constructor, so both fields are set once and
 * are non-null.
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

public final class MyMarkerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView myMarkerViewValueTv;

    private MyMarkerViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView myMarkerViewValueTv) {
        this.rootView = rootView;
        this.myMarkerViewValueTv = myMarkerViewValueTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated view itself; a parent, if
        // given, shapes only its layout parameters.
        View root = inflater.inflate(R.layout.my_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup skip the return and fall through to the error
        // path, with id still holding the missing view's id.
        missingId: {
            id = R.id.my_marker_view_value_tv;
            TextView myMarkerViewValueTv = ViewBindings.findChildViewById(rootView, id);
            if (myMarkerViewValueTv == null) {
                break missingId;
            }

            return new MyMarkerViewBinding((LinearLayout) rootView, myMarkerViewValueTv);
        }
        // getResourceName turns the int id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
