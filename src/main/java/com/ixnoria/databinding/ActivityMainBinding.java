/*
 * Base for the main screen's binding. It holds twelve views as public final fields, among them
 * four ComposeView hosts, a RecyclerView, a SwipeRefreshLayout, a progress bar, two
 * icon-and-status pairs and a tab layout, plus the binding of the included toolbar. A subclass
 * fills all thirteen once through the protected constructor, and nothing here reads or changes
 * them afterwards.
 */
package com.ixnoria.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the main activity layout: its id'd views and the included toolbar, in the
 * order ActivityMainBindingImpl passes them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView alertDialogMain;
  @NonNull
  public final View driverAvailabilityIcon;
  @NonNull
  public final TextView driverAvailabilityStatus;
  @NonNull
  public final ComposeView emptyStateLayout;
  /**
   * This field is a nested binding, not a view, so the toolbar's own views are reached through its
   * fields rather than directly from this class.
   */
  @NonNull
  public final ToolbarNoShadowBinding included;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final ComposeView newOrdersNotifications;
  @NonNull
  public final ProgressBar progressLoading;
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;
  @NonNull
  public final View socketioIndicatorIcon;
  @NonNull
  public final TextView socketioIndicatorStatus;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ComposeView tabsCompose;

  /**
   * The arguments follow field order, which runs alphabetically by name. Several share a type: the
   * four ComposeViews, the two icon Views and the two status TextViews. A swap among any of these
   * would compile and bind the wrong view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView alertDialogMain, View driverAvailabilityIcon, TextView driverAvailabilityStatus,
      ComposeView emptyStateLayout, ToolbarNoShadowBinding included, RecyclerView list,
      ComposeView newOrdersNotifications, ProgressBar progressLoading,
      SwipeRefreshLayout pullToRefresh, View socketioIndicatorIcon,
      TextView socketioIndicatorStatus, TabLayout tabLayout, ComposeView tabsCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDialogMain = alertDialogMain;
    this.driverAvailabilityIcon = driverAvailabilityIcon;
    this.driverAvailabilityStatus = driverAvailabilityStatus;
    this.emptyStateLayout = emptyStateLayout;
    this.included = included;
    this.list = list;
    this.newOrdersNotifications = newOrdersNotifications;
    this.progressLoading = progressLoading;
    this.pullToRefresh = pullToRefresh;
    this.socketioIndicatorIcon = socketioIndicatorIcon;
    this.socketioIndicatorStatus = socketioIndicatorStatus;
    this.tabLayout = tabLayout;
    this.tabsCompose = tabsCompose;
  }
}
