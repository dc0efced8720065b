/*
 * Abstract data-binding base for the agent salary layout: it holds the bound SalaryInfo and offers
 * static factories that inflate or bind that layout. The factories without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate through
 * ViewDataBinding.inflateInternal, or cast the result of the library's bind, always with
 * R.layout.activity_agent_salary. A subclass supplies setSalary, and getSalary reads mSalary, so
 * setSalary has to store its argument there for getSalary to return it.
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
 * Base binding for layout activity_agent_salary (AgentSalaryActivity), variable salary.
 */
public abstract class ActivityAgentSalaryBinding extends ViewDataBinding {
    /**
     * Stays null until setSalary runs, so getSalary returns null before then.
     */
    @Bindable
    protected com.ixnoria.network.models.SalaryInfo mSalary;

    protected ActivityAgentSalaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSalary(@Nullable com.ixnoria.network.models.SalaryInfo salary);

    @Nullable
    public com.ixnoria.network.models.SalaryInfo getSalary() {
        return mSalary;
    }

    @NonNull
    public static ActivityAgentSalaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAgentSalaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id here makes the library build the binding class that belongs to
        // activity_agent_salary.
        return ViewDataBinding.<ActivityAgentSalaryBinding>inflateInternal(inflater, R.layout.activity_agent_salary, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAgentSalaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAgentSalaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is never attached, the same as passing a null root and
        // false.
        return ViewDataBinding.<ActivityAgentSalaryBinding>inflateInternal(inflater, R.layout.activity_agent_salary, null, false, component);
    }

    @NonNull
    public static ActivityAgentSalaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAgentSalaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's binding is for activity_agent_salary, which is the id passed
        // to bind.
        return (ActivityAgentSalaryBinding)bind(component, view, R.layout.activity_agent_salary);
    }
}
