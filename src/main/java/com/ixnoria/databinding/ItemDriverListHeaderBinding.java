/*
 * Gives callers a typed handle on the drivers-list group header. Callers either inflate
 * item_driver_list_header with its binding or bind a view that is already inflated. They then pass
 * a DriverListItem to setDriver, which a subclass implements to fill the views, and getDriver
 * reads the item back.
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
 * Binds a group header of the drivers list (item_driver_list_header) to a DriverListItem: the group and its manager's phone, which is tappable.
 */
public abstract class ItemDriverListHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass passes in, and never reassigned
   * afterwards.
   */
  @NonNull
  public final TextView phone;

  @Bindable
  protected DriverListItem mDriver;

  protected ItemDriverListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phone = phone;
  }

  /**
   * May be given null; the subclass shown here then writes null, and so empty text, into both
   * views.
   */
  public abstract void setDriver(@Nullable DriverListItem driver);

  @Nullable
  public DriverListItem getDriver() {
    return mDriver;
  }

  @NonNull
  public static ItemDriverListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDriverListHeaderBinding>inflateInternal(inflater, R.layout.item_driver_list_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDriverListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned unattached, and its XML layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated item_driver_list_header layout.
   */
  public static ItemDriverListHeaderBinding bind(@NonNull View view) {
    return (ItemDriverListHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_driver_list_header);
  }
}
