/*
 * Declares the driver and edit-mode values that a driver row binds, and exposes the row's
 * relative-time view for callers to set directly. It also provides inflate and bind factories for
 * item_secret_agent_driver, which use the default binding component. The concrete subclass
 * implements the setters, each of which stores its value and refreshes the row.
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
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.ixnoria.R;
import com.ixnoria.network.models.SecretAgentDriver;
import java.lang.Boolean;

/**
 * Binds a driver row of the secret agent (item_secret_agent_driver) to a SecretAgentDriver and the list's edit mode.
 */
public abstract class ItemSecretAgentDriverBinding extends ViewDataBinding {
  /**
   * The binding never writes to this view, so whoever holds the row sets its time.
   */
  @NonNull
  public final RelativeTimeTextView lastUpdateTextView;

  @Bindable
  protected SecretAgentDriver mDriver;

  /**
   * Boxed, so it can be null. The subclass treats null as false when choosing the check box's
   * visibility.
   */
  @Bindable
  protected Boolean mEditMode;

  protected ItemSecretAgentDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeTimeTextView lastUpdateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastUpdateTextView = lastUpdateTextView;
  }

  public abstract void setDriver(@Nullable SecretAgentDriver driver);

  @Nullable
  public SecretAgentDriver getDriver() {
    return mDriver;
  }

  public abstract void setEditMode(@Nullable Boolean editMode);

  @Nullable
  public Boolean getEditMode() {
    return mEditMode;
  }

  @NonNull
  public static ItemSecretAgentDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemSecretAgentDriverBinding>inflateInternal(inflater, R.layout.item_secret_agent_driver, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSecretAgentDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated item_secret_agent_driver layout.
   */
  public static ItemSecretAgentDriverBinding bind(@NonNull View view) {
    // Uses the default component and casts the library's result to this type.
    return (ItemSecretAgentDriverBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_secret_agent_driver);
  }
}
