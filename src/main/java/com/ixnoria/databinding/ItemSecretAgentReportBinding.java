/*
 * Declares the report that a sent-report row binds, and offers inflate and bind factories for
 * item_secret_agent_report that use the default binding component. The concrete subclass
 * implements setReport, which stores the value and refreshes the four texts.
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
import com.ixnoria.network.models.SecretAgentReport;

/**
 * Binds a sent report (item_secret_agent_report) to a SecretAgentReport. It exposes no views publicly.
 */
public abstract class ItemSecretAgentReportBinding extends ViewDataBinding {
  @Bindable
  protected SecretAgentReport mReport;

  protected ItemSecretAgentReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, which clears every text in the row.
   */
  public abstract void setReport(@Nullable SecretAgentReport report);

  @Nullable
  public SecretAgentReport getReport() {
    return mReport;
  }

  @NonNull
  public static ItemSecretAgentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id lets the library build the matching subclass. With attachToRoot true, the row
    // is also added to root.
    return ViewDataBinding.<ItemSecretAgentReportBinding>inflateInternal(inflater, R.layout.item_secret_agent_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSecretAgentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated item_secret_agent_report layout.
   */
  public static ItemSecretAgentReportBinding bind(@NonNull View view) {
    // Casts the library's result for this view and layout id.
    return (ItemSecretAgentReportBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_secret_agent_report);
  }
}
