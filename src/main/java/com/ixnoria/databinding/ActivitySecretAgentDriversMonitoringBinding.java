/*
 * Base binding for the monitoring screen. It exposes the drivers text and two buttons as fields
 * and keeps two bindable variables, mDriver and mSingleDriver, which subclasses set and rebind
 * through setDriver and setSingleDriver. The static inflate methods inflate
 * activity_secret_agent_drivers_monitoring with the default binding component and return the
 * binding data binding creates for it. bind wraps a view already inflated from that layout.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixnoria.R;
import com.ixnoria.network.models.SecretAgentDriver;
import java.lang.Boolean;

/**
 * Binds the monitoring screen (activity_secret_agent_drivers_monitoring): one driver's details when singleDriver, else the drivers text the activity fills.
 */
public abstract class ActivitySecretAgentDriversMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final TextView drivers;

  @NonNull
  public final AppCompatButton sendNotificationButton;

  @NonNull
  public final AppCompatButton sendReportButton;

  @Bindable
  protected SecretAgentDriver mDriver;

  /**
   * A boxed Boolean, so it is null until setSingleDriver is called; the implementation reads null
   * as false.
   */
  @Bindable
  protected Boolean mSingleDriver;

  protected ActivitySecretAgentDriversMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView drivers,
      AppCompatButton sendNotificationButton,
      AppCompatButton sendReportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drivers = drivers;
    this.sendNotificationButton = sendNotificationButton;
    this.sendReportButton = sendReportButton;
  }

  /**
   * The implementation shown stores the driver, marks it dirty and requests a rebind. A null
   * driver is allowed and leaves the six detail texts empty.
   */
  public abstract void setDriver(@Nullable SecretAgentDriver driver);

  @Nullable
  public SecretAgentDriver getDriver() {
    return mDriver;
  }

  public abstract void setSingleDriver(@Nullable Boolean singleDriver);

  @Nullable
  public Boolean getSingleDriver() {
    return mSingleDriver;
  }

  @NonNull
  public static ActivitySecretAgentDriversMonitoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, a non-null root is still used to give the inflated view layout
    // params from that parent.
    return ViewDataBinding.<ActivitySecretAgentDriversMonitoringBinding>inflateInternal(inflater, R.layout.activity_secret_agent_drivers_monitoring, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecretAgentDriversMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated activity_secret_agent_drivers_monitoring layout.
   */
  public static ActivitySecretAgentDriversMonitoringBinding bind(@NonNull View view) {
    return (ActivitySecretAgentDriversMonitoringBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_secret_agent_drivers_monitoring);
  }
}
