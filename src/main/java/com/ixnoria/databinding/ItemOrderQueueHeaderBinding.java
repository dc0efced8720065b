/*
 * Declares the binding for the item_order_queue_header layout. It holds a bindable OrderQueue in
 * mOrder but exposes no views publicly, since the layout's views are reachable only inside the
 * concrete subclass. The static inflate and bind factories each resolve to
 * R.layout.item_order_queue_header and return the subclass instance that the binding runtime
 * creates. Callers set the order through the abstract setOrder, and the subclass shows the order's
 * group title.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;
import com.ixnoria.network.models.OrderQueue;

public abstract class ItemOrderQueueHeaderBinding extends ViewDataBinding {
  /**
   * Holds the order passed to setOrder; getOrder returns it as stored, null until one is set.
   */
  @Bindable
  protected OrderQueue mOrder;

  protected ItemOrderQueueHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes no view arguments because this parent exposes no public view fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOrder(@Nullable OrderQueue order);

  @Nullable
  public OrderQueue getOrder() {
    return mOrder;
  }

  @NonNull
  public static ItemOrderQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, avoiding the deprecated overload at call sites.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result always matches this binding type; attachToRoot
    // controls whether root adopts the row.
    return ViewDataBinding.<ItemOrderQueueHeaderBinding>inflateInternal(inflater, R.layout.item_order_queue_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderQueueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached header with no parent layout parameters.
    return ViewDataBinding.<ItemOrderQueueHeaderBinding>inflateInternal(inflater, R.layout.item_order_queue_header, null, false, component);
  }

  public static ItemOrderQueueHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderQueueHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_order_queue_header.
    return (ItemOrderQueueHeaderBinding)bind(component, view, R.layout.item_order_queue_header);
  }
}
