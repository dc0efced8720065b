/*
 * Fills the two texts of a deposit name/value row from the bound item, using bit 0x1 for a new
 * item and 0x2 for a full refresh. setItem stores the item, sets its bit, notifies listeners and
 * requests a rebind. executeBindings later copies and clears the flags under the lock. When either
 * bit was set, it writes the name into text1 and the formatted value into text2.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes the item's values into the tagged text views whenever the item changes or everything is
 * invalidated.
 */
public class ItemDepositDataBindingImpl extends ItemDepositDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The map is empty, so no view is found by id. All three slots come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView text1;
    @NonNull
    private final android.widget.TextView text2;

    public ItemDepositDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDepositDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is held as a plain View, so no particular root layout type is assumed here.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.text1 = (android.widget.TextView) bindings[1];
        this.text1.setTag(null);
        this.text2 = (android.widget.TextView) bindings[2];
        this.text2.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass fills both texts even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, since 0x2 alone already passes the 0x3 test.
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
        // Accepts only the id that setItem notifies with. Any other id returns false and leaves
        // the item unchanged.
        if (com.ixnoria.BR.item == variableId) {
            setItem((com.ixnoria.network.requests.DepositData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixnoria.network.requests.DepositData Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending refresh bit, so if both are set executeBindings sees 0x3 and
            // still runs once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixnoria.BR.item);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setItem call during the pass set 0x1 again for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.ixnoria.network.requests.DepositData v = mItem;
        // A null item leaves every text empty.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, v != null ? v.getName() : null);
            // The value text comes from getFormattedValue, so this binding adds no label or
            // formatting of its own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, v != null ? v.getFormattedValue() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
