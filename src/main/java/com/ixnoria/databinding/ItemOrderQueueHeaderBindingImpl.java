/*
 * Shows a queue group's title in a header row. The constructor maps two views, clears their tags
 * and marks the binding dirty with 0x2. setOrder, or setVariable with id 13, stores the order, ORs
 * in 0x1 and schedules a rebind. executeBindings copies and clears mDirtyFlags under the lock and
 * writes the order's group title, or null when there is no order, into the single TextView.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemOrderQueueHeaderBindingImpl extends ItemOrderQueueHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView groupTitleText;

    public ItemOrderQueueHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 slots: the root layout at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOrderQueueHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only counts are passed up, since this parent has no public view fields to fill.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupTitleText = (android.widget.TextView) bindings[1];
        this.groupTitleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initialiser with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment suffices because 0x2 alone passes the 0x3 mask that executeBindings
                // checks.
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
        // Other ids return false without side effects; a value of the wrong type throws on this
        // cast.
        if (13 == variableId) {
            setOrder((com.ixnoria.network.models.OrderQueue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.ixnoria.network.models.OrderQueue Order) {
        this.mOrder = Order;
        synchronized(this) {
            // The OR keeps any pending full invalidation while recording the order change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Copying and zeroing in one locked step lets updates made during the pass schedule a
            // fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String orderGroupTitle = null;
        com.ixnoria.network.models.OrderQueue order = mOrder;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null order leaves the title null, which is still written below and replaces
                // any earlier title.
                if (order != null) {
                    // read order.groupTitle
                    orderGroupTitle = order.getGroupTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either dirty bit, so both a new order and invalidateAll rewrite the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupTitleText, orderGroupTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
