package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one name/value row of a deposit request (item_deposit_data) to a DepositData kept in mItem.
 */
public abstract class ItemDepositDataBinding extends ViewDataBinding {
  @Bindable
  protected com.ixnoria.network.requests.DepositData mItem;

  protected ItemDepositDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.ixnoria.network.requests.DepositData item);

  @Nullable
  public com.ixnoria.network.requests.DepositData getItem() {
    return mItem;
  }
}
