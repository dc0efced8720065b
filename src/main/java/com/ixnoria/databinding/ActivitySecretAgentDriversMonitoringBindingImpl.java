/*
 * Builds the monitoring binding from an eleven-slot array. Slot 0 is the root LinearLayout, slots
 * 1 to 7 are the details box and its six text views found by binding tags, and slots 8 to 10 are
 * the id'd drivers text and two buttons. setDriver sets dirty bit 0x1, setSingleDriver sets 0x2
 * and invalidateAll sets 0x4, and each requests a rebind. executeBindings clears the flags under
 * the lock; if any of the three bits was set, it redoes the visibility switch and all six texts
 * together.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Shows the details box (name, group, speed, rating, vehicle type, time) when singleDriver is true and the drivers text otherwise.
 */
public class ActivitySecretAgentDriversMonitoringBindingImpl extends ActivitySecretAgentDriversMonitoringBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers continue after the eight tagged views, so the three id'd views take 8 to
        // 10, with sendReportButton in 9 and sendNotificationButton in 10.
        sViewsWithIds.put(R.id.drivers, 8);
        sViewsWithIds.put(R.id.sendReportButton, 9);
        sViewsWithIds.put(R.id.sendNotificationButton, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout detailsLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView groupText;
    @NonNull
    private final android.widget.TextView speedText;
    @NonNull
    private final android.widget.TextView ratingText;
    @NonNull
    private final android.widget.TextView vehicleTypeText;
    @NonNull
    private final android.widget.TextView timeText;

    public ActivitySecretAgentDriversMonitoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root, the details box, six texts and three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySecretAgentDriversMonitoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (drivers, sendNotificationButton,
        // sendReportButton), which is why slot 10 is passed before slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared on every view the constructor reads, including the three id'd views,
        // so none keeps its layout tag.
        this.rootLayout.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[1];
        this.detailsLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.groupText = (android.widget.TextView) bindings[3];
        this.groupText.setTag(null);
        this.speedText = (android.widget.TextView) bindings[4];
        this.speedText.setTag(null);
        this.ratingText = (android.widget.TextView) bindings[5];
        this.ratingText.setTag(null);
        this.vehicleTypeText = (android.widget.TextView) bindings[6];
        this.vehicleTypeText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[7];
        this.timeText.setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[10]).setTag(null);
        ((View) bindings[9]).setTag(null);
        setRootTag(root);
        // The first rebind runs with both variables null, so the details box is hidden, the
        // drivers text is shown and the six texts are empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 8 and 20 are the same ids that setDriver and setSingleDriver pass to
        // notifyPropertyChanged, so both routes report under one id.
        if (8 == variableId) {
            setDriver((com.ixnoria.network.models.SecretAgentDriver) variable);
        }
        else if (20 == variableId) {
            // A non-Boolean value makes this cast throw ClassCastException; null is accepted and
            // reads as false in executeBindings.
            setSingleDriver((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriver(@Nullable com.ixnoria.network.models.SecretAgentDriver Driver) {
        this.mDriver = Driver;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setSingleDriver(@Nullable java.lang.Boolean SingleDriver) {
        this.mSingleDriver = SingleDriver;
        synchronized(this) {
            // Setting bit 0x2 alone still reruns the six text writes as well as the visibility
            // switch, because executeBindings tests the combined 0x7 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
            // Copying and clearing in one locked step means a setter that runs after this point
            // marks a new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The method returns early only when no bit of 0x7 is set; the views then keep whatever
        // they showed before.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        // Both variables are read once, so the visibility and the texts come from the same
        // snapshot.
        com.ixnoria.network.models.SecretAgentDriver driver = mDriver;
        // safeUnbox turns a null Boolean into false, so an unset singleDriver shows the drivers
        // text.
        boolean single = safeUnbox(mSingleDriver);
        // Exactly one of detailsLayout and drivers is visible. True makes the details VISIBLE and
        // drivers GONE; false or null does the reverse.
        this.detailsLayout.setVisibility(single ? View.VISIBLE : View.GONE);
        this.drivers.setVisibility(single ? View.GONE : View.VISIBLE);
        // The texts are written whatever single is, so a hidden details box still holds the
        // current driver's values; a null driver blanks all six.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, driver != null ? driver.getName() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupText, driver != null ? driver.getGroup() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, driver != null ? driver.getSpeed() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, driver != null ? driver.getRating() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTypeText, driver != null ? driver.getVehicleType() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, driver != null ? driver.getTime() : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driver
        flag 1 (0x2L): singleDriver
        flag 2 (0x4L): null
    flag mapping end*/
}
