/*
 * Fills one order row from a single nullable Order, setting its texts and the visibility of its
 * optional lines. The texts are restaurant, driver and area names, formatted date and time,
 * localized order type and area strings, customer text and a near/far label. The optional lines
 * include order type, agent, pre-approved, previous orders and expected time. setOrder stores the
 * order, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * takes the bits; if either is set (mask 0x3), it reads every value from the order once, derives
 * texts and visibilities, then writes them all to the views in one block. The ComposeView hosts
 * and the customer layout are only handed to the base class and get nothing here.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

public class ItemOrderBindingImpl extends ItemOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 14 to 19 after the bound
        // slots 0 to 13, which is why mapBindings is given an array size of 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_status_text, 14);
        sViewsWithIds.put(R.id.num_packs, 15);
        sViewsWithIds.put(R.id.financial_summary, 16);
        sViewsWithIds.put(R.id.customer_layout, 17);
        sViewsWithIds.put(R.id.vip_customer_badge, 18);
        sViewsWithIds.put(R.id.pack_overview, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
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

    public ItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all twenty slots from the inflated tree by tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.compose.ui.platform.ComposeView) bindings[16]
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (androidx.compose.ui.platform.ComposeView) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[19]
            , (androidx.compose.ui.platform.ComposeView) bindings[18]
            );
        // driverName sits at slot 13 and is both exposed by the base class and bound here, so its
        // tag is cleared like those of the private views.
        this.driverName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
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
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x2 so the first pass binds everything.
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
        // Only id 13 maps to setOrder. Any other id returns false without changes, and a non-Order
        // value fails at the cast.
        if (13 == variableId) {
            setOrder((com.ixnoria.network.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable com.ixnoria.network.models.Order Order) {
        // The field write is not inside the lock; only the dirty bit update is.
        this.mOrder = Order;
        synchronized(this) {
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
        // Copies and clears the bits under the lock, so a setOrder arriving during this pass sets
        // a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so every value below comes from the same Order even
        // if setOrder runs during the pass.
        com.ixnoria.network.models.Order order = mOrder;
        java.lang.Boolean orderPreApproved = null;
        java.lang.String orderDriverName = null;
        java.lang.String orderRestName = null;
        java.lang.String orderOrderTypeText = null;
        java.lang.String orderRestAreaString = null;
        java.lang.String orderAreaName = null;
        java.lang.String orderFormattedDateAndTime = null;
        java.lang.String previousOrdersText = null;
        java.lang.String orderDetailsText = null;
        java.lang.String customerCardText = null;
        java.lang.String orderAreaText = null;
        java.lang.String farText = null;
        int orderTypeVisibility = 0;
        int prevDestinationOrdersVisibility = 0;
        int agentOrderVisibility = 0;
        int sourceAreaLocationVisibility = 0;
        int freelanceVisibility = 0;
        int sourceInitiatorVisibility = 0;
        int preApprovedVisibility = 0;
        int expectedDateTimeVisibility = 0;

        // All work depends on mask 0x3 (order changed or full rebind); if neither bit is set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean orderShouldShowOrderType = false;
            boolean orderShouldShowPrevDestinationOrders = false;
            boolean orderAgentOrder = false;
            java.lang.String orderExpectedDateTime = null;
            boolean orderShouldShowSourceAreaLocation = false;
            java.lang.String orderCustomerName = null;
            java.lang.Boolean orderFar = null;
            boolean orderIsStatusOrderAvailableFreelance = false;
            java.lang.String orderPreviousOrders = null;
            java.lang.String orderDestinationTypeString = null;
            boolean orderSourceInitiator = false;
            java.lang.String orderCustomerMobile = null;

            // With a null order every getter is skipped, so strings stay null and flags stay
            // false. As a result every optional line below becomes GONE except the customer card,
            // and the far label falls back to the near text.
            if (order != null) {
                // read order.preApproved
                orderPreApproved = order.getPreApproved();
                // read order.shouldShowOrderType()
                orderShouldShowOrderType = order.shouldShowOrderType();
                // read order.areaName
                orderAreaName = order.getAreaName();
                // Text that needs localized resources is built by the order itself from the root
                // view's context.
                orderOrderTypeText = order.orderTypeText(getRoot().getContext());
                // read order.shouldShowPrevDestinationOrders()
                orderShouldShowPrevDestinationOrders = order.shouldShowPrevDestinationOrders();
                // read order.agentOrder
                orderAgentOrder = order.getAgentOrder();
                orderExpectedDateTime = order.getExpectedDateTime();
                orderShouldShowSourceAreaLocation = order.shouldShowSourceAreaLocation();
                // read order.customerName
                orderCustomerName = order.getCustomerName();
                // read order.far
                orderFar = order.isFar();
                // read order.restName
                orderRestName = order.getRestName();
                orderRestAreaString = order.orderRestAreaString(getRoot().getContext());
                orderIsStatusOrderAvailableFreelance = order.isStatusOrderAvailableFreelance();
                // read order.previousOrders
                orderPreviousOrders = order.getPreviousOrders();
                orderDriverName = order.getDriverName();
                orderFormattedDateAndTime = order.getFormattedDateAndTime(getRoot().getContext());
                orderDestinationTypeString = order.destinationTypeString(getRoot().getContext());
                // read order.sourceInitiator
                orderSourceInitiator = order.isSourceInitiator();
                orderCustomerMobile = order.getCustomerMobile();
            }
            // Each of these records which branch a condition took, in bits above 0x3; the view
            // writes below test only mask 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= orderShouldShowOrderType ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= orderShouldShowPrevDestinationOrders ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= orderAgentOrder ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= orderShouldShowSourceAreaLocation ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= orderIsStatusOrderAvailableFreelance ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= orderSourceInitiator ? 0x20L : 0x10L;
            }
            // safeUnbox turns a null preApproved into false, which hides the pre-approved line.
            boolean preApproved = ViewDataBinding.safeUnbox(orderPreApproved);
            // Each shouldShow flag maps straight to VISIBLE or GONE, never INVISIBLE, so hidden
            // lines take no layout space.
            orderTypeVisibility = orderShouldShowOrderType ? View.VISIBLE : View.GONE;
            prevDestinationOrdersVisibility = orderShouldShowPrevDestinationOrders ? View.VISIBLE : View.GONE;
            agentOrderVisibility = orderAgentOrder ? View.VISIBLE : View.GONE;
            // Only null counts as missing, so an empty string still shows the expected time line.
            boolean hasExpectedDateTime = orderExpectedDateTime != null;
            sourceAreaLocationVisibility = orderShouldShowSourceAreaLocation ? View.VISIBLE : View.GONE;
            // A null far value becomes false and picks the near_order string.
            boolean far = ViewDataBinding.safeUnbox(orderFar);
            // freelance-available orders hide the customer card
            freelanceVisibility = orderIsStatusOrderAvailableFreelance ? View.GONE : View.VISIBLE;
            // Each format string is loaded through the TextView that will show it, and
            // String.format receives the raw order values even when they are null.
            previousOrdersText = java.lang.String.format(mboundView10.getResources().getString(R.string.customer_info_previous_orders), orderPreviousOrders);
            orderDetailsText = java.lang.String.format(mboundView5.getResources().getString(R.string.customer_info_order_details), orderPreviousOrders);
            orderAreaText = java.lang.String.format(mboundView7.getResources().getString(R.string.order_area), orderDestinationTypeString);
            sourceInitiatorVisibility = orderSourceInitiator ? View.VISIBLE : View.GONE;
            // The customer name and mobile fill the card format in that order.
            customerCardText = java.lang.String.format(mboundView6.getResources().getString(R.string.customer_info_order_card), orderCustomerName, orderCustomerMobile);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= preApproved ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasExpectedDateTime ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= far ? 0x80L : 0x40L;
            }
            // The pre-approved and expected-time visibilities follow the same VISIBLE or GONE rule
            // as the flags above.
            preApprovedVisibility = preApproved ? View.VISIBLE : View.GONE;
            expectedDateTimeVisibility = hasExpectedDateTime ? View.VISIBLE : View.GONE;
            // A true far value selects R.string.far_order, otherwise R.string.near_order. For
            // example, an order whose isFar returns null shows the near text.
            farText = mboundView11.getResources().getString(far ? R.string.far_order : R.string.near_order);
        }

        // Every bound view is written in this single block, so all texts and visibilities refresh
        // together whenever the order or a full rebind is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverName, orderDriverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderRestName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, previousOrdersText);
            // Text is set whether or not the view is visible, so a hidden line already holds its
            // latest text when it becomes visible.
            this.mboundView10.setVisibility(prevDestinationOrdersVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, farText);
            // This view only toggles visibility, and its text is not bound.
            this.mboundView12.setVisibility(preApprovedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderOrderTypeText);
            this.mboundView2.setVisibility(orderTypeVisibility);
            // The agent line only toggles visibility, with no bound text.
            this.mboundView3.setVisibility(agentOrderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderRestAreaString);
            this.mboundView4.setVisibility(sourceAreaLocationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, orderDetailsText);
            this.mboundView5.setVisibility(sourceInitiatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, customerCardText);
            // The card shows whenever the order is not an available-freelance order, including
            // when the order is null.
            this.mboundView6.setVisibility(freelanceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, orderAreaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, orderAreaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, orderFormattedDateAndTime);
            this.mboundView9.setVisibility(expectedDateTimeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
