/*
 * Binds the bills screen layout by looking up its date button, list and tab bar once and keeping
 * them as fields. inflate builds the view tree and passes it to bind. bind either returns a
 * binding with every view found or throws a NullPointerException naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.ixnoria.R;

public final class ActivityAgentBillsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton chooseDate;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TabLayout tabLayout;

    private ActivityAgentBillsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton chooseDate,
            @NonNull RecyclerView list, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.chooseDate = chooseDate;
        this.list = list;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAgentBillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgentBillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the parent still supplies layout params. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_agent_bills, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgentBillsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Views are checked in the order chooseDate, list, tab_layout, and the first absent one
        // ends the block with id still holding its id.
        missingId: {
            id = R.id.chooseDate;
            AppCompatButton chooseDate = ViewBindings.findChildViewById(rootView, id);
            if (chooseDate == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view with a different root type
            // throws ClassCastException.
            return new ActivityAgentBillsBinding((LinearLayout) rootView, chooseDate, list, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry name of the id, which makes the
        // message point at the exact view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
