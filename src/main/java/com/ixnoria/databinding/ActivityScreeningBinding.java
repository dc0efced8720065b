/*
 * Declares the typed data binding for the activity_screening layout. It exposes a final field for
 * each view that has an id, plus three bindable variables: currency, rating and data. Their
 * setters are abstract and are implemented in ActivityScreeningBindingImpl, which stores each
 * value and schedules a redraw of the views that depend on it. The getters here only return the
 * last stored value. Every inflate and bind overload goes through ViewDataBinding, using
 * DataBindingUtil's default component unless the caller passes one.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.R;
import com.ixnoria.network.responses.DriverDetailsResponse;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ActivityScreeningBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView alertDialog;

  @NonNull
  public final LinearLayoutCompat bottomActionButtons;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView driverAlertContent;

  @NonNull
  public final LinearLayout driverAlertHeader;

  @NonNull
  public final LinearLayout driverRewardsHeader;

  @NonNull
  public final RecyclerView extras;

  @NonNull
  public final AppCompatButton proceedButton;

  @NonNull
  public final MaterialProgressBar proceedLoading;

  @NonNull
  public final RecyclerView rewards;

  /**
   * These are the backing fields for the three variables. The getters return them exactly as
   * stored, so each stays null until its setter has run.
   */
  @Bindable
  protected String mCurrency;

  @Bindable
  protected Float mRating;

  @Bindable
  protected DriverDetailsResponse.Data mData;

  /**
   * _localFieldCount is how many observable fields the binding tracks. The views arrive already
   * resolved from the inflated layout, in the order of the parameters.
   */
  protected ActivityScreeningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView alertDialog, LinearLayoutCompat bottomActionButtons,
      ComposeView composeContent, LinearLayout container, TextView driverAlertContent,
      LinearLayout driverAlertHeader, LinearLayout driverRewardsHeader, RecyclerView extras,
      AppCompatButton proceedButton, MaterialProgressBar proceedLoading,
      RecyclerView rewards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDialog = alertDialog;
    this.bottomActionButtons = bottomActionButtons;
    this.composeContent = composeContent;
    this.container = container;
    this.driverAlertContent = driverAlertContent;
    this.driverAlertHeader = driverAlertHeader;
    this.driverRewardsHeader = driverRewardsHeader;
    this.extras = extras;
    this.proceedButton = proceedButton;
    this.proceedLoading = proceedLoading;
    this.rewards = rewards;
  }

  /**
   * The setters are abstract so the concrete binding can set its own dirty bit and request a
   * rebind on each write.
   */
  public abstract void setCurrency(@Nullable String Currency);

  @Nullable
  public String getCurrency() {
    return mCurrency;
  }

  public abstract void setRating(@Nullable Float Rating);

  @Nullable
  public Float getRating() {
    return mRating;
  }

  public abstract void setData(@Nullable DriverDetailsResponse.Data Data);

  @Nullable
  public DriverDetailsResponse.Data getData() {
    return mData;
  }

  @NonNull
  public static ActivityScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the component DataBindingUtil currently holds as the default; the
    // four-argument form lets a caller pass a different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_screening, creates the binding for it, and adds
    // the view to root when attachToRoot is true.
    return ViewDataBinding.<ActivityScreeningBinding>inflateInternal(inflater, R.layout.activity_screening, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment, so the caller must add getRoot() to
    // a container itself.
    return ViewDataBinding.<ActivityScreeningBinding>inflateInternal(inflater, R.layout.activity_screening, null, false, component);
  }

  public static ActivityScreeningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreeningBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_screening. The cast narrows the base binding that the
    // static bind helper returns.
    return (ActivityScreeningBinding)bind(component, view, R.layout.activity_screening);
  }
}
