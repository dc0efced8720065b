/*
 * Binds one bill row. With no ids and no includes, mapBindings finds the root LinearLayout and six
 * text views by their binding tags and puts them in slots 0 to 6. setBill, also reached through
 * setVariable, stores the bill, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings swaps the flags out under the lock; when either bit was set, it writes
 * six texts from the bill, or empties them all when the bill is null.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows the bill's number, restaurant, city, total, paid amount and notes, one per text view.
 */
public class ItemAgentBillBindingImpl extends ItemAgentBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because every bound view is found by its tag and no view is looked up by
        // id.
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

    public ItemAgentBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root and the six text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAgentBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        setRootTag(root);
        // The first rebind runs with mBill still null, so all six texts start empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, but both lie in the 0x3 mask that
                // executeBindings tests, so the texts are rewritten either way.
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
        // 2 is the id that setBill passes to notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setBill((com.ixnoria.network.models.BillInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBill(@Nullable com.ixnoria.network.models.BillInfo bill) {
        // There is no equality check, so setting the same bill again still marks it dirty and
        // rewrites all six texts.
        this.mBill = bill;
        synchronized(this) {
            // OR keeps a pending 0x2, so an invalidate and a new bill are handled in the same
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copying and clearing under the lock means a setBill that runs after this point sets
            // a new bit and gets its own pass.
            mDirtyFlags = 0;
        }
        // The bill is read once, so all six texts come from the same object.
        com.ixnoria.network.models.BillInfo bill = mBill;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, a bill whose getBillID gives 42 shows #42. The prefix is joined in code
            // rather than taken from a resource.
            TextViewBindingAdapter.setText(this.mboundView1, bill == null ? null : "#" + bill.getBillID());
            TextViewBindingAdapter.setText(this.mboundView2, bill == null ? null : bill.getRestraunt());
            TextViewBindingAdapter.setText(this.mboundView3, bill == null ? null : bill.getCity());
            // The Total: and Paid: labels are fixed text joined with the amounts; for example, a
            // total of 100 and a paid amount of 60 show Total: 100 and Paid: 60.
            TextViewBindingAdapter.setText(this.mboundView4, bill == null ? null : "Total: " + bill.getAmountTotal());
            TextViewBindingAdapter.setText(this.mboundView5, bill == null ? null : "Paid: " + bill.getAmountPaid());
            // The notes, like the restaurant and the city, are shown exactly as the getter returns
            // them, and a null bill leaves the view empty.
            TextViewBindingAdapter.setText(this.mboundView6, bill == null ? null : bill.getNotes());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
