/*
 * Wraps the loading_internet_failed layout behind the ViewBinding interface and exposes just its
 * LinearLayout root. Both inflate overloads end in bind, which is the sole caller of the private
 * constructor.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnonia.energytrade.R;

public final class LoadingInternetFailedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LoadingInternetFailedBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingInternetFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingInternetFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new view rather than the parent, while a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.loading_internet_failed, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingInternetFailedBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new LoadingInternetFailedBinding((LinearLayout) rootView);
    }
}
