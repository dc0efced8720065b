/*
 * Concrete binding for the main activity layout. The static tables tell mapBindings which of 14
 * slots hold the included toolbar binding and which hold views found by id. The private
 * constructor then casts those slots into the parent's fields. It has no bound variables, so its
 * dirty flags only track whole-binding invalidation and changes reported by the included toolbar
 * binding. executeBindings just clears the flags and forwards to that toolbar binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach into the included
 * binding, so the two behave as one.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 must match the slot count passed to mapBindings. The single include sits under
        // root slot 0 and puts its toolbar_no_shadow binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_no_shadow"},
            new int[] {1},
            new int[] {com.ixnoria.R.layout.toolbar_no_shadow});
        // Each entry maps a view id to its slot, covering slots 2 through 13. Slot 0 is the root
        // and slot 1 the include, so neither appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296407, 2);
        sViewsWithIds.put(2131298990, 3);
        sViewsWithIds.put(2131298841, 4);
        sViewsWithIds.put(2131298842, 5);
        sViewsWithIds.put(com.ixnoria.R.id.driver_availability_icon, 6);
        sViewsWithIds.put(2131297273, 7);
        sViewsWithIds.put(2131298991, 8);
        sViewsWithIds.put(2131298563, 9);
        sViewsWithIds.put(com.ixnoria.R.id.list, 10);
        sViewsWithIds.put(2131298559, 11);
        sViewsWithIds.put(2131297321, 12);
        sViewsWithIds.put(2131298271, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-element array indexed by the slot
        // numbers from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the one observed field is the included binding at local
        // id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (com.ixnoria.databinding.ToolbarNoShadowBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            );
        // Registers the toolbar binding as a child, so its changes and rebinds are tied to this
        // binding.
        setContainedBinding(this.included);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings read, leaving the root free for the binding tag
        // set next.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-invalidation flag and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, and any nonzero value makes hasPendingBindings
                // report work.
                mDirtyFlags = 0x2L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts even when only the included toolbar has it.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar binding; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((com.ixnoria.databinding.ToolbarNoShadowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(com.ixnoria.databinding.ToolbarNoShadowBinding Included, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets flag 0x1 and reports a change; other field ids leave the flags
            // untouched.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions read the flags here, so they are simply cleared before the included
            // binding is executed.
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
    flag mapping end*/
}
