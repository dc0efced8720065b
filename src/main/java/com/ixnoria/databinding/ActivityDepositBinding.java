/*
 * Holds, as public final fields set once through the protected constructor, the four views of the
 * deposit screen that ActivityDepositBindingImpl takes out of its bindings array.
 */
package com.ixnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_deposit: the active request's rows and the create and cancel buttons.
 */
public abstract class ActivityDepositBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton cancelDeposit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton createDeposit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView depositItems;

  @NonNull
  public final android.widget.TextView noActiveDepositItemMessage;

  /**
   * The arguments follow the field order. The two buttons share a type, so a caller that swapped
   * cancelDeposit and createDeposit would still compile, but each field would then point at the
   * other button.
   */
  protected ActivityDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton cancelDeposit,
      androidx.appcompat.widget.AppCompatButton createDeposit,
      androidx.recyclerview.widget.RecyclerView depositItems,
      android.widget.TextView noActiveDepositItemMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelDeposit = cancelDeposit;
    this.createDeposit = createDeposit;
    this.depositItems = depositItems;
    this.noActiveDepositItemMessage = noActiveDepositItemMessage;
  }
}
