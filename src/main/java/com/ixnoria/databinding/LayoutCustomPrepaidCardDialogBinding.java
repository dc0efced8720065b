/*
 * Gives typed access to the views of the prepaid card dialog layout: three texts named amount,
 * bonus and cardStatus, an expiresOn text and two buttons. The inflate overloads load the layout
 * resource and pass its root to bind. bind can also be called directly on a view that was inflated
 * elsewhere. bind looks up each child by id and calls the private constructor only once all six
 * are found, so every public field of an instance is non-null.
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

public final class LayoutCustomPrepaidCardDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout, so the layout must have one
   * at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final AppCompatButton cancelCard;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final TextView expiresOn;

  @NonNull
  public final AppCompatButton filloutCard;

  /**
   * Private, so that bind is the only way in, which keeps all fields non-null.
   */
  private LayoutCustomPrepaidCardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView bonus, @NonNull AppCompatButton cancelCard,
      @NonNull TextView cardStatus, @NonNull TextView expiresOn,
      @NonNull AppCompatButton filloutCard) {
    this.rootView = rootView;
    this.amount = amount;
    this.bonus = bonus;
    this.cancelCard = cancelCard;
    this.cardStatus = cardStatus;
    this.expiresOn = expiresOn;
    this.filloutCard = filloutCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPrepaidCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPrepaidCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the returned view is the layout root
    // rather than the parent. The parent supplies only layout parameters, and the attach happens
    // on the next line.
    View root = inflater.inflate(R.layout.layout_custom_prepaid_card_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPrepaidCardDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the view that was
    // not found and skips the constructor.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.cancelCard;
      AppCompatButton cancelCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelCard == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.expiresOn;
      TextView expiresOn = ViewBindings.findChildViewById(rootView, id);
      if (expiresOn == null) {
        break missingId;
      }

      id = R.id.filloutCard;
      AppCompatButton filloutCard = ViewBindings.findChildViewById(rootView, id);
      if (filloutCard == null) {
        break missingId;
      }

      return new LayoutCustomPrepaidCardDialogBinding((LinearLayout) rootView, amount, bonus,
          cancelCard, cardStatus, expiresOn, filloutCard);
    }
    // After a break, id still holds the lookup that failed. For example, if amount and bonus exist
    // but cancelCard does not, the message names the cancelCard resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
