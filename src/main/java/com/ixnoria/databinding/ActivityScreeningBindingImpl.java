/*
 * Implements the screening screen's bindings. Three variables (rating, data and currency) feed a
 * driver summary made of info fields, text counts, a rating bar and buttons whose visibility
 * follows the data. Each setter stores its value, sets its own dirty bit under the object lock and
 * requests a rebind. executeBindings later copies and clears the bits, reads the variables with
 * defaults for any null, and writes only the view groups whose mask overlaps the copied bits. Bit
 * 0x8 means a full refresh and is part of every mask, so the invalidateAll call in the constructor
 * draws every view once.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.BR;
import com.ixnoria.R;
import com.ixnoria.network.responses.DriverDetailsResponse;

public class ActivityScreeningBindingImpl extends ActivityScreeningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map takes view ids to slots in the 35-entry bindings array. The slots not listed, 0
        // to 25, hold the root and the views with binding expressions, which are found through
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 26);
        sViewsWithIds.put(2131296406, 27);
        sViewsWithIds.put(2131297046, 28);
        sViewsWithIds.put(R.id.driverRewardsHeader, 29);
        sViewsWithIds.put(2131298625, 30);
        sViewsWithIds.put(R.id.driverAlertHeader, 31);
        sViewsWithIds.put(R.id.extras, 32);
        sViewsWithIds.put(R.id.bottomActionButtons, 33);
        sViewsWithIds.put(R.id.proceedLoading, 34);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * These fields are named by their slot in the bindings array. Slots 1, 2 and 5 to 19 are
     * ScreeningInfoField rows, slot 3 is the rating bar, and slots 4, 20 and 21 are text views.
     */
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView1;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView10;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView11;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView12;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView13;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView14;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView15;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView16;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView17;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView18;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView19;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView24;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView25;
    @NonNull
    private final me.zhanghai.android.materialratingbar.MaterialRatingBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView5;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView6;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView7;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView8;
    @NonNull
    private final com.ixnoria.ui.ScreeningInfoField mboundView9;

    /**
     * mapBindings walks the view tree once and fills all 35 slots. The private constructor then
     * casts each slot to its view type.
     */
    public ActivityScreeningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityScreeningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets 0 local fields because no variable is observed for changes. It then
        // receives the id-bearing views by slot, for example 27 alertDialog, 28 composeContent and
        // 30 rewards.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (androidx.compose.ui.platform.ComposeView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            );
        // setTag(null) clears the tag that was used to locate this view during mapping, which
        // frees the tag once binding is set up.
        this.driverAlertContent.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixnoria.ui.ScreeningInfoField) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.ixnoria.ui.ScreeningInfoField) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.ixnoria.ui.ScreeningInfoField) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.ixnoria.ui.ScreeningInfoField) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.ixnoria.ui.ScreeningInfoField) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.ixnoria.ui.ScreeningInfoField) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.ixnoria.ui.ScreeningInfoField) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.ixnoria.ui.ScreeningInfoField) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.ixnoria.ui.ScreeningInfoField) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.ixnoria.ui.ScreeningInfoField) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.ixnoria.ui.ScreeningInfoField) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.ixnoria.ui.ScreeningInfoField) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatButton) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatButton) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixnoria.ui.ScreeningInfoField) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixnoria.ui.ScreeningInfoField) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixnoria.ui.ScreeningInfoField) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixnoria.ui.ScreeningInfoField) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ixnoria.ui.ScreeningInfoField) bindings[9];
        this.mboundView9.setTag(null);
        this.proceedButton.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll then schedules the first
        // full pass, so every view is filled before the first frame shows data.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x8 alone selects every block in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The redraw is only scheduled here; views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by BR id. An id this layout does not declare returns false, so the caller can
        // tell the value was ignored. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.rating == variableId) {
            setRating((Float) variable);
        }
        else if (BR.data == variableId) {
            setData((DriverDetailsResponse.Data) variable);
        }
        else if (BR.currency == variableId) {
            setCurrency((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRating(@Nullable Float Rating) {
        // The field is written before the bit is set, so any pass that sees 0x1 also sees this
        // value.
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners registered on this binding. The scheduled pass
        // then redraws only the rating bar, through mask 0x9.
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable DriverDetailsResponse.Data Data) {
        // Bit 0x2 selects every view derived from data, through mask 0xa.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setCurrency(@Nullable String Currency) {
        // Bit 0x4 reaches only the currency suffixes, through mask 0xc; the values already shown
        // stay as they are.
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.currency);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call reports that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen together under the lock. A setter that runs while this pass
        // writes views sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0 or null, so a null data or a null nested object leaves the
        // defaults in place. For example, data == null gives every value 0, both counts "0", a
        // null message and a visibility of 0, which is View.VISIBLE.
        java.lang.Float rating = mRating;
        int rewardsCount = 0;
        com.ixnoria.network.responses.DriverDetailsResponse.Data data = mData;
        float ratingFloat = 0f;
        java.lang.String currency = mCurrency;
        int extrasCount = 0;
        java.lang.String rewardsCountStr = null;
        java.lang.String dataMetaMessage = null;
        java.lang.String extrasCountStr = null;
        java.lang.String debtNotice = null;
        long dataWalletBalance = 0;
        long dataWalletSalary = 0;
        long dataWalletWalletPromoAmount = 0;
        long dataLoansNextPaymentTotal = 0;
        long dataWalletBonusPerOrder = 0;
        long dataPenaltiesTotal = 0;
        long dataPenaltiesMonth = 0;
        long dataWalletAllowance = 0;
        int dataOrdersToday = 0;
        int dataShowWhenActive = 0;
        long dataWalletDailyProfit = 0;
        long dataWalletMonthlyProfit = 0;
        long dataWalletBonus_ratio = 0;
        int dataShowWhenSuspended2 = 0;
        long dataLoansTotal = 0;
        java.util.List<com.ixnoria.network.responses.DriverDetailsResponse.Extra> dataMetaExtra = null;
        int dataOrdersTotal = 0;
        java.util.List<com.ixnoria.network.responses.DriverDetailsResponse.Reward> dataRewards = null;
        long dataWalletDebt = 0;
        com.ixnoria.network.responses.DriverDetailsResponse.Orders dataOrders = null;
        com.ixnoria.network.responses.DriverDetailsResponse.Loans dataLoans = null;
        com.ixnoria.network.responses.DriverDetailsResponse.LoansNextPayment dataLoansNextPayment = null;
        com.ixnoria.network.responses.DriverDetailsResponse.Wallet dataWallet = null;
        com.ixnoria.network.responses.DriverDetailsResponse.Penalties dataPenalties = null;
        com.ixnoria.network.responses.DriverDetailsResponse.Meta dataMeta = null;

        // safeUnbox turns a null Float into 0f, so clearing the rating empties the bar.
        if ((dirtyFlags & 0x9L) != 0) {

                // read safeUnbox(rating)
                ratingFloat = androidx.databinding.ViewDataBinding.safeUnbox(rating);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Nested objects are read only when their parent is non-null. A missing wallet,
                // for example, leaves all nine wallet values at 0 while orders, loans and
                // penalties still fill in.
                if (data != null) {
                    // read data.showWhenActive()
                    dataShowWhenActive = data.showWhenActive();
                    // read data.orders
                    dataOrders = data.getOrders();
                    // read data.loans
                    dataLoans = data.getLoans();
                    // read data.wallet
                    dataWallet = data.getWallet();
                    // read data.penalties
                    dataPenalties = data.getPenalties();
                    // read data.rewards
                    dataRewards = data.getRewards();
                    // read data.showWhenSuspended()
                    dataShowWhenSuspended2 = data.showWhenSuspended();
                    // read data.meta
                    dataMeta = data.getMeta();
                }


                // Order counts are plain ints and are shown later without a currency suffix.
                if (dataOrders != null) {
                    // read data.orders.total
                    dataOrdersTotal = dataOrders.getTotal();
                    // read data.orders.today
                    dataOrdersToday = dataOrders.getToday();
                }
                if (dataLoans != null) {
                    // read data.loans.nextPayment
                    dataLoansNextPayment = dataLoans.getNextPayment();
                    // read data.loans.total
                    dataLoansTotal = dataLoans.getTotal();
                }
                if (dataWallet != null) {
                    // read data.wallet.debt
                    dataWalletDebt = dataWallet.getDebt();
                    // read data.wallet.balance
                    dataWalletBalance = dataWallet.getBalance();
                    // read data.wallet.bonusRatio
                    dataWalletBonus_ratio = dataWallet.getBonusRatio();
                    // read data.wallet.salary
                    dataWalletSalary = dataWallet.getSalary();
                    // read data.wallet.allowance
                    dataWalletAllowance = dataWallet.getAllowance();
                    // read data.wallet.bonusPerOrder
                    dataWalletBonusPerOrder = dataWallet.getBonusPerOrder();
                    // read data.wallet.dailyProfit
                    dataWalletDailyProfit = dataWallet.getDailyProfit();
                    // read data.wallet.monthlyProfit
                    dataWalletMonthlyProfit = dataWallet.getMonthlyProfit();
                    // read data.wallet.walletPromoAmount
                    dataWalletWalletPromoAmount = dataWallet.getWalletPromoAmount();
                }
                if (dataPenalties != null) {
                    // read data.penalties.total
                    dataPenaltiesTotal = dataPenalties.getTotal();
                    // read data.penalties.month
                    dataPenaltiesMonth = dataPenalties.getMonth();
                }
                if (dataRewards != null) {
                    // read data.rewards.size()
                    rewardsCount = dataRewards.size();
                }
                if (dataMeta != null) {
                    // read data.meta.extra
                    dataMetaExtra = dataMeta.getExtra();
                    // read data.meta.message
                    dataMetaMessage = dataMeta.getMessage();
                }
                // nextPayment comes from loans, so it is read after the loans block. A null loans
                // object leaves nextPayment null and its total at 0.
                if (dataLoansNextPayment != null) {
                    // read data.loans.nextPayment.total
                    dataLoansNextPaymentTotal = dataLoansNextPayment.getTotal();
                }
                // read String.valueOf(data.rewards.size())
                rewardsCountStr = java.lang.String.valueOf(rewardsCount);
                // String.valueOf produces text such as "3" for three extras. A null list counts as
                // 0 and shows "0".
                if (dataMetaExtra != null) {
                    // read data.meta.extra.size()
                    extrasCount = dataMetaExtra.size();
                }
                // read String.valueOf(data.meta.extra.size())
                extrasCountStr = java.lang.String.valueOf(extrasCount);
        }
        // This runs only on a full refresh (0x8). BuildConfig.SYRIA chooses which debt notice
        // mboundView4 shows.
        if ((dirtyFlags & 0x8L) != 0) {

                // read BuildConfig.SYRIA
                boolean syriaBuild = androidx.databinding.ViewDataBinding.safeUnbox(com.ixnoria.BuildConfig.SYRIA);
                if ((dirtyFlags & 0x8L) != 0) {
                    if (syriaBuild) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // safeUnbox maps a null flag to false, which selects the second string.
                if (syriaBuild) {
                        // read @string/you_must_pay_debt_before_proceeding_syria
                        debtNotice = this.mboundView4.getResources().getString(R.string.you_must_pay_debt_before_proceeding_syria);
                }
                else {
                        // read @string/you_must_pay_debt_before_proceeding
                        debtNotice = this.mboundView4.getResources().getString(R.string.you_must_pay_debt_before_proceeding);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Info fields get the raw long or int values, while the alert message and both counts
            // are set as text. One showWhenSuspended value drives mboundView2, mboundView4 and
            // buttons 24 and 25; showWhenActive drives mboundView1 and proceedButton.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverAlertContent, dataMetaMessage);
            this.mboundView1.setVisibility(dataShowWhenActive);
            this.mboundView10.setValue(dataPenaltiesTotal);
            this.mboundView11.setValue(dataWalletDebt);
            this.mboundView12.setValue(dataWalletAllowance);
            this.mboundView13.setValue(dataLoansTotal);
            this.mboundView14.setValue(dataLoansNextPaymentTotal);
            this.mboundView15.setValue(dataWalletWalletPromoAmount);
            this.mboundView16.setValue(dataWalletMonthlyProfit);
            this.mboundView17.setValue(dataWalletDailyProfit);
            this.mboundView18.setValue(dataOrdersToday);
            this.mboundView19.setValue(dataOrdersTotal);
            this.mboundView2.setVisibility(dataShowWhenSuspended2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, rewardsCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, extrasCountStr);
            this.mboundView24.setVisibility(dataShowWhenSuspended2);
            this.mboundView25.setVisibility(dataShowWhenSuspended2);
            this.mboundView4.setVisibility(dataShowWhenSuspended2);
            this.mboundView5.setValue(dataWalletBalance);
            this.mboundView6.setValue(dataWalletSalary);
            this.mboundView7.setValue(dataWalletBonus_ratio);
            this.mboundView8.setValue(dataWalletBonusPerOrder);
            this.mboundView9.setValue(dataPenaltiesMonth);
            this.proceedButton.setVisibility(dataShowWhenActive);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The labels and the debt notice text depend on no variable, so they are written once
            // per full refresh. mboundView4's visibility is still set by the data block.
            this.mboundView1.setStringValue(this.mboundView1.getResources().getString(R.string.activated));
            this.mboundView2.setStringValue(this.mboundView2.getResources().getString(R.string.suspended));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, debtNotice);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Every money field gets the currency suffix except mboundView7 (bonus ratio) and
            // mboundView18 and 19 (order counts). A null currency is passed on unchanged.
            this.mboundView10.setValueSuffix(currency);
            this.mboundView11.setValueSuffix(currency);
            this.mboundView12.setValueSuffix(currency);
            this.mboundView13.setValueSuffix(currency);
            this.mboundView14.setValueSuffix(currency);
            this.mboundView15.setValueSuffix(currency);
            this.mboundView16.setValueSuffix(currency);
            this.mboundView17.setValueSuffix(currency);
            this.mboundView5.setValueSuffix(currency);
            this.mboundView6.setValueSuffix(currency);
            this.mboundView8.setValueSuffix(currency);
            this.mboundView9.setValueSuffix(currency);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Only setRating or a full refresh reaches this write, so setData or setCurrency alone
            // never touch the bar.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView3, ratingFloat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): data
        flag 2 (0x4L): currency
        flag 3 (0x8L): null
        flag 4 (0x10L): BuildConfig.SYRIA ? @string/you_must_pay_debt_before_proceeding_syria : @string/you_must_pay_debt_before_proceeding
        flag 5 (0x20L): BuildConfig.SYRIA ? @string/you_must_pay_debt_before_proceeding_syria : @string/you_must_pay_debt_before_proceeding
    flag mapping end*/
}
