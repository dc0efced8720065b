/*
 * Gives typed access to the activity_screening_v2 layout. It exposes the LinearLayout root and
 * five children as final fields: an action button, a content container, a payment deposit button,
 * a MaterialRatingBar and a status TextView. inflate builds the tree without attaching it, adds it
 * to the parent on request, and passes the root to bind. bind resolves each child by id in a fixed
 * order and throws on the first one that is missing.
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

import com.ixnoria.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ActivityScreeningV2Binding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot; it is not exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatButton paymentDepositButton;

  @NonNull
  public final MaterialRatingBar rating;

  @NonNull
  public final TextView status;

  private ActivityScreeningV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout content,
      @NonNull AppCompatButton paymentDepositButton, @NonNull MaterialRatingBar rating,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.paymentDepositButton = paymentDepositButton;
    this.rating = rating;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreeningV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreeningV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_screening_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreeningV2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run in this order, and the first null breaks out with id still set, so only that
    // view is named. For example, a layout missing both rating and status reports rating.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.paymentDepositButton;
      AppCompatButton paymentDepositButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentDepositButton == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // This is reached only when all five views were found. The root must be a LinearLayout or
      // the cast throws.
      return new ActivityScreeningV2Binding((LinearLayout) rootView, actionButton, content,
          paymentDepositButton, rating, status);
    }
    // getResourceName turns the failing id into a package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
