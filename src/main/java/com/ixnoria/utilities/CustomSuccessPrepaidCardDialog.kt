/*
 * Shows the result of redeeming a prepaid card, taken from a RedeemPrepaidCardResponse, in a
 * LovelyCustomDialog built over a fixed layout. The constructor writes every result field into the
 * view and wires the thanks button, so the dialog is ready to show right after construction, with
 * an optional title. show() and dismiss() act only for a BaseActivity host and go through safeShow
 * and safeDismiss. The thanks button instead closes the dialog directly, without those lifecycle
 * checks.
 */
package com.ixnoria.utilities

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.network.responses.RedeemPrepaidCardResponse
import com.yarolegovich.lovelydialog.LovelyCustomDialog

class CustomSuccessPrepaidCardDialog(
    private val activity: Context,
    card: RedeemPrepaidCardResponse
) : LifecycleObserver {
    private val dialog: LovelyCustomDialog
    private val view: View = LayoutInflater.from(activity)
        .inflate(R.layout.layout_custom_success_prepaid_card_dialog, null, false)

    init {
        // No cancel listener is registered on the wrapped dialog; the thanks button is the only
        // way to close it that is set up here.
        dialog = LovelyCustomDialog(activity).apply {
            setView(view)
        }

        view.findViewById<TextView>(R.id.driverId).text = card.driverId
        // These values are turned into text with toString(), so they show in their type's default
        // form, with no formatting or rounding applied here.
        view.findViewById<TextView>(R.id.driverBalance).text = card.balance.toString()
        view.findViewById<TextView>(R.id.driverAmount).text = card.amount.toString()
        view.findViewById<TextView>(R.id.driverPromoAmount).text = card.promoAmount.toString()
        view.findViewById<TextView>(R.id.driverTransactionId).text = card.transactionId.toString()
        view.findViewById<TextView>(R.id.driverVouchureNumber).text = card.vouchureNumber
        // Calls dismiss on the wrapped dialog directly, so it closes even when dismiss() of this
        // class would skip for lifecycle reasons.
        view.findViewById<AppCompatButton>(R.id.thanks).setOnClickListener {
            dialog.dismiss()
        }
    }

    fun title(@StringRes title: Int): CustomSuccessPrepaidCardDialog {
        return title(activity.getString(title))
    }

    fun title(title: String?): CustomSuccessPrepaidCardDialog {
        dialog.apply {
            setTitle(title)
            setTitleGravity(Gravity.CENTER)

        }
        return this
    }

    /**
     * Hands the inflated view to the caller at once, for changes the constructor does not make.
     */
    fun getView(viewCallback: (dialog: CustomSuccessPrepaidCardDialog, view: View) -> Unit): CustomSuccessPrepaidCardDialog {
        viewCallback(this, view)
        return this
    }


    fun show(): CustomSuccessPrepaidCardDialog {
        Log.d(TAG, "activity: $activity")
        Log.d(TAG, "activity is BaseActivity: ${activity is BaseActivity}")
        Log.d(
            TAG,
            "activity.lifecycle.currentState: ${(activity as? BaseActivity)?.lifecycle?.currentState}"
        )
        // Needs STARTED here and RESUMED inside safeShow; for any Context that is not a
        // BaseActivity nothing is shown.
        if (activity is BaseActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) dialog.safeShow(
                activity
            )
        }
        return this
    }

    fun dismiss() {
        if (activity is BaseActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) dialog.safeDismiss(
                activity
            )
        }
    }

    companion object {
        const val TAG = "CustomPrepaidCardDialog"

    }
}
