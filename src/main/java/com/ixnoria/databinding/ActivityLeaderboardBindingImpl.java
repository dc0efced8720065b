/*
 * Builds the leaderboard binding from a nine-slot array. Slot 0 is the root, slots 1 to 4 are four
 * text views found by their binding tags, and slots 5 to 8 are the lists named in sViewsWithIds.
 * setData, also reached through setVariable, records the data, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags
 * under the lock, then rewrites the four names whenever either bit was set.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes the data's values into the tagged text views whenever the data changes or everything is
 * invalidated.
 */
public class ActivityLeaderboardBindingImpl extends ActivityLeaderboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The lists start at slot 5 because slots 0 to 4 already belong to the root and the four
        // text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnoria.R.id.bestDelaysList, 5);
        sViewsWithIds.put(com.ixnoria.R.id.bestOrdersList, 6);
        sViewsWithIds.put(com.ixnoria.R.id.worstDelaysList, 7);
        sViewsWithIds.put(com.ixnoria.R.id.worstOrdersList, 8);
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

    public ActivityLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root, four text views and four lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // text1 to text4 show, in order, the names from getBestOrders, getBestDelays,
        // getWorseOrders and getWorseDelays, as executeBindings writes them.
        this.text1 = (android.widget.TextView) bindings[1];
        // Each bound view's tag is cleared once its slot has been read, so no view keeps its
        // layout tag after binding.
        this.text1.setTag(null);
        this.text2 = (android.widget.TextView) bindings[2];
        this.text2.setTag(null);
        this.text3 = (android.widget.TextView) bindings[3];
        this.text3.setTag(null);
        this.text4 = (android.widget.TextView) bindings[4];
        this.text4.setTag(null);
        setRootTag(root);
        // This call comes last, so the first rebind runs while mData is still null and empties all
        // four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces a pending 0x1, but both bits fall inside the 0x3 mask, so
                // executeBindings still rewrites every text.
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
        // Only BR.data is accepted; any other id returns false and leaves the binding untouched.
        if (com.ixnoria.BR.data == variableId) {
            // A non-null value of another type makes this cast throw ClassCastException.
            setData((com.ixnoria.network.responses.LeaderboardResponse.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixnoria.network.responses.LeaderboardResponse.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending invalidate bit 0x2 set. The lock is the same one executeBindings
            // holds while it swaps the flags out.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.data are told of the change before the rebind is requested.
        notifyPropertyChanged(com.ixnoria.BR.data);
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
            // Copying and zeroing the flags in one locked step means a setData that runs after
            // this point sets a fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so all four texts come from the same object even if setData runs in
        // the meantime.
        com.ixnoria.network.responses.LeaderboardResponse.Data v = mData;
        // A null data leaves every text empty.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, v != null ? v.getBestOrders().getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, v != null ? v.getBestDelays().getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, v != null ? v.getWorseOrders().getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, v != null ? v.getWorseDelays().getName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
