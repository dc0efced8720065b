/*
 * Declares the binding for the item_order_report row: a public phone TextView, a bindable
 * DriverListItem in mDriver, and static inflate and bind factories. Every inflate route ends in
 * inflateInternal with R.layout.item_order_report, and bind casts the result of the superclass
 * bind for that layout id. setDriver is left abstract for the concrete subclass, which stores the
 * driver and binds it into the row's views.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;
import com.ixnoria.network.models.DriverListItem;

public abstract class ItemOrderReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView phone;

  /**
   * Written by the subclass's setDriver and returned unchanged by getDriver; it is null before a
   * driver is set.
   */
  @Bindable
  protected DriverListItem mDriver;

  protected ItemOrderReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phone = phone;
  }

  /**
   * The subclass is expected to store driver and schedule a rebind, as the other row bindings do
   * with their own setters.
   */
  public abstract void setDriver(@Nullable DriverListItem driver);

  @Nullable
  public DriverListItem getDriver() {
    return mDriver;
  }

  @NonNull
  public static ItemOrderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root adopts the inflated row or only lends it layout
    // parameters.
    return ViewDataBinding.<ItemOrderReportBinding>inflateInternal(inflater, R.layout.item_order_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is detached and has no container layout parameters.
    return ViewDataBinding.<ItemOrderReportBinding>inflateInternal(inflater, R.layout.item_order_report, null, false, component);
  }

  public static ItemOrderReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose layout is item_order_report, which the cast assumes.
    return (ItemOrderReportBinding)bind(component, view, R.layout.item_order_report);
  }
}
