/*
 * Declares the binding for the item_order_queue row: public orderNumber and phone TextViews, a
 * bindable OrderQueue in mOrder, and static factories for inflating the layout or binding a view
 * that already exists. Each inflate path reaches inflateInternal with R.layout.item_order_queue.
 * bind casts whatever the superclass bind returns for that layout id. The concrete subclass
 * implements setOrder and turns the stored order into view content.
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
import com.ixnoria.network.models.OrderQueue;

public abstract class ItemOrderQueueBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView phone;

  /**
   * Set only through the subclass's setOrder; getOrder hands back this reference and yields null
   * before any order is set.
   */
  @Bindable
  protected OrderQueue mOrder;

  protected ItemOrderQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderNumber, TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderNumber = orderNumber;
    this.phone = phone;
  }

  public abstract void setOrder(@Nullable OrderQueue order);

  @Nullable
  public OrderQueue getOrder() {
    return mOrder;
  }

  @NonNull
  public static ItemOrderQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component before delegating to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes layout parameters but the inflated row is not
    // added to it.
    return ViewDataBinding.<ItemOrderQueueBinding>inflateInternal(inflater, R.layout.item_order_queue, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row is created detached and without container layout
    // parameters.
    return ViewDataBinding.<ItemOrderQueueBinding>inflateInternal(inflater, R.layout.item_order_queue, null, false, component);
  }

  public static ItemOrderQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from item_order_queue; the cast assumes that layout.
    return (ItemOrderQueueBinding)bind(component, view, R.layout.item_order_queue);
  }
}
