/*
 * Binds one SalaryInfo to a LinearLayout root and fourteen text views. The constructor takes the
 * views from the array that mapBindings fills, clears their tags and calls invalidateAll, so a
 * first bind is scheduled even before any salary is set. setSalary, or setVariable with id 19,
 * stores the value, marks dirty bit 0x1, notifies listeners and requests a rebind. executeBindings
 * takes and clears the flags under the instance lock. If bit 0x1 or 0x2 is set, it rewrites all
 * fourteen texts from a single read of mSalary.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows every figure of the salary, one per text view, each after its label.
 */
public class ActivityAgentSalaryBindingImpl extends ActivityAgentSalaryBinding {

    /**
     * Both tables stay null because the layout has no included layouts and no views that are
     * looked up by id outside the binding array.
     */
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
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;

    public ActivityAgentSalaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 matches array indices 0 through 14, the root plus the fourteen text
        // views read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAgentSalaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange always
        // returns false.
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        // Texts are filled on the first pass even if setSalary is never called, and they are null
        // in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR. Any pending bit 0x1 is replaced by
                // 0x2, which executeBindings still handles through its 0x3 mask.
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
        // Id 19 is the only variable this binding accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (19 == variableId) {
            // A value that is not a SalaryInfo makes this cast throw ClassCastException.
            setSalary((com.ixnoria.network.models.SalaryInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSalary(@Nullable com.ixnoria.network.models.SalaryInfo salary) {
        this.mSalary = salary;
        synchronized(this) {
            // The OR keeps a pending invalidate bit (0x2) alongside the salary bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
            // Copying and clearing under the lock means a setSalary call during this pass sets a
            // fresh flag and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mSalary once keeps all fourteen texts from the same object even if setSalary
        // replaces it during the pass.
        com.ixnoria.network.models.SalaryInfo salary = mSalary;
        // 0x3 matches setSalary (0x1), invalidateAll (0x2), and the all-ones initial value.
        if ((dirtyFlags & 0x3L) != 0) {
            // The city is shown without a label. A null salary sets all fourteen texts to null.
            TextViewBindingAdapter.setText(this.mboundView1, salary == null ? null : salary.getCity());
            // String concatenation appends the getter's value as text, so a total of 1500 shows
            // "Total amount: 1500".
            TextViewBindingAdapter.setText(this.mboundView2, salary == null ? null : "Total amount: " + salary.getTotalAmount());
            TextViewBindingAdapter.setText(this.mboundView3, salary == null ? null : "Paid amount: " + salary.getPaidAmount());
            TextViewBindingAdapter.setText(this.mboundView4, salary == null ? null : "Paid %: " + salary.getPaidPercentage());
            TextViewBindingAdapter.setText(this.mboundView5, salary == null ? null : "Internet fees: " + salary.getInternetFees());
            TextViewBindingAdapter.setText(this.mboundView6, salary == null ? null : "Restaurant ranking fees: " + salary.getRestRankFees());
            TextViewBindingAdapter.setText(this.mboundView7, salary == null ? null : "Printing paper fees: " + salary.getPrintingPaperFees());
            TextViewBindingAdapter.setText(this.mboundView8, salary == null ? null : "Sales total: " + salary.getSalesTotal());
            TextViewBindingAdapter.setText(this.mboundView9, salary == null ? null : "Sales %: " + salary.getSalesPercentage());
            TextViewBindingAdapter.setText(this.mboundView10, salary == null ? null : "Base salary: " + salary.getSalaryBase());
            TextViewBindingAdapter.setText(this.mboundView11, salary == null ? null : "Cutoff %: " + salary.getSalaryCutoffPercentage());
            TextViewBindingAdapter.setText(this.mboundView12, salary == null ? null : "Salary after cutoff: " + salary.getSalaryAfterCutoff());
            TextViewBindingAdapter.setText(this.mboundView13, salary == null ? null : "Bonus %: " + salary.getSalaryBonusPercentage());
            TextViewBindingAdapter.setText(this.mboundView14, salary == null ? null : "Final salary: " + salary.getSalaryFinal());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
