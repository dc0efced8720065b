package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.R;

/**
 * Base binding for the toolbar-without-shadow layout. It exposes a single required Toolbar, and concrete
 * instances come from the inflate and bind methods.
 */
public abstract class ToolbarNoShadowBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ToolbarNoShadowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarNoShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarNoShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns the binding for the toolbar-without-shadow layout.
    return ViewDataBinding.<ToolbarNoShadowBinding>inflateInternal(inflater, R.layout.toolbar_no_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarNoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach. The caller places the root.
    return ViewDataBinding.<ToolbarNoShadowBinding>inflateInternal(inflater, R.layout.toolbar_no_shadow, null, false, component);
  }

  @NonNull
  public static ToolbarNoShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarNoShadowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was bound with the toolbar-without-shadow layout id.
    return (ToolbarNoShadowBinding)bind(component, view, R.layout.toolbar_no_shadow);
  }
}
