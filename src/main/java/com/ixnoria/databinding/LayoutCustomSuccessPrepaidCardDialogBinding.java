/*
 * Gives typed access to a prepaid card success dialog layout, which holds six text views and one
 * button named thanks. Callers inflate the layout through either inflate overload, or bind a root
 * they already hold; both routes end in bind. bind resolves the seven children one by one in a
 * fixed order and builds the instance only when none is absent. Otherwise it throws before any
 * object exists.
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

public final class LayoutCustomSuccessPrepaidCardDialogBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts it to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView driverAmount;

  @NonNull
  public final TextView driverBalance;

  @NonNull
  public final TextView driverId;

  @NonNull
  public final TextView driverPromoAmount;

  @NonNull
  public final TextView driverTransactionId;

  @NonNull
  public final TextView driverVouchureNumber;

  @NonNull
  public final AppCompatButton thanks;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private LayoutCustomSuccessPrepaidCardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView driverAmount, @NonNull TextView driverBalance,
      @NonNull TextView driverId, @NonNull TextView driverPromoAmount,
      @NonNull TextView driverTransactionId, @NonNull TextView driverVouchureNumber,
      @NonNull AppCompatButton thanks) {
    this.rootView = rootView;
    this.driverAmount = driverAmount;
    this.driverBalance = driverBalance;
    this.driverId = driverId;
    this.driverPromoAmount = driverPromoAmount;
    this.driverTransactionId = driverTransactionId;
    this.driverVouchureNumber = driverVouchureNumber;
    this.thanks = thanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSuccessPrepaidCardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSuccessPrepaidCardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done by hand below, so the method can still
    // return a binding for the inflated root.
    View root = inflater.inflate(R.layout.layout_custom_success_prepaid_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSuccessPrepaidCardDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break leaves the block with id set to the lookup that just failed, skipping the
    // constructor.
    missingId: {
      id = R.id.driver_amount;
      TextView driverAmount = ViewBindings.findChildViewById(rootView, id);
      if (driverAmount == null) {
        break missingId;
      }

      id = R.id.driver_balance;
      TextView driverBalance = ViewBindings.findChildViewById(rootView, id);
      if (driverBalance == null) {
        break missingId;
      }

      id = R.id.driver_id;
      TextView driverId = ViewBindings.findChildViewById(rootView, id);
      if (driverId == null) {
        break missingId;
      }

      id = R.id.driver_promo_amount;
      TextView driverPromoAmount = ViewBindings.findChildViewById(rootView, id);
      if (driverPromoAmount == null) {
        break missingId;
      }

      id = R.id.driver_transaction_id;
      TextView driverTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (driverTransactionId == null) {
        break missingId;
      }

      id = R.id.driver_vouchure_number;
      TextView driverVouchureNumber = ViewBindings.findChildViewById(rootView, id);
      if (driverVouchureNumber == null) {
        break missingId;
      }

      id = R.id.thanks;
      AppCompatButton thanks = ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new LayoutCustomSuccessPrepaidCardDialogBinding((LinearLayout) rootView, driverAmount,
          driverBalance, driverId, driverPromoAmount, driverTransactionId, driverVouchureNumber,
          thanks);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For a layout lacking
    // driver_balance, the second lookup breaks and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
