/*
 * Keeps one dirty bit per variable plus one bit for a full refresh, and turns those bits into view
 * updates in executeBindings. The setters store a value, set its bit, notify listeners and request
 * a rebind. executeBindings later takes and clears the bits under the lock, then refreshes only
 * the views that depend on a set bit. Salary drives the five amount and city texts and first
 * drives the header visibility, so setting one variable never rewrites the other's views.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows the city, total, paid amount, paid percentage and final salary; the header row only when first.
 */
public class ItemAgentSalaryBindingImpl extends ItemAgentSalaryBinding {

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

    public ItemAgentSalaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout and six text views. No ids or includes are mapped, so all
        // of them are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAgentSalaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view, so the view no longer carries
        // binding data.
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
        // Marks everything dirty so the first rebind fills every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-all bit. executeBindings tests it in both masks, 0x5 and 0x6,
                // so it updates the texts and the header together.
                mDirtyFlags = 0x4L;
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
        // 19 and 11 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (19 == variableId) {
            setSalary((com.ixnoria.network.models.SalaryInfo) variable);
        }
        else if (11 == variableId) {
            // The value must be a non-null Boolean. Unboxing null throws NullPointerException, and
            // any other type throws ClassCastException.
            setFirst((boolean) (java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSalary(@Nullable com.ixnoria.network.models.SalaryInfo salary) {
        this.mSalary = salary;
        // The bit is set under the same lock executeBindings uses to take and clear the flags, so
        // a change made during a binding pass stays set for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setFirst(boolean first) {
        this.mFirst = first;
        synchronized(this) {
            // Bit 0x2 reaches only the header visibility, never the salary texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // Takes a snapshot and then resets, so setters called while the views update add to a
            // fresh set of bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnoria.network.models.SalaryInfo salary = mSalary;
        // Example: after setFirst(true) alone the flags are 0x2, and 0x2 & 0x5 is 0, so the texts
        // keep their old values. After both setSalary and setFirst the flags are 0x3, which hits
        // both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null salary clears every text to null rather than showing the labels with empty
            // values.
            TextViewBindingAdapter.setText(this.mboundView2, salary == null ? null : salary.getCity());
            TextViewBindingAdapter.setText(this.mboundView3, salary == null ? null : "Total amount: " + salary.getTotalAmount());
            TextViewBindingAdapter.setText(this.mboundView4, salary == null ? null : "Paid amount: " + salary.getPaidAmount());
            TextViewBindingAdapter.setText(this.mboundView5, salary == null ? null : "Paid %: " + salary.getPaidPercentage());
            TextViewBindingAdapter.setText(this.mboundView6, salary == null ? null : "Final salary: " + salary.getSalaryFinal());
        }
        // mFirst is read on every pass but used only when 0x2 or 0x4 was set.
        boolean first = mFirst;
        if ((dirtyFlags & 0x6L) != 0) {
            // The header row shows only above the summary row.
            this.mboundView1.setVisibility(first ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
