/*
 * Declares the single bindable contract variable for the contract row, and the factories that
 * inflate its layout or attach to an existing view. The getter returns the stored field. The
 * abstract setter is left to the subclass, which flags the change and schedules the views to
 * refresh. The overloads without a component fall back to DataBindingUtil's default component.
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
 * Base binding for layout item_contract: one row of ContractsRVAdapter, variable contract.
 */
public abstract class ItemContractBinding extends ViewDataBinding {
    /**
     * The subclass setter writes this before it requests the rebind, so getContract can return a
     * value the views do not show yet.
     */
    @Bindable
    protected com.ixnoria.network.models.ContractRequest mContract;

    protected ItemContractBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContract(@Nullable com.ixnoria.network.models.ContractRequest contract);

    @Nullable
    public com.ixnoria.network.models.ContractRequest getContract() {
        return mContract;
    }

    @NonNull
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload with the default component, keeping a single
        // inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemContractBinding>inflateInternal(inflater, R.layout.item_contract, root, attachToRoot, component);
    }

    @NonNull
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload with a parent, but always with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the inflated root gets no layout params from a parent.
        return ViewDataBinding.<ItemContractBinding>inflateInternal(inflater, R.layout.item_contract, null, false, component);
    }

    @NonNull
    public static ItemContractBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemContractBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from item_contract. The cast relies on
        // that layout mapping to this class.
        return (ItemContractBinding)bind(component, view, R.layout.item_contract);
    }
}
