/*
 * Declares the data binding for the bill-editing layout: the save button as a field, a bindable
 * BillInfo variable, and static factories that inflate or attach
 * R.layout.activity_agent_bill_edit. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with that layout id, and the concrete subclass supplies setBill.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;
import com.ixnoria.network.models.BillInfo;

public abstract class ActivityAgentBillEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton save;

    @Bindable
    protected BillInfo mBill;

    /**
     * _localFieldCount tells the base class how many observable fields it must track for this
     * layout.
     */
    protected ActivityAgentBillEditBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.save = save;
    }

    public abstract void setBill(@Nullable BillInfo Bill);

    @Nullable
    public BillInfo getBill() {
        return mBill;
    }

    @NonNull
    public static ActivityAgentBillEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given. All overloads reach the same
        // layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAgentBillEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to
        // root.
        return ViewDataBinding.<ActivityAgentBillEditBinding>inflateInternal(inflater, R.layout.activity_agent_bill_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAgentBillEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAgentBillEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<ActivityAgentBillEditBinding>inflateInternal(inflater, R.layout.activity_agent_bill_edit, null, false, component);
    }

    public static ActivityAgentBillEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAgentBillEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, because the result is cast to this type.
        return (ActivityAgentBillEditBinding)bind(component, view, R.layout.activity_agent_bill_edit);
    }
}
