/*
 * View binding for the report results layout: an included toolbar and a RecyclerView under a
 * LinearLayout root. bind looks each one up by id, wraps the toolbar in its own binding and throws
 * naming the first id not found. The inflate overloads inflate unattached, optionally add the view
 * to the parent, then bind.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnoria.R;

public final class ActivityOrdersReportShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding included;

    @NonNull
    public final RecyclerView list;

    private ActivityOrdersReportShowBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarBinding included, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.included = included;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrdersReportShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrdersReportShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true adds the view by hand and so needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_orders_report_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrdersReportShowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The toolbar is checked first, so when both views are absent the error names the
            // included id.
            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            ToolbarBinding binding_included = ToolbarBinding.bind(included);
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The cast relies on the layout's root being a LinearLayout.
            return new ActivityOrdersReportShowBinding((LinearLayout) rootView, binding_included,
                    list);
        }
        // id still holds the last id searched, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
