/*
 * Keeps a three-bit dirty mask: 0x1 for the reward, 0x2 for the currency and 0x4 for a full
 * invalidate. Each setter stores its value, sets its bit, notifies observers and requests a
 * rebind. setVariable routes BR ids to those setters. executeBindings snapshots and clears the
 * mask, and when any bit is set it rewrites all four texts from the current reward and currency.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows reward.name, reward.getAmountFormatted(currency), reward.createdAt and reward.type in the row's four text views.
 */
public class ItemRewardBindingImpl extends ItemRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so every bound view is found by binding tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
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

    public ItemRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        setRootTag(root);
        // Forces a first pass, so the texts are written even before a reward is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set, which is enough because executeBindings redraws
                // on any of the three bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter call or invalidateAll until the next executeBindings clears the
            // mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (com.ixnoria.BR.reward == variableId) {
            setReward((com.ixnoria.network.responses.DriverDetailsResponse.Reward) variable);
        } else if (com.ixnoria.BR.currency == variableId) {
            setCurrency((java.lang.String) variable);
        } else {
            // Unknown ids are rejected without touching the mask or the fields.
            return false;
        }
        return true;
    }

    @Override
    public void setReward(@Nullable com.ixnoria.network.responses.DriverDetailsResponse.Reward reward) {
        this.mReward = reward;
        synchronized(this) {
            // Bit 0x1 marks the reward as changed; the other bits stay intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixnoria.BR.reward);
        super.requestRebind();
    }

    @Override
    public void setCurrency(@Nullable java.lang.String currency) {
        this.mCurrency = currency;
        synchronized(this) {
            // Bit 0x2 marks the currency as changed, so a new currency alone still triggers a
            // redraw.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixnoria.BR.currency);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot is taken and the mask cleared under the lock, so a setter call during
            // the rebind schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnoria.network.responses.DriverDetailsResponse.Reward reward = mReward;
        java.lang.String currency = mCurrency;
        // The mask 0x7 covers all three bits. A currency-only change, mask 0x2, therefore still
        // reformats the amount and also rewrites the other three texts.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, reward != null ? reward.getName() : null);
            // A non-null reward with a null currency still calls getAmountFormatted, passing null;
            // only a null reward skips the call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, reward != null ? reward.getAmountFormatted(currency) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, reward != null ? reward.getCreatedAt() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, reward != null ? reward.getType() : null);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
