/*
 * Declares the two bindable variables of the salary row, and the static factories that either
 * inflate its layout or attach to a view that is already inflated. The getters read the protected
 * fields directly. The setters are abstract so the subclass can mark which variable changed and
 * schedule a rebind. Each factory without a component argument passes DataBindingUtil's default
 * component and then follows the component path.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Base binding for layout item_agent_salary: one row of AgentSalaryRVAdapter, variables salary and first (the accountant's summary row).
 */
public abstract class ItemAgentSalaryBinding extends ViewDataBinding {
    /**
     * Held here so getSalary can return it. The subclass setter writes it before it flags it
     * dirty, so the views can lag behind this value until the pending rebind runs.
     */
    @Bindable
    protected com.ixnoria.network.models.SalaryInfo mSalary;

    /**
     * Stored as a primitive, so it reads false until setFirst is called.
     */
    @Bindable
    protected boolean mFirst;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and the subclass
     * passes 0.
     */
    protected ItemAgentSalaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSalary(@Nullable com.ixnoria.network.models.SalaryInfo salary);

    @Nullable
    public com.ixnoria.network.models.SalaryInfo getSalary() {
        return mSalary;
    }

    public abstract void setFirst(boolean first);

    public boolean getFirst() {
        return mFirst;
    }

    @NonNull
    public static ItemAgentSalaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload with the default component, so every inflation goes
        // through one path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAgentSalaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAgentSalaryBinding>inflateInternal(inflater, R.layout.item_agent_salary, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAgentSalaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAgentSalaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the row's root gets no layout params
        // from a parent at inflation time.
        return ViewDataBinding.<ItemAgentSalaryBinding>inflateInternal(inflater, R.layout.item_agent_salary, null, false, component);
    }

    @NonNull
    public static ItemAgentSalaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAgentSalaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated item_agent_salary layout,
        // because the base bind resolves the binding class from that layout.
        return (ItemAgentSalaryBinding)bind(component, view, R.layout.item_agent_salary);
    }
}
