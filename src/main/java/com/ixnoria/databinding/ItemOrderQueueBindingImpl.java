/*
 * Fills an order-queue row from an OrderQueue. The constructor maps eight views, clears their tags
 * and sets the 0x2 dirty bit so the first pass writes everything. setOrder, also reached through
 * setVariable with id 13, stores the order, ORs in 0x1 and schedules a rebind. executeBindings
 * copies and clears the dirty bits under the lock, reads seven order fields, formats the order and
 * target times into string resources, picks a background colour from the blink flag and writes all
 * of them to the views. mDirtyFlags is touched under synchronized(this) in every method that reads
 * or writes it.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

public class ItemOrderQueueBindingImpl extends ItemOrderQueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout colorLayout;
    @NonNull
    private final TextView restaurantText;
    @NonNull
    private final TextView overallTimeText;
    @NonNull
    private final TextView expectedTimeText;
    @NonNull
    private final TextView driverNameText;

    public ItemOrderQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 slots indexed by binding tag; slots 0 to 7 are cast to their views
        // below and in the parent call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 7 become the public orderNumber and phone fields in the parent. A local
        // field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag held the marker mapBindings used; it is cleared once the view reference is
        // stored.
        this.rootLayout.setTag(null);
        this.colorLayout = (android.widget.LinearLayout) bindings[1];
        this.colorLayout.setTag(null);
        this.restaurantText = (android.widget.TextView) bindings[3];
        this.restaurantText.setTag(null);
        this.overallTimeText = (android.widget.TextView) bindings[4];
        this.overallTimeText.setTag(null);
        this.expectedTimeText = (android.widget.TextView) bindings[5];
        this.expectedTimeText.setTag(null);
        this.driverNameText = (android.widget.TextView) bindings[6];
        this.driverNameText.setTag(null);
        // Both of these views were assigned by the parent constructor, so only their tags remain
        // to clear.
        this.orderNumber.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x2 by itself satisfies the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between a setOrder or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is recognised. Other ids return false with no change, and a non-OrderQueue
        // value throws on the cast.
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
            // The OR preserves a pending 0x2, so a queued full refresh survives a new order.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules the pass, so repeated setOrder calls before it runs result
        // in one write of the views.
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
            // Clearing inside the lock means changes made during the pass set new bits and lead to
            // another pass.
            mDirtyFlags = 0;
        }
        boolean orderBlink = false;
        java.lang.String orderOrderTime = null;
        // A single read keeps every value in this pass tied to the same order object.
        com.ixnoria.network.models.OrderQueue order = mOrder;
        java.lang.String orderDriverName = null;
        java.lang.String orderRestaurant = null;
        java.lang.String orderTargetTime = null;
        int colorLayoutBackgroundColor = 0;
        java.lang.String orderDriverPhone = null;
        java.lang.String orderOrderNumber = null;
        java.lang.String androidStringOverallTimeOrderOrderTime = null;
        java.lang.String androidStringExpectedTimeOrderTargetTime = null;

        // Either a new order (0x1) or a full invalidation (0x2) recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order all strings stay null and blink stays false, so the formatted
                // times use null arguments and the background falls to the grey branch.
                if (order != null) {
                    // read order.orderNumber
                    orderOrderNumber = order.getOrderNumber();
                    // read order.orderTime
                    orderOrderTime = order.getOrderTime();
                    // read order.targetTime
                    orderTargetTime = order.getTargetTime();
                    // read order.blink
                    orderBlink = order.getBlink();
                    // read order.driverName
                    orderDriverName = order.getDriverName();
                    // read order.restaurant
                    orderRestaurant = order.getRestaurant();
                    // read order.driverPhone
                    orderDriverPhone = order.getDriverPhone();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderBlink) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read @string/overall_time
                androidStringOverallTimeOrderOrderTime = overallTimeText.getResources().getString(R.string.overall_time);
                // read @string/expected_time
                androidStringExpectedTimeOrderTargetTime = expectedTimeText.getResources().getString(R.string.expected_time);


                // read String.format(@string/overall_time, order.orderTime)
                androidStringOverallTimeOrderOrderTime = java.lang.String.format(androidStringOverallTimeOrderOrderTime, orderOrderTime);
                // read String.format(@string/expected_time, order.targetTime)
                androidStringExpectedTimeOrderTargetTime = java.lang.String.format(androidStringExpectedTimeOrderTargetTime, orderTargetTime);

                // read order.blink ? @color/md_red_300 : @color/md_grey_300
                colorLayoutBackgroundColor = getColorFromResource(colorLayout, orderBlink ? R.color.md_red_300 : R.color.md_grey_300);
        }
        // Written under the same mask as the computation above. Restaurant, driver name, order
        // number and driver phone go into their views as read, with no placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

            // blink true selects md_red_300; false, or a null order, selects md_grey_300. The
            // colour int is wrapped as a drawable for the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorLayoutBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restaurantText, orderRestaurant);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overallTimeText, androidStringOverallTimeOrderOrderTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expectedTimeText, androidStringExpectedTimeOrderTargetTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameText, orderDriverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumber, orderOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, orderDriverPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
        flag 2 (0x4L): order.blink ? @color/md_red_300 : @color/md_grey_300
        flag 3 (0x8L): order.blink ? @color/md_red_300 : @color/md_grey_300
    flag mapping end*/
}
