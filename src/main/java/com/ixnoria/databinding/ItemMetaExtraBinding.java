/*
 * Declares the typed binding for the item_meta_extra layout: it holds one nullable Extra response
 * value as a bindable property. Its static inflate and bind factories all resolve to that layout.
 * The concrete subclass supplies setExtra and the view updates.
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

public abstract class ItemMetaExtraBinding extends ViewDataBinding {

    protected ItemMetaExtraBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind.
     */
    public abstract void setExtra(@Nullable com.ixnoria.network.responses.DriverDetailsResponse.Extra Extra);

    /**
     * Returns the last value stored by setExtra, or null before any call.
     */
    @Nullable
    public com.ixnoria.network.responses.DriverDetailsResponse.Extra getExtra() {
        return mExtra;
    }

    /**
     * Marked bindable so setter notifications can address it by its generated id.
     */
    @Bindable
    @Nullable
    protected com.ixnoria.network.responses.DriverDetailsResponse.Extra mExtra;


    /**
     * Uses the default component from DataBindingUtil, while the deprecated overloads take an
     * explicit component.
     */
    @NonNull
    public static ItemMetaExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMetaExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // The cast is needed because inflateInternal is generic; it inflates
        // R.layout.item_meta_extra and returns its binding.
        return (ItemMetaExtraBinding)ViewDataBinding.<ItemMetaExtraBinding>inflateInternal(inflater, R.layout.item_meta_extra, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMetaExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMetaExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ItemMetaExtraBinding)ViewDataBinding.<ItemMetaExtraBinding>inflateInternal(inflater, R.layout.item_meta_extra, null, false, component);
    }

    @NonNull
    public static ItemMetaExtraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ItemMetaExtraBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, and the result is annotated as nullable.
        return (ItemMetaExtraBinding)bind(component, view, R.layout.item_meta_extra);
    }
}
