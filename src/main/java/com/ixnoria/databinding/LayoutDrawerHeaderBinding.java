/*
 * Declares the data-binding surface of the drawer header layout: four views reached through final
 * fields, and a bindable nullable Boolean named checked. setChecked is abstract, so a concrete
 * subclass decides how a new value reaches the views, while getChecked only returns the stored
 * field. The static inflate and bind overloads all funnel into ViewDataBinding. They pass the
 * default binding component from DataBindingUtil unless one is given.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixnoria.R;

public abstract class LayoutDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial availabilitySwitch;

  @NonNull
  public final LinearLayout shareLocationSection;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView version;

  /**
   * Starts as null, and getChecked hands it back unchanged, so readers must allow for null.
   */
  @Bindable
  protected Boolean mChecked;

  protected LayoutDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial availabilitySwitch, LinearLayout shareLocationSection, TextView status,
      TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilitySwitch = availabilitySwitch;
    this.shareLocationSection = shareLocationSection;
    this.status = status;
    this.version = version;
  }

  /**
   * Left to the subclass, which also updates the mChecked field that getChecked reads.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for it. It attaches to
    // root only when attachToRoot is true.
    return ViewDataBinding.<LayoutDrawerHeaderBinding>inflateInternal(inflater, R.layout.layout_drawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawerHeaderBinding>inflateInternal(inflater, R.layout.layout_drawer_header, null, false, component);
  }

  @NonNull
  public static LayoutDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this layout id to this type.
    return (LayoutDrawerHeaderBinding)bind(component, view, R.layout.layout_drawer_header);
  }
}
