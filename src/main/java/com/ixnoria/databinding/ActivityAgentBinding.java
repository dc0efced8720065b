/*
 * Binds the agent screen layout and holds its date button, city spinner and list, so callers reach
 * them without lookups. Both inflate overloads inflate R.layout.activity_agent and pass the result
 * to bind. bind checks the three views in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnoria.R;

import org.angmarch.views.NiceSpinner;

public final class ActivityAgentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton chooseDate;

    /**
     * Typed as NiceSpinner. If the view found under city_picker has another type, the assignment
     * in bind fails with ClassCastException.
     */
    @NonNull
    public final NiceSpinner cityPicker;

    @NonNull
    public final RecyclerView list;

    private ActivityAgentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton chooseDate,
            @NonNull NiceSpinner cityPicker, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.chooseDate = chooseDate;
        this.cityPicker = cityPicker;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so parent can still supply layout params. If attachToParent
        // is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups stop at the first missing view, in the order chooseDate, city_picker, list. At
        // that point id holds that view's id for the error message.
        missingId: {
            id = R.id.chooseDate;
            AppCompatButton chooseDate = ViewBindings.findChildViewById(rootView, id);
            if (chooseDate == null) {
                break missingId;
            }

            id = R.id.city_picker;
            NiceSpinner cityPicker = ViewBindings.findChildViewById(rootView, id);
            if (cityPicker == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The root must be a LinearLayout, because the cast here throws ClassCastException for
            // any other type.
            return new ActivityAgentBinding((LinearLayout) rootView, chooseDate, cityPicker, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
