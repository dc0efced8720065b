/*
 * Maps one dish to four text views, using 0x1 for a new dish and 0x2 for a full refresh. setDish
 * stores the dish, sets its bit, notifies listeners and asks for a rebind. executeBindings takes
 * and clears the flags under the lock, builds the four strings when a dish is present, and writes
 * them, so a null dish clears all four. No binding here touches the image view.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Shows the dish's name with its options, quantity, unit price and comments in the row's texts.
 */
public class ItemDishBindingImpl extends ItemDishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view has an id rather than a binding tag, so this entry places it in slot 5 of
        // the array that mapBindings returns.
        sViewsWithIds.put(R.id.dishImage, 5);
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

    public ItemDishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and four text views found by binding tags, plus the image found
        // through the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to the base class as dishImage. Its tag is not cleared below, because it was
        // located by id.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5]);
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
        setRootTag(root);
        // Sets 0x2 so the first pass writes all four texts.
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
        // Any id other than the one setDish notifies with returns false without touching the dish.
        if (com.ixnoria.BR.dish == variableId) {
            setDish((com.ixnoria.network.models.Dish) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDish(@Nullable com.ixnoria.network.models.Dish dish) {
        this.mDish = dish;
        synchronized(this) {
            // Bit 0x1 is ORed under the lock that executeBindings clears under, so a concurrent
            // pass cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixnoria.BR.dish);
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
        com.ixnoria.network.models.Dish dish = mDish;
        // The four strings start as null so that a null dish sets every text to null.
        java.lang.String name = null;
        java.lang.String quantity = null;
        java.lang.String price = null;
        java.lang.String comments = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (dish != null) {
                name = dish.getNameWithOptions();
                // Example: a quantity of 3 is shown as x3.
                quantity = "x" + dish.getQuantity();
                price = dish.getPriceFormatted();
                comments = dish.getComments();
            }
            // Written whenever a bit is set, even when the dish is null, which clears the row's
            // previous text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, quantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, comments);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
