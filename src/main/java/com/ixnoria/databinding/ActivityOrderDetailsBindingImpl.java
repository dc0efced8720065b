/*
 * Binds a Driver and an Order onto the order-details screen: the driver's name goes into one text
 * view, and dozens of order-derived texts, visibilities and one text colour go into the rest. The
 * constructor resolves every view from the inflated root into a 53-slot array, hands some to the
 * parent type and keeps the others as fields, then marks everything stale. setDriver, setOrder and
 * setVariable store a model, set a bit in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object's lock and writes only the affected group of views,
 * so what is on screen lags each setter until that pass runs.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnoria.R;
import com.ixnoria.network.models.Driver;
import com.ixnoria.network.models.Order;

/**
 * Keeps the views that only this type touches, plus the pending-change bits; mDriver and mOrder,
 * along with views such as driverReject, are inherited from the parent type and are assigned or
 * written here.
 */
public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for that table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to fixed slots 41 to 52 of the bindings array that mapBindings fills;
     * the constructor also reads slots 0 to 40 from that same array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once per class load and shared by every instance, because the slot layout is the
        // same for each inflation of this layout.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the constructor casts, e.g. slot 41 (appBar)
        // is cast to ComposeView and slot 45 (assign) to AppCompatButton; changing one side
        // without the other breaks those casts at construction.
        sViewsWithIds.put(R.id.appBar, 41);
        sViewsWithIds.put(R.id.toolbar, 42);
        sViewsWithIds.put(R.id.driver_action, 43);
        sViewsWithIds.put(R.id.manager_section, 44);
        sViewsWithIds.put(R.id.assign, 45);
        sViewsWithIds.put(R.id.cancel_order, 46);
        sViewsWithIds.put(R.id.customer_chip_compose_view, 47);
        sViewsWithIds.put(R.id.pack_overview, 48);
        sViewsWithIds.put(R.id.customer_compose_view, 49);
        sViewsWithIds.put(R.id.order_overview_fields, 50);
        // Slot 51 is cast to ComposeView and slot 52 to RecyclerView in the constructor, so the
        // widget types in the layout must stay as they are for these ids.
        sViewsWithIds.put(R.id.orders_recycler_view, 51);
        sViewsWithIds.put(R.id.driverListContainer, 52);
    }
    // views
    private final android.view.View mboundView10;
    /**
     * Each field's digits name its slot in the bindings array, e.g. mboundView11 is bindings[11];
     * the constructor relies on that match when it casts.
     */
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.TextView mboundView19;
    private final android.widget.TextView mboundView20;
    private final android.widget.TextView mboundView21;
    private final android.widget.TextView mboundView22;
    private final android.widget.TextView mboundView23;
    private final android.widget.TextView mboundView24;
    private final android.widget.TextView mboundView25;
    private final android.widget.TextView mboundView26;
    private final android.widget.TextView mboundView27;
    /**
     * Typed LinearLayoutCompat; only its visibility is set, and it shares the direct-payment rule
     * with mboundView29 and mboundView30.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView28;
    private final android.widget.TextView mboundView29;
    private final android.widget.TextView mboundView30;
    private final android.widget.TextView mboundView31;
    private final android.widget.LinearLayout mboundView32;
    private final android.widget.TextView mboundView33;
    private final android.widget.LinearLayout mboundView34;
    private final android.widget.TextView mboundView35;
    private final android.widget.TextView mboundView36;
    private final android.widget.LinearLayout mboundView37;
    private final android.widget.TextView mboundView38;
    private final android.widget.TextView mboundView39;
    /**
     * Held as a plain View because only its visibility is set; it follows the same
     * accepted-pack-order rule as mboundView10.
     */
    private final android.view.View mboundView4;
    private final android.widget.TextView mboundView40;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    /**
     * Pending-change bits: 0x1 means driver changed, 0x2 order changed, 0x4 everything stale. It
     * starts at -1L with all 64 bits set, so both masks 0x5 and 0x6 match until the first pass
     * clears it. After construction, every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root into an Object array of 53 slots, indices 0 to 52, placing the
     * id-mapped views at 41 to 52 and filling the rest itself; that array feeds the private
     * constructor.
     */
    public ActivityOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Runs after mapBindings, so every index cast below must hold the widget type the cast names,
     * or construction fails with ClassCastException.
     */
    private ActivityOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable model fields this binding tracks, which is why
        // onFieldChange never has work to do. The order of the view arguments must follow the
        // parent constructor's parameter list exactly.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[41]
            , (androidx.appcompat.widget.AppCompatButton) bindings[45]
            , (androidx.compose.ui.platform.ComposeView) bindings[47]
            , (androidx.appcompat.widget.AppCompatButton) bindings[46]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[50]
            , (androidx.appcompat.widget.AppCompatButton) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.compose.ui.platform.ComposeView) bindings[48]
            , (androidx.compose.ui.platform.ComposeView) bindings[49]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.compose.ui.platform.ComposeView) bindings[51]
            , (androidx.compose.ui.platform.ComposeView) bindings[42]
            );
        // These four views are fields of the parent type; their tags are reset to null here just
        // like the locally held views below.
        this.driverReject.setTag(null);
        this.driverReschedule.setTag(null);
        this.driverSection.setTag(null);
        this.driversList.setTag(null);
        // Each view kept locally is cast from its slot and then has its tag reset to null so no
        // layout tag stays on the live view.
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The root's own tag is cleared first; setRootTag then links the root view to this binding
        // object so it can be found again from the view.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first pass, so the views
        // are filled even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Marks every group stale at once; callers use it after outside changes to the model objects,
     * since no field change is observed here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x4 passes both masks: 0x4 &
                // 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so the driver and order blocks both run.
                mDirtyFlags = 0x4L;
        }
        // Called outside the lock so the rebind request never runs while this object is held.
        requestRebind();
    }

    /**
     * True whenever any pending bit is set, including right after construction, and false only
     * once executeBindings has copied and zeroed the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 8 is the driver and 13 the order, the same ids the setters pass to
     * notifyPropertyChanged. A value of the wrong type fails the cast with ClassCastException,
     * while null passes the cast and clears that model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setDriver((com.ixnoria.network.models.Driver) variable);
        }
        else if (13 == variableId) {
            setOrder((com.ixnoria.network.models.Order) variable);
        }
        else {
            // Any other id leaves all state unchanged and reports false, so a caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the driver first, then sets bit 0x1 and asks for a pass. Only driversList depends on
     * it, so a driver change alone never recomputes the order views.
     */
    @Override
    public void setDriver(@Nullable Driver Driver) {
        // Written outside the lock; the pass reads mDriver only after copying the bits, so a value
        // set mid-pass raises its bit again and gets another pass.
        this.mDriver = Driver;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable id 8 before the rebind request, matching the id
        // setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Stores the order and sets bit 0x2; since every order-derived view is keyed on mask 0x6, any
     * call recomputes and rewrites all of them, even when the same object is passed again.
     */
    @Override
    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields were registered (count 0 in the constructor), so field change events
     * are never handled and return false; changes inside an Order show only after setOrder or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes in two groups: driver-dependent (mask 0x5) and order-dependent (mask
     * 0x6), each computed into locals and then written to its views.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed in one locked step, so a setter that runs during the pass
        // sets a fresh bit and triggers a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Model fields are read once into locals, so every view in this pass sees the same driver
        // and order even if a setter replaces them meanwhile.
        com.ixnoria.network.models.Driver driver = mDriver;
        com.ixnoria.network.models.Order order = mOrder;
        // Strings start as null and stay null for any value whose source is missing; they are
        // written to views only inside the block that computed them.
        java.lang.String driverName = null;
        java.lang.String orderRestPhone = null;
        java.lang.String orderAreaName = null;
        java.lang.String orderSourceAreaName = null;
        java.lang.String orderCustomerMobile = null;
        java.lang.String orderDeliveryPrice = null;
        java.lang.String orderDriverTipFormatted = null;
        java.lang.String orderTotalPriceWithServiceFees = null;
        java.lang.String orderDirectPaymentAmount = null;
        java.lang.String orderDirectPaymentMessage = null;
        java.lang.String orderFinalPaymentMessage = null;
        java.lang.String orderTypeText = null;
        java.lang.String orderDishes = null;
        java.lang.String orderFormattedDateAndTime = null;
        java.lang.String orderMonthlyPaymentString = null;
        java.lang.String sourceNameText = null;
        java.lang.String sourceLocationIsNotVerify = null;
        java.lang.String sourceLocationOnMap = null;
        java.lang.String customerNameText = null;
        java.lang.String customerLocationIsNotVerify = null;
        java.lang.String customerLocationOnMap = null;
        java.lang.String sourcePreviousOrdersText = null;
        java.lang.String destinationPreviousOrdersText = null;
        java.lang.String foodPriceText = null;
        java.lang.String farNearText = null;
        java.lang.String orderTimeText = null;
        java.lang.String orderSizeText = null;
        // These start at 0, which is the value of View.VISIBLE, but every one is reassigned inside
        // the order block before any view reads it.
        int orderShowDriverRejectButtonVISIBLEGONE = 0;
        int orderIsZainProductVISIBLEGONE = 0;
        int orderIsPendingRestPackOrderVISIBLEGONE = 0;
        int orderIsAcceptedPackOrderVISIBLEGONE = 0;
        int orderIsSourceInitiatorVISIBLEGONE = 0;
        int orderShowItemSizeVISIBLEGONE = 0;
        int orderShowSourceLocationVISIBLEGONE = 0;
        int orderRestLocationVISIBLEGONE = 0;
        int orderIsDestinationInitiatorVISIBLEGONE = 0;
        int orderShowCustomerLocationVISIBLEGONE = 0;
        int orderShowBuyerLocationVISIBLEGONE = 0;
        int orderStatusOrderAvailableFreelanceVISIBLEGONE = 0;
        int orderExpectedDateTimeVISIBLEGONE = 0;
        int orderShowPrevDestinationOrdersVISIBLEGONE = 0;
        int orderShowDirectPaymentMessageVISIBLEGONE = 0;
        int orderShowDriverTipVISIBLEGONE = 0;
        int orderIsC2CVISIBLEGONE = 0;
        int orderTipVISIBLEGONE = 0;
        int monthlyPaymentTextColor = 0;
        int orderShowRequestFullPaymentVISIBLEGONE = 0;
        int orderShowOrderTypeVISIBLEGONE = 0;
        int orderPreApprovedVISIBLEGONE = 0;

        // Mask 0x5 is the driver bit or the everything bit. Example: after setDriver alone the
        // copy is 0x1, so 0x1 & 0x5 = 1 runs this block while 0x1 & 0x6 = 0 skips the order block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null driver, driverName stays null and that null is what driversList
                // receives later.
                if (driver != null) {
                    // read driver.name
                    driverName = driver.getName();
                }
        }
        // Mask 0x6 is the order bit or the everything bit; this brace stays open through all
        // derived values, up to the final ternaries, so the formatting below also runs only when
        // the order group is stale.
        if ((dirtyFlags & 0x6L) != 0) {
                // Raw order reads; with a null order the booleans stay false and the strings and
                // boxed values stay null, which selects the default branches below.
                boolean orderShowBuyerLocation = false;
                java.lang.String orderPromoPrice = null;
                java.lang.String orderReceiverText = null;
                java.lang.String orderCustomerName = null;
                boolean orderShowPrevDestinationOrders = false;
                boolean orderIsZainProduct = false;
                java.lang.String orderExpectedDateTime = null;
                boolean orderIsDestinationInitiator = false;
                boolean orderShowDriverRejectButton = false;
                java.lang.Boolean orderIsFar = null;
                boolean orderShowDirectPaymentMessage = false;
                java.lang.String orderDiscount = null;
                java.lang.String orderWalletPrice = null;
                boolean orderShowRequestFullPayment = false;
                java.lang.Boolean orderPreApproved = null;
                boolean orderShowOrderType = false;
                java.lang.String orderTip = null;
                boolean orderShowItemSize = false;
                java.lang.String orderRestName = null;
                java.lang.Boolean orderMonthlyPayment = null;
                boolean orderShowCustomerLocation = false;
                boolean orderShowSourceLocation = false;
                java.lang.String itemSizeText = null;
                java.lang.String orderRelativeOrderTime = null;
                java.lang.String orderTotalFoodPrice = null;
                boolean orderShowDriverTip = false;
                boolean statusOrderAvailableFreelance = false;
                java.lang.String orderSourceType2 = null;
                boolean orderIsAcceptedPackOrder = false;
                java.lang.String orderPreviousOrders = null;
                boolean orderIsPendingRestPackOrder = false;
                boolean orderIsC2C = false;
                com.ixnoria.network.models.Order.RestLocation orderRestLocation = null;
                java.lang.String orderFoodPrice = null;
                boolean orderIsSourceInitiator = false;

                // Each order getter is called once per pass; those that take a Context get the
                // root view's context so resources follow the current configuration.
                if (order != null) {
                    // read order.showBuyerLocation()
                    orderShowBuyerLocation = order.showBuyerLocation();
                    // read order.promoPrice
                    orderPromoPrice = order.getPromoPrice();
                    // read order.restPhone
                    orderRestPhone = order.getRestPhone();
                    // read order.getReceiverText(getRoot().getContext())
                    orderReceiverText = order.getReceiverText(getRoot().getContext());
                    // read order.areaName
                    orderAreaName = order.getAreaName();
                    // read order.customerName
                    orderCustomerName = order.getCustomerName();
                    // read order.shouldShowPrevDestinationOrders()
                    orderShowPrevDestinationOrders = order.shouldShowPrevDestinationOrders();
                    // read order.isZainProduct()
                    orderIsZainProduct = order.isZainProduct();
                    // read order.expectedDateTime
                    orderExpectedDateTime = order.getExpectedDateTime();
                    // read order.isDestinationInitiator()
                    orderIsDestinationInitiator = order.isDestinationInitiator();
                    // read order.showDriverRejectButton()
                    orderShowDriverRejectButton = order.showDriverRejectButton();
                    // read order.isFar()
                    orderIsFar = order.isFar();
                    // read order.directPaymentAmount()
                    orderDirectPaymentAmount = order.directPaymentAmount();
                    // read order.finalPaymentMessage(getRoot().getContext())
                    orderFinalPaymentMessage = order.finalPaymentMessage(getRoot().getContext());
                    // read order.getTotalPriceWithServiceFees()
                    orderTotalPriceWithServiceFees = order.getTotalPriceWithServiceFees();
                    // read order.shouldShowDirectPaymentMessage()
                    orderShowDirectPaymentMessage = order.shouldShowDirectPaymentMessage();
                    // read order.discount
                    orderDiscount = order.getDiscount();
                    // read order.deliveryPrice
                    orderDeliveryPrice = order.getDeliveryPrice();
                    // read order.sourceAreaName
                    orderSourceAreaName = order.getSourceAreaName();
                    // read order.driverTipFormatted
                    orderDriverTipFormatted = order.getDriverTipFormatted();
                    // read order.walletPrice
                    orderWalletPrice = order.getWalletPrice();
                    // read order.shouldShowRequestFullPayment()
                    orderShowRequestFullPayment = order.shouldShowRequestFullPayment();
                    // read order.customerMobile
                    orderCustomerMobile = order.getCustomerMobile();
                    // read order.itemSizeText(getRoot().getContext())
                    itemSizeText = order.itemSizeText(getRoot().getContext());
                    // read order.preApproved
                    orderPreApproved = order.getPreApproved();
                    // read order.shouldShowOrderType()
                    orderShowOrderType = order.shouldShowOrderType();
                    // read order.getTip()
                    orderTip = order.getTip();
                    // read order.shouldShowItemSize()
                    orderShowItemSize = order.shouldShowItemSize();
                    // read order.restName
                    orderRestName = order.getRestName();
                    // read order.monthlyPayment
                    orderMonthlyPayment = order.getMonthlyPayment();
                    // read order.showCustomerLocation()
                    orderShowCustomerLocation = order.showCustomerLocation();
                    // read order.orderTypeText(getRoot().getContext())
                    orderTypeText = order.orderTypeText(getRoot().getContext());
                    // read order.shouldShowSourceLocation()
                    orderShowSourceLocation = order.shouldShowSourceLocation();
                    // read order.getRelativeOrderTime(getRoot().getContext())
                    orderRelativeOrderTime = order.getRelativeOrderTime(getRoot().getContext());
                    // read order.directPaymentMessage(getRoot().getContext())
                    orderDirectPaymentMessage = order.directPaymentMessage(getRoot().getContext());
                    // read order.getTotalFoodPrice()
                    orderTotalFoodPrice = order.getTotalFoodPrice();
                    // read order.shouldShowDriverTip()
                    orderShowDriverTip = order.shouldShowDriverTip();
                    // read order.isStatusOrderAvailableFreelance()
                    statusOrderAvailableFreelance = order.isStatusOrderAvailableFreelance();
                    // read order.getSourceType2(getRoot().getContext())
                    orderSourceType2 = order.getSourceType2(getRoot().getContext());
                    // read order.orderDishesString(getRoot().getContext())
                    orderDishes = order.orderDishesString(getRoot().getContext());
                    // read order.isAcceptedPackOrder()
                    orderIsAcceptedPackOrder = order.isAcceptedPackOrder();
                    // read order.previousOrders
                    orderPreviousOrders = order.getPreviousOrders();
                    // read order.isPendingRestPackOrder()
                    orderIsPendingRestPackOrder = order.isPendingRestPackOrder();
                    // read order.getFormattedDateAndTime(getRoot().getContext())
                    orderFormattedDateAndTime = order.getFormattedDateAndTime(getRoot().getContext());
                    // read order.isC2C()
                    orderIsC2C = order.isC2C();
                    // read order.restLocation
                    orderRestLocation = order.getRestLocation();
                    // read order.getMonthlyPaymentString(getRoot().getContext())
                    orderMonthlyPaymentString = order.getMonthlyPaymentString(getRoot().getContext());
                    // read order.foodPrice
                    orderFoodPrice = order.getFoodPrice();
                    // read order.isSourceInitiator()
                    orderIsSourceInitiator = order.isSourceInitiator();
                }
        // The repeated 0x6 checks inside this block are always true here. Each one sets one of a
        // pair of bits in the local copy to record which branch a condition took, e.g.
        // showBuyerLocation true sets 0x400000000000, false sets 0x200000000000; the local copy is
        // not written back to mDirtyFlags.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowBuyerLocation) {
                    dirtyFlags |= 0x400000000000L;
            }
            else {
                    dirtyFlags |= 0x200000000000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowPrevDestinationOrders) {
                    dirtyFlags |= 0x1000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderIsZainProduct) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderIsDestinationInitiator) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        // Pair 0x10/0x8 records the reject-button condition that later drives driverReject's
        // visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowDriverRejectButton) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowDirectPaymentMessage) {
                    dirtyFlags |= 0x40000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowRequestFullPayment) {
                    dirtyFlags |= 0x4000000000L;
            }
            else {
                    dirtyFlags |= 0x2000000000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowOrderType) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowItemSize) {
                    dirtyFlags |= 0x1000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowCustomerLocation) {
                    dirtyFlags |= 0x10000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowSourceLocation) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderShowDriverTip) {
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x2000000L;
            }
        }
        // Pair 0x100/0x80 records the freelance-available status; this condition is inverted
        // later, so true hides the customer mobile text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (statusOrderAvailableFreelance) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderIsAcceptedPackOrder) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
        }
        // Pending rest pack orders are inverted too: true hides driverSection, and a null order
        // (false) shows it.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderIsPendingRestPackOrder) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        // C2C orders are also inverted: true hides mboundView34, and false, including a null
        // order, shows it.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderIsC2C) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderIsSourceInitiator) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
        }
                // read order.showBuyerLocation() ? View.VISIBLE : View.GONE
                orderShowBuyerLocationVISIBLEGONE = (orderShowBuyerLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read String.format(@string/customer_location_on_map, order.getReceiverText(context))
                customerLocationOnMap = java.lang.String.format(mboundView23.getResources().getString(R.string.customer_location_on_map), orderReceiverText);
                java.lang.String.format(mboundView22.getResources().getString(R.string.customer_location_not_verified), orderReceiverText, orderReceiverText);
                // read String.format(@string/customer_location_not_verified, order.getReceiverText(context), order.getReceiverText(context))
                customerLocationIsNotVerify = java.lang.String.format(mboundView22.getResources().getString(R.string.customer_location_not_verified), orderReceiverText, orderReceiverText);
                // read String.format(@string/text_two_sections, order.getReceiverText(context), order.customerName)
                customerNameText = java.lang.String.format(mboundView19.getResources().getString(R.string.text_two_sections), orderReceiverText, orderCustomerName);
                // read order.shouldShowPrevDestinationOrders() ? View.VISIBLE : View.GONE
                orderShowPrevDestinationOrdersVISIBLEGONE = (orderShowPrevDestinationOrders) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.isZainProduct() ? View.VISIBLE : View.GONE
                orderIsZainProductVISIBLEGONE = (orderIsZainProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.expectedDateTime != null
                boolean orderExpectedDateTimeJavaLangObjectNull = (orderExpectedDateTime) != (null);
                // read order.isDestinationInitiator() ? View.VISIBLE : View.GONE
                orderIsDestinationInitiatorVISIBLEGONE = (orderIsDestinationInitiator) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.showDriverRejectButton() ? View.VISIBLE : View.GONE
                orderShowDriverRejectButtonVISIBLEGONE = (orderShowDriverRejectButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read safeUnbox(order.isFar())
                boolean orderIsFarBoolean = androidx.databinding.ViewDataBinding.safeUnbox(orderIsFar);
                // read order.shouldShowDirectPaymentMessage() ? View.VISIBLE : View.GONE
                orderShowDirectPaymentMessageVISIBLEGONE = (orderShowDirectPaymentMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.shouldShowRequestFullPayment() ? View.VISIBLE : View.GONE
                orderShowRequestFullPaymentVISIBLEGONE = (orderShowRequestFullPayment) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read String.format(@string/order_size, order.itemSizeText(context))
                orderSizeText = java.lang.String.format(mboundView9.getResources().getString(R.string.order_size), itemSizeText);
                // read safeUnbox(order.preApproved)
                boolean orderPreApprovedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(orderPreApproved);
                // read order.shouldShowOrderType() ? View.VISIBLE : View.GONE
                orderShowOrderTypeVISIBLEGONE = (orderShowOrderType) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.getTip() != null
                boolean orderTipJavaLangObjectNull = (orderTip) != (null);
                // read order.shouldShowItemSize() ? View.VISIBLE : View.GONE
                orderShowItemSizeVISIBLEGONE = (orderShowItemSize) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read safeUnbox(order.monthlyPayment)
                boolean orderMonthlyPaymentBoolean = androidx.databinding.ViewDataBinding.safeUnbox(orderMonthlyPayment);
                // read order.showCustomerLocation() ? View.VISIBLE : View.GONE
                orderShowCustomerLocationVISIBLEGONE = (orderShowCustomerLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.shouldShowSourceLocation() ? View.VISIBLE : View.GONE
                orderShowSourceLocationVISIBLEGONE = (orderShowSourceLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read String.format(@string/order_time_placeholder, order.getRelativeOrderTime(getRoot().getContext()))
                orderTimeText = java.lang.String.format(mboundView6.getResources().getString(R.string.order_time_placeholder), orderRelativeOrderTime);
                // read order.shouldShowDriverTip() ? View.VISIBLE : View.GONE
                orderShowDriverTipVISIBLEGONE = (orderShowDriverTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.isStatusOrderAvailableFreelance() ? View.GONE : View.VISIBLE
                orderStatusOrderAvailableFreelanceVISIBLEGONE = (statusOrderAvailableFreelance) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                java.lang.String.format(mboundView14.getResources().getString(R.string.source_location_not_verified), orderSourceType2, orderSourceType2);
                // read String.format(@string/source_location_not_verified, order.getSourceType2(getRoot().getContext()), order.getSourceType2(getRoot().getContext()))
                sourceLocationIsNotVerify = java.lang.String.format(mboundView14.getResources().getString(R.string.source_location_not_verified), orderSourceType2, orderSourceType2);
                // read String.format(@string/rest_location_on_map, order.getSourceType2(getRoot().getContext()))
                sourceLocationOnMap = java.lang.String.format(mboundView15.getResources().getString(R.string.rest_location_on_map), orderSourceType2);
                // read String.format(@string/text_two_sections, order.getSourceType2(getRoot().getContext()), order.restName)
                sourceNameText = java.lang.String.format(mboundView11.getResources().getString(R.string.text_two_sections), orderSourceType2, orderRestName);
                // read order.isAcceptedPackOrder() ? View.VISIBLE : View.GONE
                orderIsAcceptedPackOrderVISIBLEGONE = (orderIsAcceptedPackOrder) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read String.format(@string/customer_info_order_details, order.previousOrders)
                sourcePreviousOrdersText = java.lang.String.format(mboundView17.getResources().getString(R.string.customer_info_order_details), orderPreviousOrders);
                // read String.format(@string/customer_info_order_details, order.previousOrders)
                destinationPreviousOrdersText = java.lang.String.format(mboundView26.getResources().getString(R.string.customer_info_order_details), orderPreviousOrders);
                // read order.isPendingRestPackOrder() ? View.GONE : View.VISIBLE
                orderIsPendingRestPackOrderVISIBLEGONE = (orderIsPendingRestPackOrder) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read order.isC2C() ? View.GONE : View.VISIBLE
                orderIsC2CVISIBLEGONE = (orderIsC2C) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read order.restLocation == null
                boolean orderRestLocationJavaLangObjectNull = (orderRestLocation) == (null);
                // read @string/order_food_price
                java.lang.String orderFoodPriceFormat = mboundView27.getResources().getString(R.string.order_food_price);
                // read String.format(@string/order_food_price, order.getTotalFoodPrice(), order.foodPrice, order.discount, order.promoPrice, order.walletPrice)
                foodPriceText = java.lang.String.format(orderFoodPriceFormat, new Object[]{orderTotalFoodPrice, orderFoodPrice, orderDiscount, orderPromoPrice, orderWalletPrice});
                // read order.isSourceInitiator() ? View.VISIBLE : View.GONE
                orderIsSourceInitiatorVISIBLEGONE = (orderIsSourceInitiator) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // A second round of branch bits covers conditions that only exist after unboxing or null
        // checks: expected date present, far, pre-approved, tip present, monthly payment and rest
        // location missing.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderExpectedDateTimeJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // safeUnbox maps a null Boolean to false, so an order with no isFar value gets the
        // near_order text rather than failing.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderIsFarBoolean) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        // A null preApproved unboxes to false, which hides mboundView8.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderPreApprovedBoolean) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // The tip row is gated on getTip() being non-null, not on its value; an empty string still
        // shows mboundView37.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderTipJavaLangObjectNull) {
                    dirtyFlags |= 0x400000000L;
            }
            else {
                    dirtyFlags |= 0x200000000L;
            }
        }
        // Monthly payment true selects red, false or null selects black; the colour is resolved
        // through mboundView39, the same view it is applied to.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderMonthlyPaymentBoolean) {
                    dirtyFlags |= 0x100000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000L;
            }
        }
        // The null check is inverted: a missing rest location hides mboundView15, the source
        // on-map line, and a present one shows it.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderRestLocationJavaLangObjectNull) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }
        }
                // read order.expectedDateTime != null ? View.VISIBLE : View.GONE
                orderExpectedDateTimeVISIBLEGONE = (orderExpectedDateTimeJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read safeUnbox(order.isFar()) ? @string/far_order : @string/near_order
                farNearText = (orderIsFarBoolean) ? (mboundView18.getResources().getString(R.string.far_order)) : (mboundView18.getResources().getString(R.string.near_order));
                // read safeUnbox(order.preApproved) ? View.VISIBLE : View.GONE
                orderPreApprovedVISIBLEGONE = (orderPreApprovedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.getTip() != null ? View.VISIBLE : View.GONE
                orderTipVISIBLEGONE = (orderTipJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read safeUnbox(order.monthlyPayment) ? @color/md_red_500 : @color/md_black_1000
                monthlyPaymentTextColor = getColorFromResource(mboundView39, (orderMonthlyPaymentBoolean) ? (R.color.md_red_500) : (R.color.md_black_1000));
                // read order.restLocation == null ? View.GONE : View.VISIBLE
                orderRestLocationVISIBLEGONE = (orderRestLocationJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // All order views are written together. Several share one rule: mboundView12 and
        // mboundView17 follow isSourceInitiator, mboundView28, 29 and 30 follow
        // shouldShowDirectPaymentMessage, and mboundView4 and mboundView10 follow
        // isAcceptedPackOrder.
        if ((dirtyFlags & 0x6L) != 0) {
            // The three parent-held driver controls take their visibility from the order rather
            // than the driver: reject button, reschedule and whole section.
            this.driverReject.setVisibility(orderShowDriverRejectButtonVISIBLEGONE);
            this.driverReschedule.setVisibility(orderIsZainProductVISIBLEGONE);
            this.driverSection.setVisibility(orderIsPendingRestPackOrderVISIBLEGONE);
            this.mboundView10.setVisibility(orderIsAcceptedPackOrderVISIBLEGONE);
            // TextViewBindingAdapter.setText is used for every text here; it leaves a view alone
            // when the new text matches what it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, sourceNameText);
            this.mboundView12.setVisibility(orderIsSourceInitiatorVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, orderSourceAreaName);
            // mboundView13 takes its text from the source area name and its visibility from
            // shouldShowItemSize, the same rule that gates mboundView9.
            this.mboundView13.setVisibility(orderShowItemSizeVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, sourceLocationIsNotVerify);
            this.mboundView14.setVisibility(orderShowSourceLocationVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, sourceLocationOnMap);
            this.mboundView15.setVisibility(orderRestLocationVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, orderRestPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, sourcePreviousOrdersText);
            this.mboundView17.setVisibility(orderIsSourceInitiatorVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, farNearText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, customerNameText);
            this.mboundView20.setVisibility(orderIsDestinationInitiatorVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, orderAreaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, customerLocationIsNotVerify);
            this.mboundView22.setVisibility(orderShowCustomerLocationVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, customerLocationOnMap);
            this.mboundView23.setVisibility(orderShowBuyerLocationVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, orderCustomerMobile);
            // Shown unless the order is in freelance-available status, per the inverted ternary
            // above.
            this.mboundView24.setVisibility(orderStatusOrderAvailableFreelanceVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, orderFormattedDateAndTime);
            this.mboundView25.setVisibility(orderExpectedDateTimeVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, destinationPreviousOrdersText);
            this.mboundView26.setVisibility(orderShowPrevDestinationOrdersVISIBLEGONE);
            // foodPriceText was formatted from five values in this order: total food price, food
            // price, discount, promo price, wallet price; the order_food_price string's
            // placeholders must follow that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, foodPriceText);
            this.mboundView28.setVisibility(orderShowDirectPaymentMessageVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, orderDirectPaymentAmount);
            this.mboundView29.setVisibility(orderShowDirectPaymentMessageVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, orderDirectPaymentMessage);
            this.mboundView30.setVisibility(orderShowDirectPaymentMessageVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, orderDeliveryPrice);
            // The formatted driver tip appears in two places: mboundView33 under mboundView32,
            // shown by shouldShowDriverTip, and mboundView38 under mboundView37, shown when
            // getTip() is non-null.
            this.mboundView32.setVisibility(orderShowDriverTipVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, orderDriverTipFormatted);
            this.mboundView34.setVisibility(orderIsC2CVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, orderTotalPriceWithServiceFees);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, orderFinalPaymentMessage);
            this.mboundView37.setVisibility(orderTipVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, orderDriverTipFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, orderMonthlyPaymentString);
            // Text, colour and visibility of mboundView39 are all set on every order pass, so a
            // colour chosen for an earlier order never lingers.
            this.mboundView39.setTextColor(monthlyPaymentTextColor);
            this.mboundView39.setVisibility(orderShowRequestFullPaymentVISIBLEGONE);
            this.mboundView4.setVisibility(orderIsAcceptedPackOrderVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, orderDishes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, orderTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, orderTypeText);
            this.mboundView7.setVisibility(orderShowOrderTypeVISIBLEGONE);
            this.mboundView8.setVisibility(orderPreApprovedVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, orderSizeText);
            // mboundView9 shows the order_size text and is hidden by the same shouldShowItemSize
            // rule as mboundView13.
            this.mboundView9.setVisibility(orderShowItemSizeVISIBLEGONE);
        }
        // Runs last and only for the driver or everything bits, so a pass triggered by setOrder
        // alone leaves driversList untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driversList, driverName);
        }
    }
}
