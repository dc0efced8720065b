/*
 * Renders one contract request into seven text views using a single dirty-bit scheme: bit 0x1
 * marks a new contract and 0x2 asks for a full refresh. setContract stores the value, sets its
 * bit, notifies listeners and requests a rebind. executeBindings takes and clears the bits under
 * the lock, then rewrites all seven texts if either bit was set. Every view depends on the one
 * variable, so there is no partial update.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows the contract's order number, restaurant, address, phone, delivery type, date and notes.
 */
public class ItemContractBindingImpl extends ItemContractBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ItemContractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root layout and seven text views, all located by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the binding tag that each view was found by.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending so the first binding pass fills the texts even if setContract is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, because 0x2 alone already matches the
                // 0x3 mask and so makes any other pending bit redundant.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4, the id setContract passes to notifyPropertyChanged, is accepted. A value of
        // another type throws ClassCastException in the cast.
        if (4 == variableId) {
            setContract((com.ixnoria.network.models.ContractRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContract(@Nullable com.ixnoria.network.models.ContractRequest contract) {
        this.mContract = contract;
        // Set under the lock that executeBindings clears under, so a change racing a binding pass
        // is not dropped.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears before touching the views, so a setter called mid-pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnoria.network.models.ContractRequest contract = mContract;
        // 0x3 covers both bits. With the flags at 0, nothing is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: an order id of 1052 shows as #1052. A null contract clears all seven texts
            // to null rather than showing a bare #.
            TextViewBindingAdapter.setText(this.mboundView1, contract == null ? null : "#" + contract.getOrderId());
            TextViewBindingAdapter.setText(this.mboundView2, contract == null ? null : contract.getRestName());
            TextViewBindingAdapter.setText(this.mboundView3, contract == null ? null : contract.getAddress());
            TextViewBindingAdapter.setText(this.mboundView4, contract == null ? null : contract.getPhone());
            TextViewBindingAdapter.setText(this.mboundView5, contract == null ? null : contract.getDeliveryType());
            TextViewBindingAdapter.setText(this.mboundView6, contract == null ? null : contract.getDate());
            TextViewBindingAdapter.setText(this.mboundView7, contract == null ? null : contract.getNotes());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
