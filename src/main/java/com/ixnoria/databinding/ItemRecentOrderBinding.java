/*
 * Holds the order shown by one recent-order row and lets callers read it back. The subclass
 * assigns mOrder in setOrder and then refreshes the row's views.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one recent-order row (item_recent_order) to a RecentOrder kept in mOrder.
 */
public abstract class ItemRecentOrderBinding extends ViewDataBinding {
  @Bindable
  protected com.ixnoria.network.models.RecentOrder mOrder;

  protected ItemRecentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the order and schedule a rebind. Null is accepted and leaves the row's
   * texts empty.
   */
  public abstract void setOrder(@Nullable com.ixnoria.network.models.RecentOrder order);

  @Nullable
  public com.ixnoria.network.models.RecentOrder getOrder() {
    return mOrder;
  }
}
