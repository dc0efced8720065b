/*
 * Uses two dirty bits, 0x1 for the report and 0x2 for a full invalidate, to decide when to rewrite
 * the row. setReport, called directly or through setVariable with id 17, stores the report, sets
 * 0x1, notifies observers and requests a rebind. invalidateAll, which the constructor calls, sets
 * 0x2. executeBindings takes and clears the mask and returns early if it was zero. Otherwise it
 * writes the driver name, group name, time added and text from the report, or null for each when
 * there is no report.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Shows the driver's name, the group name, when the report was added and its text.
 */
public class ItemSecretAgentReportBindingImpl extends ItemSecretAgentReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so every bound view is found by binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView driverNameText;
    @NonNull
    private final android.widget.TextView groupNameText;
    @NonNull
    private final android.widget.TextView addedAtText;
    @NonNull
    private final android.widget.TextView reportText;

    public ItemSecretAgentReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0 and the four texts at 1 to 4, in the order the fields
        // are assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSecretAgentReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, since the tag only served to locate the
        // view.
        this.rootLayout.setTag(null);
        this.driverNameText = (android.widget.TextView) bindings[1];
        this.driverNameText.setTag(null);
        this.groupNameText = (android.widget.TextView) bindings[2];
        this.groupNameText.setTag(null);
        this.addedAtText = (android.widget.TextView) bindings[3];
        this.addedAtText.setTag(null);
        this.reportText = (android.widget.TextView) bindings[4];
        this.reportText.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit set, so the first pass clears or fills the texts even
        // before a report is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending report bit, but either bit leads to the same
                // full redraw.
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
        // The id 17 must match the id passed to notifyPropertyChanged in setReport.
        if (17 == variableId) {
            setReport((com.ixnoria.network.models.SecretAgentReport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReport(@Nullable com.ixnoria.network.models.SecretAgentReport Report) {
        this.mReport = Report;
        synchronized(this) {
            // Bit 0x1 marks the report as changed; it is ORed in so that a pending invalidate bit
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // The snapshot is taken and the mask cleared under the lock, so a setReport during the
            // rebind triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers both bits. With neither set, there is nothing to redraw.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // The report is read once, so all four texts come from the same report.
        com.ixnoria.network.models.SecretAgentReport report = mReport;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameText, report != null ? report.getDriverName() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameText, report != null ? report.getGroupName() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addedAtText, report != null ? report.getAddedAt() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportText, report != null ? report.getReport() : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): report
        flag 1 (0x2L): null
    flag mapping end*/
}
