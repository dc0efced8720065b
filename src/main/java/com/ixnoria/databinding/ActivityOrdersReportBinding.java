/*
 * View binding for the orders report layout, which holds two date text fields, an included toolbar
 * and a show-reports button. bind searches the four views in this order: dateFrom, dateTo,
 * included, show_reports. It stops at the first one not found and throws with that view's resource
 * name. Otherwise it wraps all four together with the LinearLayout root.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnoria.R;

public final class ActivityOrdersReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText dateFrom;

    @NonNull
    public final EditText dateTo;

    @NonNull
    public final ToolbarBinding included;

    @NonNull
    public final AppCompatButton showReports;

    private ActivityOrdersReportBinding(@NonNull LinearLayout rootView, @NonNull EditText dateFrom,
            @NonNull EditText dateTo, @NonNull ToolbarBinding included, @NonNull AppCompatButton showReports) {
        this.rootView = rootView;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.included = included;
        this.showReports = showReports;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrdersReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrdersReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind runs on the view alone; attachToParent then adds it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_orders_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrdersReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores its id before the lookup, so the code after the labelled block can
            // report which view was missing.
            id = R.id.dateFrom;
            EditText dateFrom = ViewBindings.findChildViewById(rootView, id);
            if (dateFrom == null) {
                break missingId;
            }
            id = R.id.dateTo;
            EditText dateTo = ViewBindings.findChildViewById(rootView, id);
            if (dateTo == null) {
                break missingId;
            }
            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // The toolbar is wrapped in its own binding before the button is searched.
            ToolbarBinding binding_included = ToolbarBinding.bind(included);
            id = R.id.show_reports;
            AppCompatButton showReports = ViewBindings.findChildViewById(rootView, id);
            if (showReports == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; the cast relies on the layout's root
            // being a LinearLayout.
            return new ActivityOrdersReportBinding((LinearLayout) rootView, dateFrom, dateTo,
                    binding_included, showReports);
        }
        // Reached only through a break. For example, if dateFrom is found but dateTo is absent, id
        // is R.id.dateTo and its name goes in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
