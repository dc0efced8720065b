/*
 * Fills an order-history row from an order. The constructor takes seven views out of the inflated
 * tree, clears their tags and marks everything dirty so that the first pass writes all the text.
 * setOrder stores the order, sets dirty bit 0x1 and requests a rebind; setVariable reaches it with
 * id 13. executeBindings later copies and clears the dirty bits, reads six fields from the order,
 * formats each one into its placeholder string resource and writes the results into six TextViews.
 * mDirtyFlags is state shared by the setter, invalidateAll, hasPendingBindings and
 * executeBindings, and each of them touches it only inside synchronized(this).
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

public class ItemOrderHistoryBindingImpl extends ItemOrderHistoryBinding {

    /**
     * Both are null because this layout has no included layouts and no views that are found only
     * by id, so mapBindings locates views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView idText;
    @NonNull
    private final TextView restaurantText;
    @NonNull
    private final TextView areaText;
    @NonNull
    private final TextView dayText;
    @NonNull
    private final TextView feeText;

    /**
     * mapBindings walks root and returns a 7-slot array indexed by each view's binding tag; the
     * private constructor casts each slot to its view type.
     */
    public ItemOrderHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOrderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is handed to the parent, which stores it in the public phone field. A local field
        // count of 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // The tag carried the marker mapBindings used to find this view; with the reference now
        // held, the tag is cleared.
        this.cardView.setTag(null);
        this.idText = (android.widget.TextView) bindings[1];
        this.idText.setTag(null);
        this.restaurantText = (android.widget.TextView) bindings[2];
        this.restaurantText.setTag(null);
        this.areaText = (android.widget.TextView) bindings[3];
        this.areaText.setTag(null);
        this.dayText = (android.widget.TextView) bindings[4];
        this.dayText.setTag(null);
        this.feeText = (android.widget.TextView) bindings[5];
        this.feeText.setTag(null);
        // phone was assigned by the parent constructor, so this line only clears its tag.
        this.phone.setTag(null);
        // Records this binding on root so that the view can be mapped back to this instance later.
        setRootTag(root);
        // The field initialiser has already run, so this swaps the all-ones value for 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x2 alone falls inside the 0x3 mask that
                // executeBindings tests, which is enough to rewrite every view, so a pending 0x1
                // need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass, and again after each setOrder
            // or invalidateAll until the next pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id this binding accepts for order. Any other id leaves state untouched and
        // returns false, and a value of another type fails the cast with ClassCastException.
        if (13 == variableId) {
            setOrder((com.ixnoria.network.responses.OrdersSummaryResponse.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.ixnoria.network.responses.OrdersSummaryResponse.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so a full refresh is not lost if the
            // order changes before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear about id 13 first. requestRebind then schedules executeBindings
        // rather than running it, so several setOrder calls before the pass collapse into one
        // write of the views.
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
            // Copy, then clear, under the lock: a setOrder that arrives while the views are being
            // written sets fresh bits and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderAreatoString = null;
        java.lang.String orderDay = null;
        int orderFee = 0;
        java.lang.String orderId = null;
        java.lang.String orderRestaurantName = null;
        int orderBonus = 0;
        // Reading mOrder once means every field below comes from the same order, even if setOrder
        // replaces it during the pass.
        com.ixnoria.network.responses.OrdersSummaryResponse.Order order = mOrder;
        java.lang.String androidStringOrderFeePlaceholderOrderFee = null;
        java.lang.String androidStringOrderIdPlaceholderOrderId = null;
        java.lang.String androidStringOrderRestPlaceholderOrderRestaurantName = null;
        java.lang.String androidStringOrderAreaPlaceholderOrderAreatoString = null;
        java.lang.String androidStringOrderDayPlaceholderOrderDay = null;
        java.lang.String androidStringOrderBonusPlaceholderOrderBonus = null;

        // Bit 0x1 (new order) and bit 0x2 (full invalidation) lead to the same work, so either one
        // reformats all six texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null order the strings stay null and fee and bonus stay 0, yet the
                // resource reads and String.format calls below still run. The views then show
                // their placeholders filled with those defaults rather than being left alone.
                if (order != null) {
                    // read order.bonus
                    orderBonus = order.getBonus();
                    // read order.day
                    orderDay = order.getDay();
                    // read order.restaurantName
                    orderRestaurantName = order.getRestaurantName();
                    // read order.fee
                    orderFee = order.getFee();
                    // read order.area
                    orderAreatoString = order.getArea();
                    // read order.id
                    orderId = order.getId();
                }


                // read @string/order_bonus_placeholder
                androidStringOrderBonusPlaceholderOrderBonus = phone.getResources().getString(R.string.order_bonus_placeholder);
                // read @string/order_day_placeholder
                androidStringOrderDayPlaceholderOrderDay = dayText.getResources().getString(R.string.order_day_placeholder);
                // read @string/order_rest_placeholder
                androidStringOrderRestPlaceholderOrderRestaurantName = restaurantText.getResources().getString(R.string.order_rest_placeholder);
                // read @string/order_fee_placeholder
                androidStringOrderFeePlaceholderOrderFee = feeText.getResources().getString(R.string.order_fee_placeholder);
                // read @string/order_area_placeholder
                androidStringOrderAreaPlaceholderOrderAreatoString = areaText.getResources().getString(R.string.order_area_placeholder);
                // read @string/order_id_placeholder
                androidStringOrderIdPlaceholderOrderId = idText.getResources().getString(R.string.order_id_placeholder);


                // read String.format(@string/order_bonus_placeholder, order.bonus)
                androidStringOrderBonusPlaceholderOrderBonus = java.lang.String.format(androidStringOrderBonusPlaceholderOrderBonus, orderBonus);
                // read String.format(@string/order_day_placeholder, order.day)
                androidStringOrderDayPlaceholderOrderDay = java.lang.String.format(androidStringOrderDayPlaceholderOrderDay, orderDay);
                // read String.format(@string/order_rest_placeholder, order.restaurantName)
                androidStringOrderRestPlaceholderOrderRestaurantName = java.lang.String.format(androidStringOrderRestPlaceholderOrderRestaurantName, orderRestaurantName);
                // read String.format(@string/order_fee_placeholder, order.fee)
                androidStringOrderFeePlaceholderOrderFee = java.lang.String.format(androidStringOrderFeePlaceholderOrderFee, orderFee);
                // read String.format(@string/order_area_placeholder, order.area)
                androidStringOrderAreaPlaceholderOrderAreatoString = java.lang.String.format(androidStringOrderAreaPlaceholderOrderAreatoString, orderAreatoString);
                // read String.format(@string/order_id_placeholder, order.id)
                androidStringOrderIdPlaceholderOrderId = java.lang.String.format(androidStringOrderIdPlaceholderOrderId, orderId);
        }
        // Uses the same mask as the computation above, so views are written only when fresh values
        // exist; the phone view receives the formatted bonus string.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, androidStringOrderIdPlaceholderOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restaurantText, androidStringOrderRestPlaceholderOrderRestaurantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, androidStringOrderAreaPlaceholderOrderAreatoString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, androidStringOrderDayPlaceholderOrderDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, androidStringOrderFeePlaceholderOrderFee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, androidStringOrderBonusPlaceholderOrderBonus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
