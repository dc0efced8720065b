/*
 * Gives typed access to a filter dialog layout holding three TextInputSpinner views, named
 * chooseGroup, sortBy and sortDirection, plus save and cancel buttons. Inflation through either
 * inflate overload ends in bind, which can also wrap an existing root. bind looks up the five
 * children in a fixed order and throws on the first that is absent, so a returned binding never
 * holds a null field.
 */
package com.ixnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnoria.R;
import com.ixnoria.ui.TextInputSpinner;

public final class LayoutSecretAgentDriverFilterBinding implements ViewBinding {
  /**
   * Only reachable via getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final TextInputSpinner chooseGroup;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final TextInputSpinner sortBy;

  @NonNull
  public final TextInputSpinner sortDirection;

  /**
   * Private, and bind is the only caller, passing only views it has found.
   */
  private LayoutSecretAgentDriverFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull TextInputSpinner chooseGroup,
      @NonNull AppCompatButton save, @NonNull TextInputSpinner sortBy,
      @NonNull TextInputSpinner sortDirection) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.chooseGroup = chooseGroup;
    this.save = save;
    this.sortBy = sortBy;
    this.sortDirection = sortDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecretAgentDriverFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecretAgentDriverFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_secret_agent_driver_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecretAgentDriverFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choose_group;
      TextInputSpinner chooseGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseGroup == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sort_by;
      TextInputSpinner sortBy = ViewBindings.findChildViewById(rootView, id);
      if (sortBy == null) {
        break missingId;
      }

      id = R.id.sort_direction;
      TextInputSpinner sortDirection = ViewBindings.findChildViewById(rootView, id);
      if (sortDirection == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is some other view group.
      return new LayoutSecretAgentDriverFilterBinding((LinearLayout) rootView, cancel, chooseGroup,
          save, sortBy, sortDirection);
    }
    // With cancel and choose_group present but save absent, the third lookup breaks and the
    // message names the save resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
