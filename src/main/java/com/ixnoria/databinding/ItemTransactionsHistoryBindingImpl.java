/*
 * Maps a transaction onto four text views using two dirty bits, 0x1 for the transaction and 0x2
 * for a full invalidate. The constructor caches the root and the texts, then invalidates.
 * setTransaction, called directly or through setVariable with BR.transaction, stores the value,
 * sets 0x1, notifies observers and requests a rebind. executeBindings snapshots and clears the
 * mask. If either bit is set, it writes the name from getTransactionable(), the amount, the
 * creation time and the id, and colours the amount by whether it is income.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes the transaction's values into the tagged text views whenever the transaction changes or everything is
 * invalidated.
 */
public class ItemTransactionsHistoryBindingImpl extends ItemTransactionsHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left empty, so no view is looked up by id and every captured view comes from its binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView text1;
    @NonNull
    private final android.widget.TextView text2;
    @NonNull
    private final android.widget.TextView text3;
    @NonNull
    private final android.widget.TextView text4;

    public ItemTransactionsHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four texts at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTransactionsHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.text1 = (android.widget.TextView) bindings[1];
        this.text1.setTag(null);
        this.text2 = (android.widget.TextView) bindings[2];
        this.text2.setTag(null);
        this.text3 = (android.widget.TextView) bindings[3];
        this.text3.setTag(null);
        this.text4 = (android.widget.TextView) bindings[4];
        this.text4.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit set, so the first pass runs even before a transaction is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is needed, since executeBindings redraws on either bit
                // of 0x3.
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
        // Any other id returns false and leaves the mask untouched.
        if (com.ixnoria.BR.transaction == variableId) {
            setTransaction((com.ixnoria.network.responses.DriverTransactionResponse.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransaction(@Nullable com.ixnoria.network.responses.DriverTransactionResponse.Data Transaction) {
        this.mTransaction = Transaction;
        synchronized(this) {
            // Bit 0x1 marks the transaction as changed; it is ORed in so that a pending invalidate
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixnoria.BR.transaction);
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
            // The mask is cleared under the lock, so a setTransaction during the rebind sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        com.ixnoria.network.responses.DriverTransactionResponse.Data v = mTransaction;
        // A null transaction leaves every text empty.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, v != null ? v.getTransactionable().getName() : null);
            // The amount is converted with String.valueOf because the adapter takes a
            // CharSequence. A null transaction clears this text, but its colour stays as last set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, v != null ? java.lang.String.valueOf(v.getAmount()) : null);
            // Income shows green, spending red.
            if (v != null) this.text2.setTextColor(v.isIncome() ? 0xFF4CAF50 : 0xFFF44336);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, v != null ? v.getCreatedAt() : null);
            // The id is converted to text the same way as the amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, v != null ? java.lang.String.valueOf(v.getId()) : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transaction
        flag 1 (0x2L): null
    flag mapping end*/
}
