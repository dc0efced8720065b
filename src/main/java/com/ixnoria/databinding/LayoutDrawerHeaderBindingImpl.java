/*
 * Carries out the drawer header binding. Bit 0x1 of a dirty mask marks a new checked value and bit
 * 0x2 a full rebind. setChecked and invalidateAll set these bits under the object's lock and call
 * requestRebind, and executeBindings takes and clears the mask before writing to views. A full
 * rebind also installs the switch's inverse listener, which feeds user toggles back into
 * setChecked, and sets two texts from string resources.
 */
package com.ixnoria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixnoria.BuildConfig;
import com.ixnoria.R;

public class LayoutDrawerHeaderBindingImpl extends LayoutDrawerHeaderBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tawseelText;
    @NonNull
    private final TextView devicesText;
    /**
     * A user toggle is stored through setChecked, which marks bit 0x1. The next pass then writes
     * the same value back to the switch and refreshes the status text.
     */
    private InverseBindingListener availabilitySwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the switch state back into the bound variable.
            boolean availabilitySwitchIsChecked = availabilitySwitch.isChecked();
            LayoutDrawerHeaderBindingImpl.this.setChecked(availabilitySwitchIsChecked);
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        
        // Views that carry ids but no bound values get their own slots, 5 and 6, in the array
        // filled by mapBindings. Together with slots 0 to 4, that gives the count of 7 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.version, 5);
        sViewsWithIds.put(R.id.share_location_section, 6);
    }

    public LayoutDrawerHeaderBindingImpl(@Nullable final DataBindingComponent root, @NonNull final View contentView) {
        this(root, contentView, ViewDataBinding.mapBindings(root, contentView, 7, sIncludes, sViewsWithIds));
    }
    private LayoutDrawerHeaderBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order in the bindings array: 0 root, 1 and 2 the two plain text views, 3 the
        // switch, 4 status, 5 version, 6 the share location section.
        super(bindingComponent, root, 0, (SwitchMaterial) bindings[3], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
        this.availabilitySwitch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tawseelText = (android.widget.TextView) bindings[1];
        this.tawseelText.setTag(null);
        this.devicesText = (android.widget.TextView) bindings[2];
        this.devicesText.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the full rebind
                // bit, which also satisfies the 0x3 checks.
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
        // 3 is the id of the "checked" variable
        if (3 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the same variable id used in setVariable. Observers of that property are told
        // before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setChecked that arrives during the pass sets fresh
            // bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        java.lang.String androidStringStatusAvailables = null;
        boolean buildConfigUshsyria1 = false;
        java.lang.String androidStringTalabatakTawseeltalabaTeyTawseel = null;
        boolean checkedAndroidDatabindingSafeUnboxChecked = false;

        if ((dirtyFlags & 0x2L) != 0) {
            dirtyFlags |= 0x40L;
            buildConfigUshsyria1 = ViewDataBinding.safeUnbox(BuildConfig.SYRIA);
            dirtyFlags |= (buildConfigUshsyria1) ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so a null checked shows the switch off and the
            // status_unavailable text.
            checkedAndroidDatabindingSafeUnboxChecked = ViewDataBinding.safeUnbox(checked);
            dirtyFlags |= (checkedAndroidDatabindingSafeUnboxChecked) ? 0x8L : 0x4L;
            androidStringStatusAvailables = status.getResources().getString(checkedAndroidDatabindingSafeUnboxChecked ? R.string.status_available : R.string.status_unavailable);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.availabilitySwitch, checkedAndroidDatabindingSafeUnboxChecked);
            TextViewBindingAdapter.setText(this.status, androidStringStatusAvailables);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full rebind. The plain listener argument is null, and only the
            // inverse listener is installed.
            CompoundButtonBindingAdapter.setListeners(this.availabilitySwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, availabilitySwitchandroidCheckedAttrChanged);
            androidStringTalabatakTawseeltalabaTeyTawseel = ViewDataBinding.safeUnbox(BuildConfig.SYRIA) ? tawseelText.getResources().getString(R.string.talabatak_tawseel) : tawseelText.getResources().getString(R.string.talabatey_tawseel);
            TextViewBindingAdapter.setText(this.tawseelText, androidStringTalabatakTawseeltalabaTeyTawseel);
            TextViewBindingAdapter.setText(this.devicesText, devicesText.getResources().getString(R.string.google_play_devices));
        }
    }
}
