/*
 * Declares the typed binding for the item_order layout and holds one nullable Order as a bindable
 * property. It exposes seven views with ids as public final fields: five ComposeView hosts, a
 * LinearLayoutCompat and the driver name TextView. Static inflate and bind overloads all target
 * R.layout.item_order and return the concrete binding cast to this type. The concrete subclass
 * passes the views in from its binding array and implements setOrder.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

public abstract class ItemOrderBinding extends ViewDataBinding {

    /**
     * Public so callers can reach these views directly. The ComposeView fields get no content from
     * this class or from the subclass's executeBindings.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat customerLayout;
    @NonNull
    public final TextView driverName;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView financialSummary;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView numPacks;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView orderStatusText;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView packOverview;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView vipCustomerBadge;

    /**
     * The argument order must match the subclass constructor's casts, which pass each view from a
     * fixed slot of the binding array.
     */
    protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               androidx.appcompat.widget.LinearLayoutCompat customerLayout, TextView driverName,
                               androidx.compose.ui.platform.ComposeView financialSummary,
                               androidx.compose.ui.platform.ComposeView numPacks,
                               androidx.compose.ui.platform.ComposeView orderStatusText,
                               androidx.compose.ui.platform.ComposeView packOverview,
                               androidx.compose.ui.platform.ComposeView vipCustomerBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerLayout = customerLayout;
        this.driverName = driverName;
        this.financialSummary = financialSummary;
        this.numPacks = numPacks;
        this.orderStatusText = orderStatusText;
        this.packOverview = packOverview;
        this.vipCustomerBadge = vipCustomerBadge;
    }

    /**
     * Setting the order marks it dirty and schedules a refresh of all the row's texts and
     * visibilities.
     */
    public abstract void setOrder(@Nullable com.ixnoria.network.models.Order Order);

    @Nullable
    public com.ixnoria.network.models.Order getOrder() {
        return mOrder;
    }

    /**
     * Bindable so setter notifications can refer to this property by its generated id.
     */
    @Bindable
    @Nullable
    protected com.ixnoria.network.models.Order mOrder;


    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                           @Nullable Object component) {
        return (ItemOrderBinding)ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return (ItemOrderBinding)ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the inherited bind for item_order, and the result is annotated as
        // nullable.
        return (ItemOrderBinding)bind(component, view, R.layout.item_order);
    }
}
