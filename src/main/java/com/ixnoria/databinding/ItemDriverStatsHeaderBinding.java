/*
 * Gives callers a typed handle on a group header in the driver stats list. inflate creates
 * item_driver_stats_header with its binding, or bind attaches a binding to a view that is already
 * inflated. setDriver, implemented by a subclass, passes the DriverListItem whose group the header
 * shows. getDriver returns the item last set, or null.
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
import com.ixnoria.network.models.DriverListItem;

/**
 * Binds a group header of the driver stats (item_driver_stats_header) to a DriverListItem. It exposes no views publicly.
 */
public abstract class ItemDriverStatsHeaderBinding extends ViewDataBinding {
  /**
   * Set only through setDriver; the header reads its group from this item.
   */
  @Bindable
  protected DriverListItem mDriver;

  protected ItemDriverStatsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; the subclass shown here then writes null, and so empty text, into the group
   * text.
   */
  public abstract void setDriver(@Nullable DriverListItem driver);

  @Nullable
  public DriverListItem getDriver() {
    return mDriver;
  }

  @NonNull
  public static ItemDriverStatsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDriverStatsHeaderBinding>inflateInternal(inflater, R.layout.item_driver_stats_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDriverStatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated item_driver_stats_header layout.
   */
  public static ItemDriverStatsHeaderBinding bind(@NonNull View view) {
    return (ItemDriverStatsHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_driver_stats_header);
  }
}
