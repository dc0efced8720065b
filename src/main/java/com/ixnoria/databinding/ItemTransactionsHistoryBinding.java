/*
 * Holds the transaction that one history row displays and lets callers read it back. The subclass
 * implements setTransaction to store it and refresh the row's texts.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one transaction row (item_transactions_history) to a DriverTransactionResponse.Data kept in mTransaction.
 */
public abstract class ItemTransactionsHistoryBinding extends ViewDataBinding {
  @Bindable
  protected com.ixnoria.network.responses.DriverTransactionResponse.Data mTransaction;

  protected ItemTransactionsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted and blanks all four texts.
   */
  public abstract void setTransaction(@Nullable com.ixnoria.network.responses.DriverTransactionResponse.Data transaction);

  @Nullable
  public com.ixnoria.network.responses.DriverTransactionResponse.Data getTransaction() {
    return mTransaction;
  }
}
