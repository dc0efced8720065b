/*
 * Abstract data-binding base for the orders summary layout. It exposes the list and one bindable
 * variable, the summary metadata of an orders summary response. A subclass fills the list through
 * the protected constructor and implements setSummary. The inflate and bind overloads pass this
 * layout's id to ViewDataBinding, using the default binding component unless one is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.R;
import com.ixnoria.network.responses.OrdersSummaryResponse;

abstract public class ActivityOrdersSummaryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Assigned only by the subclass's setSummary; getSummary returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected OrdersSummaryResponse.Meta mSummary;

  protected ActivityOrdersSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @Nullable
  public OrdersSummaryResponse.Meta getSummary() {
    return mSummary;
  }

  /**
   * Implemented by the subclass, which decides how a new summary reaches the views.
   */
  public abstract void setSummary(@Nullable OrdersSummaryResponse.Meta summary);

  @NonNull
  public static ActivityOrdersSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrdersSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ActivityOrdersSummaryBinding>inflateInternal(inflater, R.layout.activity_orders_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrdersSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrdersSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrdersSummaryBinding>inflateInternal(inflater, R.layout.activity_orders_summary, null, false, component);
  }

  @NonNull
  public static ActivityOrdersSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrdersSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout's id, so the matching binding is created for
    // it.
    return (ActivityOrdersSummaryBinding)bind(component, view, R.layout.activity_orders_summary);
  }
}
