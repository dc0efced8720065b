/*
 * Declares the driver variable and the public phone view for the driver row, plus factories that
 * inflate the layout or bind an existing view using the default component. The subclass
 * constructor sets the phone field from its mapped views. The getter returns the stored driver,
 * and the abstract setter is left to the subclass, which schedules the texts to refresh.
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

/**
 * Binds a driver row (item_driver_list) to a DriverListItem; phone is tappable (it dials the driver).
 */
public abstract class ItemDriverListBinding extends ViewDataBinding {
  /**
   * Public so code holding the binding can reach the phone view directly. The subclass also writes
   * the phone number into this view during binding.
   */
  @NonNull
  public final TextView phone;

  @Bindable
  protected DriverListItem mDriver;

  protected ItemDriverListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phone = phone;
  }

  public abstract void setDriver(@Nullable DriverListItem driver);

  @Nullable
  public DriverListItem getDriver() {
    return mDriver;
  }

  @NonNull
  public static ItemDriverListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; no overload here takes a component.
    return ViewDataBinding.<ItemDriverListBinding>inflateInternal(inflater, R.layout.item_driver_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDriverListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent layout params at inflation.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated item_driver_list layout.
   */
  public static ItemDriverListBinding bind(@NonNull View view) {
    // Resolves the binding from the layout the view was inflated with, then casts it to this
    // class.
    return (ItemDriverListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_driver_list);
  }
}
