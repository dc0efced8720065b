/*
 * Base binding for a bill row. It has no view fields, only the bindable mBill, which subclasses
 * set through setBill and getBill returns. The inflate and bind helpers come in pairs: one takes
 * an explicit binding component and is deprecated, and the other passes
 * DataBindingUtil.getDefaultComponent() to it. Every helper ends in inflateInternal or bind with
 * R.layout.item_agent_bill.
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
 * Base binding for layout item_agent_bill: one row of AgentBillsRVAdapter, variable bill.
 */
public abstract class ItemAgentBillBinding extends ViewDataBinding {
    @Bindable
    protected com.ixnoria.network.models.BillInfo mBill;

    /**
     * No views are passed up, so the row's text views are held only by ItemAgentBillBindingImpl.
     */
    protected ItemAgentBillBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBill(@Nullable com.ixnoria.network.models.BillInfo bill);

    @Nullable
    public com.ixnoria.network.models.BillInfo getBill() {
        return mBill;
    }

    @NonNull
    public static ItemAgentBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAgentBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAgentBillBinding>inflateInternal(inflater, R.layout.item_agent_bill, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAgentBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAgentBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the row's root gets no layout params from a container; the
        // three-argument inflate with a parent and false gets them from that parent.
        return ViewDataBinding.<ItemAgentBillBinding>inflateInternal(inflater, R.layout.item_agent_bill, null, false, component);
    }

    @NonNull
    public static ItemAgentBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAgentBillBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAgentBillBinding)bind(component, view, R.layout.item_agent_bill);
    }
}
