/*
 * View binding for the maps activity layout that exposes only its root view. inflate builds the
 * layout and bind wraps it, and no child views are looked up.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnoria.R;

public final class ActivityMapsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivityMapsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the view by hand afterwards, so attachToParent set
        // to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapsBinding bind(@NonNull View rootView) {
        // With no child lookups, this is the only check, and it names rootView in the exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityMapsBinding((View) rootView);
    }
}
