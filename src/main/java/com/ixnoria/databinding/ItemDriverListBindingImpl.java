/*
 * Writes a driver's name, phone, orders count and current orders into four text views, driven by
 * bit 0x1 for a new driver and 0x2 for a full refresh. setDriver stores the driver, sets its bit,
 * notifies listeners and requests a rebind. executeBindings copies and clears the flags under the
 * lock and returns early when neither bit is set. Otherwise it writes all four texts, which become
 * null for a null driver.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Shows the driver's name, phone, orders count and current orders. The list never fills in
 * availability (slot 5), so that view stays empty.
 */
public class ItemDriverListBindingImpl extends ItemDriverListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map and no includes, all six slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView ordersCountText;
    @NonNull
    private final android.widget.TextView currentOrdersText;

    public ItemDriverListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, four text views and the view in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDriverListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the base class's public phone field, so it is not also held in a private
        // field here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.ordersCountText = (android.widget.TextView) bindings[3];
        this.ordersCountText.setTag(null);
        this.currentOrdersText = (android.widget.TextView) bindings[4];
        this.currentOrdersText.setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Runs after every tag is cleared, and stores this binding on the root view.
        setRootTag(root);
        // Sets 0x2 so the first pass fills all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 8 is also the id setDriver passes to notifyPropertyChanged. Any other id returns false.
        if (8 == variableId) {
            setDriver((com.ixnoria.network.models.DriverListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriver(@Nullable com.ixnoria.network.models.DriverListItem Driver) {
        this.mDriver = Driver;
        synchronized(this) {
            // The OR is done under the lock, so a pending refresh bit survives and a concurrent
            // pass does not drop the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            mDirtyFlags = 0;
        }
        // With both bits clear nothing has changed since the last pass, so no text is rewritten.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        com.ixnoria.network.models.DriverListItem driver = mDriver;
        // All four texts are rewritten together, because the whole driver shares a single dirty
        // bit.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, driver != null ? driver.getName() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, driver != null ? driver.getPhone() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordersCountText, driver != null ? driver.getOrdersCount() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentOrdersText, driver != null ? driver.getCurrentOrders() : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driver
        flag 1 (0x2L): null
    flag mapping end*/
}
