/*
 * View binding for the orders queue layout. bind looks up an included toolbar and a RecyclerView
 * by id under a LinearLayout root and throws if either is missing. The inflate overloads inflate
 * the layout unattached, optionally add it to the parent, then call bind.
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

public final class ActivityOrdersQueueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding included;

    @NonNull
    public final RecyclerView list;

    private ActivityOrdersQueueBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding included,
            @NonNull RecyclerView list) {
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
    public static ActivityOrdersQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrdersQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, with attachToParent handled by hand, so attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_orders_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrdersQueueBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // The toolbar is wrapped in its own binding before the list is searched, so a missing
            // toolbar is reported first.
            ToolbarBinding binding_included = ToolbarBinding.bind(included);
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The cast relies on the root of this layout being a LinearLayout.
            return new ActivityOrdersQueueBinding((LinearLayout) rootView, binding_included, list);
        }
        // Turns the failing id into its resource name for the message; for example, a missing list
        // yields the name of R.id.list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
