/*
 * Gives typed access to a dialog layout with a title, an error text, two TextInputEditText fields
 * each paired with a TextInputLayout, and four buttons. Both inflate overloads load the layout
 * resource and forward its root to bind, and bind may also be called on an existing root. bind
 * fetches all ten children in a fixed order and stops at the first one that is not found. A
 * returned binding therefore always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixnoria.R;

public final class LayoutDatetimeDialogBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextInputEditText dateInputText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final AppCompatButton selectDateBtn;

  @NonNull
  public final AppCompatButton selectTimeBtn;

  @NonNull
  public final TextInputLayout timeInputLayout;

  @NonNull
  public final TextInputEditText timeInputText;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, with all ten child views already found.
   */
  private LayoutDatetimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull TextInputLayout dateInputLayout,
      @NonNull TextInputEditText dateInputText, @NonNull TextView errorTitle,
      @NonNull AppCompatButton okBtn, @NonNull AppCompatButton selectDateBtn,
      @NonNull AppCompatButton selectTimeBtn, @NonNull TextInputLayout timeInputLayout,
      @NonNull TextInputEditText timeInputText, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateInputLayout = dateInputLayout;
    this.dateInputText = dateInputText;
    this.errorTitle = errorTitle;
    this.okBtn = okBtn;
    this.selectDateBtn = selectDateBtn;
    this.selectTimeBtn = selectTimeBtn;
    this.timeInputLayout = timeInputLayout;
    this.timeInputText = timeInputText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatetimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatetimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root. The addView below attaches it
    // when asked, and throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.layout_datetime_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatetimeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each lookup first records its id, so a break leaves id naming the absent view.
    missingId: {
      // Resource ids and field names need not match. This id is cancel_btn while the field is
      // cancelBtn, and the error message uses the resource form.
      id = R.id.cancel_btn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dateInputLayout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.dateInputText;
      TextInputEditText dateInputText = ViewBindings.findChildViewById(rootView, id);
      if (dateInputText == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.selectDateBtn;
      AppCompatButton selectDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectDateBtn == null) {
        break missingId;
      }

      id = R.id.selectTimeBtn;
      AppCompatButton selectTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeBtn == null) {
        break missingId;
      }

      id = R.id.timeInputLayout;
      TextInputLayout timeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeInputLayout == null) {
        break missingId;
      }

      id = R.id.timeInputText;
      TextInputEditText timeInputText = ViewBindings.findChildViewById(rootView, id);
      if (timeInputText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after the tenth lookup succeeds. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LayoutDatetimeDialogBinding((LinearLayout) rootView, cancelBtn, dateInputLayout,
          dateInputText, errorTitle, okBtn, selectDateBtn, selectTimeBtn, timeInputLayout,
          timeInputText, title);
    }
    // For a layout missing only timeInputText, the first eight lookups succeed and the ninth
    // breaks. This line then resolves R.id.timeInputText to its entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
