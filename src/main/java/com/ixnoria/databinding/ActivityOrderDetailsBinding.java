/*
 * Abstract data-binding base for the order details layout. It holds final references to the
 * layout's buttons, compose views, sections and list, plus two bindable variables, an order and a
 * driver. A subclass fills these fields through the protected constructor and supplies the two
 * setters. The static inflate and bind overloads all hand this layout's resource id to
 * ViewDataBinding, using the default binding component unless one is passed in.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.ixnoria.R;
import com.ixnoria.network.models.Driver;
import com.ixnoria.network.models.Order;

abstract public class ActivityOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView appbarCompose;

  @NonNull
  public final AppCompatButton assign;

  @NonNull
  public final ComposeView batteryOrderStatusIndicator;

  @NonNull
  public final AppCompatButton cancelOrder;

  @NonNull
  public final LinearLayoutCompat customerLayout;

  @NonNull
  public final AppCompatButton driverAction;

  @NonNull
  public final AppCompatButton driverReject;

  @NonNull
  public final AppCompatButton driverReschedule;

  @NonNull
  public final LinearLayout driverSection;

  @NonNull
  public final TextInputEditText driversList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout managerSection;

  @NonNull
  public final ComposeView packOverview;

  @NonNull
  public final ComposeView packsListView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComposeView vipCustomerBadge;

  @NonNull
  public final ComposeView zainAsiaCustomerRejection;

  @Bindable
  protected Order mOrder;

  /**
   * Like mOrder, this is assigned only by the subclass's setDriver and is returned unchanged by
   * getDriver.
   */
  @Bindable
  protected Driver mDriver;

  /**
   * Each view argument is stored as is, so a subclass must pass the views in exactly this
   * parameter order. _localFieldCount is how many observable fields that subclass tracks.
   */
  protected ActivityOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView appbarCompose, AppCompatButton assign, ComposeView batteryOrderStatusIndicator,
      AppCompatButton cancelOrder, LinearLayoutCompat customerLayout, AppCompatButton driverAction,
      AppCompatButton driverReject, AppCompatButton driverReschedule, LinearLayout driverSection,
      TextInputEditText driversList, RecyclerView list, LinearLayout managerSection,
      ComposeView packOverview, ComposeView packsListView, LinearLayout root,
      ComposeView vipCustomerBadge, ComposeView zainAsiaCustomerRejection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarCompose = appbarCompose;
    this.assign = assign;
    this.batteryOrderStatusIndicator = batteryOrderStatusIndicator;
    this.cancelOrder = cancelOrder;
    this.customerLayout = customerLayout;
    this.driverAction = driverAction;
    this.driverReject = driverReject;
    this.driverReschedule = driverReschedule;
    this.driverSection = driverSection;
    this.driversList = driversList;
    this.list = list;
    this.managerSection = managerSection;
    this.packOverview = packOverview;
    this.packsListView = packsListView;
    this.root = root;
    this.vipCustomerBadge = vipCustomerBadge;
    this.zainAsiaCustomerRejection = zainAsiaCustomerRejection;
  }

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  /**
   * The subclass implements this, so any change handling is defined there.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Driver getDriver() {
    return mDriver;
  }

  public abstract void setDriver(@Nullable Driver driver);

  /**
   * Uses the default component. attachToRoot has the usual LayoutInflater meaning of adding the
   * inflated view to root.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding created for that layout, cast
    // to this type.
    return ViewDataBinding.<ActivityOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so layout params from a parent are not applied to the root.
    return ViewDataBinding.<ActivityOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_order_details, null, false, component);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the matching binding is created for a view that is already
    // inflated.
    return (ActivityOrderDetailsBinding)bind(component, view, R.layout.activity_order_details);
  }
}
