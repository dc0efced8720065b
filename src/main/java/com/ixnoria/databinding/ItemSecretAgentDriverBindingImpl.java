/*
 * Tracks three dirty bits: 0x1 for the driver, 0x2 for edit mode and 0x4 for invalidate. On each
 * rebind it turns them into the row's views. The constructor pulls nine views from the mapped
 * array, including the time view found by id, which is handed to the base class; it then
 * invalidates everything. Each setter stores its value, sets its bit, notifies with its numeric id
 * and requests a rebind. executeBindings exits early on an empty mask and otherwise rewrites the
 * check box and all six texts.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Shows name, group (on its group colour), speed, rating, distance and vehicle type; in edit mode a check box shows whether the driver is selected.
 */
public class ItemSecretAgentDriverBindingImpl extends ItemSecretAgentDriverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id lastUpdateTextView into slot 8 of the bindings array, which is
        // where the constructor reads it from.
        sViewsWithIds.put(R.id.lastUpdateTextView, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.CheckBox selectedCheckBox;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView groupText;
    @NonNull
    private final android.widget.TextView speedText;
    @NonNull
    private final android.widget.TextView ratingText;
    @NonNull
    private final android.widget.TextView distanceText;
    @NonNull
    private final android.widget.TextView vehicleTypeText;

    public ItemSecretAgentDriverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the check box at 1, the six texts at 2 to 7 and the time view
        // at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSecretAgentDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.curioustechizen.ago.RelativeTimeTextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedCheckBox = (android.widget.CheckBox) bindings[1];
        this.selectedCheckBox.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.groupText = (android.widget.TextView) bindings[3];
        this.groupText.setTag(null);
        this.speedText = (android.widget.TextView) bindings[4];
        this.speedText.setTag(null);
        this.ratingText = (android.widget.TextView) bindings[5];
        this.ratingText.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[6];
        this.distanceText.setTag(null);
        this.vehicleTypeText = (android.widget.TextView) bindings[7];
        this.vehicleTypeText.setTag(null);
        ((View) bindings[8]).setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit set, so the first pass draws the row even before a driver
        // or edit mode is set.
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
        // The ids 8 and 9 stand for driver and edit mode. The same numbers are passed to
        // notifyPropertyChanged in the setters, so the two places must stay in step.
        if (8 == variableId) {
            setDriver((com.ixnoria.network.models.SecretAgentDriver) variable);
        }
        else if (9 == variableId) {
            setEditMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriver(@Nullable com.ixnoria.network.models.SecretAgentDriver Driver) {
        this.mDriver = Driver;
        synchronized(this) {
            // Bit 0x1 marks the driver as changed; it is ORed in so that other pending bits are
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setEditMode(@Nullable java.lang.Boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            // Bit 0x2 marks edit mode as changed, so toggling it alone redraws the row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
            // The snapshot is taken and the mask cleared under the lock, so a setter call during
            // the rebind sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // The mask 0x7 covers all three bits. When none is set, nothing has changed and the row is
        // left as it is.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        com.ixnoria.network.models.SecretAgentDriver driver = mDriver;
        // A null editMode unboxes to false, which hides the check box and collapses its space.
        this.selectedCheckBox.setVisibility(safeUnbox(mEditMode) ? View.VISIBLE : View.GONE);
        // The checked state is set even while the box is hidden, so turning edit mode on shows the
        // current selection. A null driver unchecks it.
        this.selectedCheckBox.setChecked(driver != null && driver.getSelected());
        // The group background is set only for a non-null driver; with a null driver the
        // background is left as it was.
        if (driver != null) {
            this.groupText.setBackgroundColor(driver.getGroupColor());
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, driver != null ? driver.getName() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupText, driver != null ? driver.getGroup() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, driver != null ? driver.getSpeed() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, driver != null ? driver.getRating() : null);
        // Distance formatting needs a Context, which is taken from the distance view itself.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, driver != null ? driver.getDistanceFormatted(this.distanceText.getContext()) : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTypeText, driver != null ? driver.getVehicleType() : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driver
        flag 1 (0x2L): editMode
        flag 2 (0x4L): null
    flag mapping end*/
}
