/*
 * Binds a BillInfo to the bill-editing layout: five labelled fields whose hints and texts come
 * from the bill, plus an included toolbar and the save button. setBill and invalidateAll set dirty
 * bits and request a rebind. executeBindings later reads the bill, builds the hints and pushes the
 * values into the views. Notes and amount paid are two-way, because watchers on those EditTexts
 * write typed text back into the bill; bill ID, restaurant and amount total are display-only.
 * mDirtyFlags is shared between the setters and executeBindings and is changed only under a lock
 * on this object.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixnoria.R;
import com.ixnoria.network.models.BillInfo;

import java.util.Locale;

public class ActivityAgentBillEditBindingImpl extends ActivityAgentBillEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout maps to 13 view slots. The root in slot 0 includes the toolbar layout, and
        // the toolbar's binding fills slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {11},
            new int[] {R.layout.toolbar});
        // Views located by id rather than by binding marker. save lands in slot 12 and is passed
        // to the base class constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.save, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * The odd slots 1, 3, 5, 7 and 9 are TextInputLayouts that only receive hints. The even slots
     * 2 to 10 are the EditTexts inside them, which receive the bill's values.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final android.widget.EditText mboundView10;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView9;
    /**
     * Despite its name, this is the included toolbar's binding from slot 11. The root LinearLayout
     * from slot 0 is mboundView01.
     */
    @NonNull
    private final ToolbarBinding mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Fires on every text change in the notes field and copies the field's current text into
        // the bill.
        @Override
        public void onChange() {
            // Inverse of Bill.notes()
            //         is Bill.setNotes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // Bill
            BillInfo Bill = mBill;
            // Bill != null
            boolean BillJavaLangObjectNull = false;



            // mBill is read into a local once, so the null check and the setter act on the same
            // object. With no bill bound, the typed text is dropped.
            BillJavaLangObjectNull = (Bill) != (null);
            if (BillJavaLangObjectNull) {


                Bill.setNotes(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the notes listener, but for the amount paid field. The raw typed string is
     * stored without any parsing.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Bill.amountPaid()
            //         is Bill.setAmountPaid((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // Bill
            BillInfo Bill = mBill;
            // Bill != null
            boolean BillJavaLangObjectNull = false;



            BillJavaLangObjectNull = (Bill) != (null);
            if (BillJavaLangObjectNull) {


                Bill.setAmountPaid(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * mapBindings walks the inflated root and fills a 13-entry array using the include and id
     * tables above. The private constructor then takes each view out of it by slot.
     */
    public ActivityAgentBillEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAgentBillEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observed local fields, which is why onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            );
        this.mboundView0 = (ToolbarBinding) bindings[11];
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The views' tags held the markers that mapBindings used to find them. They are cleared
        // once the views are captured.
        this.mboundView01.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 10 is the notes EditText and slot 8 the amount paid EditText, the only two that get
        // inverse listeners.
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // can find it.
        setRootTag(root);
        // Schedules the first full bind. invalidateAll sets bit 0x2, which executeBindings needs
        // before it attaches the two-way watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. That is harmless:
                // 0x2 alone passes the 0x3 mask in executeBindings, so texts and hints rebind
                // along with the watchers.
                mDirtyFlags = 0x2L;
        }
        // The included toolbar keeps its own dirty bits, so it is invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, because executeBindings runs it through
        // executeBindingsOn.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the bill, the same id that setBill reports through
        // notifyPropertyChanged. Any other id is ignored and reported back as false.
        if (2 == variableId) {
            setBill((BillInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBill(@Nullable BillInfo Bill) {
        this.mBill = Bill;
        synchronized(this) {
            // Uses OR so that a pending 0x2 from invalidateAll survives; for example, flags 0x2
            // become 0x3. A lone 0x1 rebinds texts and hints but does not reattach the watchers.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change observers of this binding that variable 2 has changed.
        notifyPropertyChanged(2);
        // Only requests the rebind and does not bind here; executeBindings runs later, so several
        // setBill calls in a row can fold into one pass.
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding works with the same lifecycle owner as this
        // one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setBill that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Bill
        BillInfo Bill = mBill;
        // Bill.getNotes()
        java.lang.String BillNotes = null;
        // Bill.colon()
        java.lang.String BillColon = null;
        // Bill.getAmountTotal()
        java.lang.String BillAmountTotal = null;
        // Bill.getAmountPaid()
        java.lang.String BillAmountPaid = null;
        // Bill.emptyString()
        java.lang.String BillEmptyString = null;
        // Bill.getBillID()
        java.lang.String BillBillID = null;
        // Bill.getRestraunt()
        java.lang.String BillRestraunt = null;
        // String.format(Locale.ENGLISH, mboundView1.getResources().getString(R.string.bill_id_placeholder), Bill.emptyString())
        java.lang.String mboundView1AndroidStringBillIdPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView1GetResourcesGetStringR_string_bill_id_placeholderBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView9.getResources().getString(R.string.notes_placeholder), Bill.emptyString())
        java.lang.String mboundView9AndroidStringNotesPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView9GetResourcesGetStringR_string_notes_placeholderBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView5.getResources().getString(R.string.amount_total_placeholder), Bill.emptyString())
        java.lang.String mboundView5AndroidStringAmountTotalPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView5GetResourcesGetStringR_string_amount_total_placeholderBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView3.getResources().getString(R.string.restaurant_placeholder), Bill.emptyString())
        java.lang.String mboundView3AndroidStringRestaurantPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView3GetResourcesGetStringR_string_restaurant_placeholderBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView7.getResources().getString(R.string.amount_paid_placeholder), Bill.emptyString())
        java.lang.String mboundView7AndroidStringAmountPaidPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView7GetResourcesGetStringR_string_amount_paid_placeholderBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView1.getResources().getString(R.string.bill_id_placeholder), Bill.emptyString()).replace(Bill.colon(), Bill.emptyString())
        java.lang.String mboundView1AndroidStringBillIdPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView1GetResourcesGetStringR_string_bill_id_placeholderBillEmptyStringReplaceBillColonBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView9.getResources().getString(R.string.notes_placeholder), Bill.emptyString()).replace(Bill.colon(), Bill.emptyString())
        java.lang.String mboundView9AndroidStringNotesPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView9GetResourcesGetStringR_string_notes_placeholderBillEmptyStringReplaceBillColonBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView5.getResources().getString(R.string.amount_total_placeholder), Bill.emptyString()).replace(Bill.colon(), Bill.emptyString())
        java.lang.String mboundView5AndroidStringAmountTotalPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView5GetResourcesGetStringR_string_amount_total_placeholderBillEmptyStringReplaceBillColonBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView3.getResources().getString(R.string.restaurant_placeholder), Bill.emptyString()).replace(Bill.colon(), Bill.emptyString())
        java.lang.String mboundView3AndroidStringRestaurantPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView3GetResourcesGetStringR_string_restaurant_placeholderBillEmptyStringReplaceBillColonBillEmptyString = null;
        // String.format(Locale.ENGLISH, mboundView7.getResources().getString(R.string.amount_paid_placeholder), Bill.emptyString()).replace(Bill.colon(), Bill.emptyString())
        java.lang.String mboundView7AndroidStringAmountPaidPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView7GetResourcesGetStringR_string_amount_paid_placeholderBillEmptyStringReplaceBillColonBillEmptyString = null;

        // Bit 0x1 (bill changed) and bit 0x2 (full invalidation) both lead to re-reading every
        // bill value and rebuilding the four hints.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Bill != null) {
                    // read Bill.getAmountPaid()
                    BillAmountPaid = Bill.getAmountPaid();
                    // read Bill.colon()
                    BillColon = Bill.colon();
                    // read Bill.emptyString()
                    BillEmptyString = Bill.emptyString();
                    // read Bill.getBillID()
                    BillBillID = Bill.getBillID();
                    // read Bill.getNotes()
                    BillNotes = Bill.getNotes();
                    // read Bill.getRestraunt()
                    BillRestraunt = Bill.getRestraunt();
                    // read Bill.getAmountTotal()
                    BillAmountTotal = Bill.getAmountTotal();
                }


                // read String.format(Locale.ENGLISH, mboundView1.getResources().getString(R.string.bill_id_placeholder), Bill.emptyString())
                mboundView1AndroidStringBillIdPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView1GetResourcesGetStringR_string_bill_id_placeholderBillEmptyString = String.format(Locale.ENGLISH, mboundView1.getResources().getString(R.string.bill_id_placeholder), BillEmptyString);


                // read String.format(Locale.ENGLISH, mboundView9.getResources().getString(R.string.notes_placeholder), Bill.emptyString())
                mboundView9AndroidStringNotesPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView9GetResourcesGetStringR_string_notes_placeholderBillEmptyString = String.format(Locale.ENGLISH, mboundView9.getResources().getString(R.string.notes_placeholder), BillEmptyString);


                // read String.format(Locale.ENGLISH, mboundView5.getResources().getString(R.string.amount_total_placeholder), Bill.emptyString())
                mboundView5AndroidStringAmountTotalPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView5GetResourcesGetStringR_string_amount_total_placeholderBillEmptyString = String.format(Locale.ENGLISH, mboundView5.getResources().getString(R.string.amount_total_placeholder), BillEmptyString);


                // read String.format(Locale.ENGLISH, mboundView3.getResources().getString(R.string.restaurant_placeholder), Bill.emptyString())
                mboundView3AndroidStringRestaurantPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView3GetResourcesGetStringR_string_restaurant_placeholderBillEmptyString = String.format(Locale.ENGLISH, mboundView3.getResources().getString(R.string.restaurant_placeholder), BillEmptyString);


                // read String.format(Locale.ENGLISH, mboundView7.getResources().getString(R.string.amount_paid_placeholder), Bill.emptyString())
                mboundView7AndroidStringAmountPaidPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView7GetResourcesGetStringR_string_amount_paid_placeholderBillEmptyString = String.format(Locale.ENGLISH, mboundView7.getResources().getString(R.string.amount_paid_placeholder), BillEmptyString);


                // String.format never returns null, so this check and the four below always pass.
                // Each hint is a placeholder resource formatted in Locale.ENGLISH with
                // Bill.emptyString(), then with every occurrence of Bill.colon() replaced by
                // Bill.emptyString(). This one is the bill ID hint for slot 1.
                if (mboundView1AndroidStringBillIdPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView1GetResourcesGetStringR_string_bill_id_placeholderBillEmptyString != null) {
                    // read String.format(...).replace(Bill.colon(), Bill.emptyString())
                    mboundView1AndroidStringBillIdPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView1GetResourcesGetStringR_string_bill_id_placeholderBillEmptyStringReplaceBillColonBillEmptyString = 
                    mboundView1AndroidStringBillIdPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView1GetResourcesGetStringR_string_bill_id_placeholderBillEmptyString.replace(BillColon, BillEmptyString);
                }
                // Notes hint, shown on the TextInputLayout in slot 9.
                if (mboundView9AndroidStringNotesPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView9GetResourcesGetStringR_string_notes_placeholderBillEmptyString != null) {
                    // read String.format(...).replace(Bill.colon(), Bill.emptyString())
                    mboundView9AndroidStringNotesPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView9GetResourcesGetStringR_string_notes_placeholderBillEmptyStringReplaceBillColonBillEmptyString = 
                    mboundView9AndroidStringNotesPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView9GetResourcesGetStringR_string_notes_placeholderBillEmptyString.replace(BillColon, BillEmptyString);
                }
                // Amount total hint, shown on the TextInputLayout in slot 5.
                if (mboundView5AndroidStringAmountTotalPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView5GetResourcesGetStringR_string_amount_total_placeholderBillEmptyString != null) {
                    // read String.format(...).replace(Bill.colon(), Bill.emptyString())
                    mboundView5AndroidStringAmountTotalPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView5GetResourcesGetStringR_string_amount_total_placeholderBillEmptyStringReplaceBillColonBillEmptyString = 
                    mboundView5AndroidStringAmountTotalPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView5GetResourcesGetStringR_string_amount_total_placeholderBillEmptyString.replace(BillColon, BillEmptyString);
                }
                // Restaurant hint, shown on the TextInputLayout in slot 3.
                if (mboundView3AndroidStringRestaurantPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView3GetResourcesGetStringR_string_restaurant_placeholderBillEmptyString != null) {
                    // read String.format(...).replace(Bill.colon(), Bill.emptyString())
                    mboundView3AndroidStringRestaurantPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView3GetResourcesGetStringR_string_restaurant_placeholderBillEmptyStringReplaceBillColonBillEmptyString = 
                    mboundView3AndroidStringRestaurantPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView3GetResourcesGetStringR_string_restaurant_placeholderBillEmptyString.replace(BillColon, BillEmptyString);
                }
                // Amount paid hint, shown on the TextInputLayout in slot 7.
                if (mboundView7AndroidStringAmountPaidPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView7GetResourcesGetStringR_string_amount_paid_placeholderBillEmptyString != null) {
                    // read String.format(...).replace(Bill.colon(), Bill.emptyString())
                    mboundView7AndroidStringAmountPaidPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView7GetResourcesGetStringR_string_amount_paid_placeholderBillEmptyStringReplaceBillColonBillEmptyString = 
                    mboundView7AndroidStringAmountPaidPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView7GetResourcesGetStringR_string_amount_paid_placeholderBillEmptyString.replace(BillColon, BillEmptyString);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Hints go to the TextInputLayouts and values to their EditTexts.
            // TextViewBindingAdapter.setText leaves a field alone when its text already matches,
            // so text that came back through a watcher does not reset the cursor or loop.
            this.mboundView1.setHint(mboundView1AndroidStringBillIdPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView1GetResourcesGetStringR_string_bill_id_placeholderBillEmptyStringReplaceBillColonBillEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, BillNotes);
            // Bill ID, restaurant and amount total (slots 2, 4 and 6) are written one way only, so
            // edits in those fields never reach the bill.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, BillBillID);
            this.mboundView3.setHint(mboundView3AndroidStringRestaurantPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView3GetResourcesGetStringR_string_restaurant_placeholderBillEmptyStringReplaceBillColonBillEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, BillRestraunt);
            this.mboundView5.setHint(mboundView5AndroidStringAmountTotalPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView5GetResourcesGetStringR_string_amount_total_placeholderBillEmptyStringReplaceBillColonBillEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, BillAmountTotal);
            this.mboundView7.setHint(mboundView7AndroidStringAmountPaidPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView7GetResourcesGetStringR_string_amount_paid_placeholderBillEmptyStringReplaceBillColonBillEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, BillAmountPaid);
            this.mboundView9.setHint(mboundView9AndroidStringNotesPlaceholderBillEmptyStringJavaUtilLocaleENGLISHMboundView9GetResourcesGetStringR_string_notes_placeholderBillEmptyStringReplaceBillColonBillEmptyString);
        }
        // Watchers are attached only when bit 0x2 is set, as after invalidateAll. A plain setBill
        // leaves 0x1, and since 0x1 & 0x2 is 0, this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        // Runs the toolbar's pending bindings after this layout's own, on every pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Bill
        flag 1 (0x2L): null
    flag mapping end*/
}
