/*
 * Concrete binding for the orders summary layout that writes seven integer fields of the summary
 * metadata into text views. setSummary stores the value, sets dirty flag 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock.
 * If either bit is set, it reads the seven values, using zero when the summary is null, turns each
 * into a string and sets each text view, then runs the included toolbar binding. The toolbar
 * binding is contained, so invalidation, pending checks and the lifecycle owner are passed on to
 * it.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOrdersSummaryBindingImpl extends ActivityOrdersSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: root 0, the seven text views 1 to 7, the toolbar include 8 and the list 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {8},
            new int[] {com.ixnoria.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is found by id; the text views are mapped by their binding tags, which the
        // constructor clears.
        sViewsWithIds.put(com.ixnoria.R.id.list, 9);
    }
    // views
    @NonNull
    private final com.ixnoria.databinding.ToolbarBinding toolbar;
    @NonNull
    private final android.widget.LinearLayout summaryLayout;
    @NonNull
    private final android.widget.TextView arrivedAtCustomerTimeDelay;
    @NonNull
    private final android.widget.TextView arrivedAtRestaurantTimeDelay;
    @NonNull
    private final android.widget.TextView bonus;
    @NonNull
    private final android.widget.TextView count;
    @NonNull
    private final android.widget.TextView price;
    @NonNull
    private final android.widget.TextView totalFee;
    @NonNull
    private final android.widget.TextView waitingForRestaurantTimeDelay;

    public ActivityOrdersSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-element array whose indices match the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOrdersSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.toolbar = (com.ixnoria.databinding.ToolbarBinding) bindings[8];
        // Contained so the toolbar's rebinds and invalidation are tied to this binding.
        setContainedBinding(this.toolbar);
        this.summaryLayout = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once it has been captured into its field.
        this.summaryLayout.setTag(null);
        this.arrivedAtCustomerTimeDelay = (android.widget.TextView) bindings[4];
        this.arrivedAtCustomerTimeDelay.setTag(null);
        this.arrivedAtRestaurantTimeDelay = (android.widget.TextView) bindings[2];
        this.arrivedAtRestaurantTimeDelay.setTag(null);
        this.bonus = (android.widget.TextView) bindings[7];
        this.bonus.setTag(null);
        this.count = (android.widget.TextView) bindings[1];
        this.count.setTag(null);
        this.price = (android.widget.TextView) bindings[5];
        this.price.setTag(null);
        this.totalFee = (android.widget.TextView) bindings[6];
        this.totalFee.setTag(null);
        this.waitingForRestaurantTimeDelay = (android.widget.TextView) bindings[3];
        this.waitingForRestaurantTimeDelay.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and schedules the first pass, so the views get text even before any
        // summary is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and is enough on its own for executeBindings to
                // rewrite every text view.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts even when this binding's own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the summary variable's id, the same one passed to notifyPropertyChanged. Any other
        // id returns false and changes nothing.
        if (21 == variableId) {
            setSummary((com.ixnoria.network.responses.OrdersSummaryResponse.Meta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(@Nullable com.ixnoria.network.responses.OrdersSummaryResponse.Meta Summary) {
        // Storing the same object again still sets the flag and rebinds, since there is no
        // equality check.
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 21, then schedules executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed at field level, so changes inside the same summary object reach the
        // views only when setSummary is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setSummary during the pass sets a fresh flag
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every text view in this pass uses the same summary.
        com.ixnoria.network.responses.OrdersSummaryResponse.Meta summary = mSummary;
        int summaryArrivedAtCustomerTimeDelay = 0;
        java.lang.String arrivedAtCustomerTimeDelayJavaLangStringSummaryArrivedAtCustomerTimeDelay = null;
        int summaryPrice = 0;
        int summaryArrivedAtRestaurantTimeDelay = 0;
        java.lang.String totalFeeJavaLangStringSummaryTotalFee = null;
        int summaryBonus = 0;
        java.lang.String arrivedAtRestaurantTimeDelayJavaLangStringSummaryArrivedAtRestaurantTimeDelay = null;
        int summaryWaitingForRestaurantTimeDelay = 0;
        int summaryCount = 0;
        java.lang.String bonusJavaLangStringSummaryBonus = null;
        java.lang.String countJavaLangStringSummaryCount = null;
        java.lang.String priceJavaLangStringSummaryPrice = null;
        int summaryTotalFee = 0;
        java.lang.String waitingForRestaurantTimeDelayJavaLangStringSummaryWaitingForRestaurantTimeDelay = null;

        // 0x3 covers both the summary flag and full invalidation; with neither set, all seven
        // strings stay null and no text view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null summary leaves every value at 0, so each view shows "0". A count of 12
                // shows "12".
                if (summary != null) {
                    // read summary.arrivedAtCustomerTimeDelay
                    summaryArrivedAtCustomerTimeDelay = summary.getArrivedAtCustomerTimeDelay();
                    // read summary.price
                    summaryPrice = summary.getPrice();
                    // read summary.bonus
                    summaryBonus = summary.getBonus();
                    // read summary.arrivedAtRestaurantTimeDelay
                    summaryArrivedAtRestaurantTimeDelay = summary.getArrivedAtRestaurantTimeDelay();
                    // read summary.count
                    summaryCount = summary.getCount();
                    // read summary.totalFee
                    summaryTotalFee = summary.getTotalFee();
                    // read summary.waitingForRestaurantTimeDelay
                    summaryWaitingForRestaurantTimeDelay = summary.getWaitingForRestaurantTimeDelay();
                }


                // read String.valueOf(summary.arrivedAtCustomerTimeDelay)
                arrivedAtCustomerTimeDelayJavaLangStringSummaryArrivedAtCustomerTimeDelay = java.lang.String.valueOf(summaryArrivedAtCustomerTimeDelay);
                // read String.valueOf(summary.price)
                priceJavaLangStringSummaryPrice = java.lang.String.valueOf(summaryPrice);
                // read String.valueOf(summary.bonus)
                bonusJavaLangStringSummaryBonus = java.lang.String.valueOf(summaryBonus);
                // read String.valueOf(summary.arrivedAtRestaurantTimeDelay)
                arrivedAtRestaurantTimeDelayJavaLangStringSummaryArrivedAtRestaurantTimeDelay = java.lang.String.valueOf(summaryArrivedAtRestaurantTimeDelay);
                // read String.valueOf(summary.count)
                countJavaLangStringSummaryCount = java.lang.String.valueOf(summaryCount);
                // read String.valueOf(summary.totalFee)
                totalFeeJavaLangStringSummaryTotalFee = java.lang.String.valueOf(summaryTotalFee);
                // read String.valueOf(summary.waitingForRestaurantTimeDelay)
                waitingForRestaurantTimeDelayJavaLangStringSummaryWaitingForRestaurantTimeDelay = java.lang.String.valueOf(summaryWaitingForRestaurantTimeDelay);
        }
        // Same mask as the block above, so the views are written only when the strings were just
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivedAtCustomerTimeDelay, arrivedAtCustomerTimeDelayJavaLangStringSummaryArrivedAtCustomerTimeDelay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivedAtRestaurantTimeDelay, arrivedAtRestaurantTimeDelayJavaLangStringSummaryArrivedAtRestaurantTimeDelay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonus, bonusJavaLangStringSummaryBonus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, countJavaLangStringSummaryCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, priceJavaLangStringSummaryPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFee, totalFeeJavaLangStringSummaryTotalFee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitingForRestaurantTimeDelay, waitingForRestaurantTimeDelayJavaLangStringSummaryWaitingForRestaurantTimeDelay);
        }
        // Runs after this binding's own views, so the toolbar's pending bindings are flushed in
        // the same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): null
    flag mapping end*/
}
