/*
 * Shows a prepaid card's details from a CheckPrepaidCardResponse in a LovelyCustomDialog built
 * over a fixed layout. The constructor fills the amount, bonus, expiry and status fields at once,
 * so the response must be complete before construction. title() can be chained after that, and
 * show() ends the chain. Showing and dismissing happen only when the Context is a BaseActivity,
 * through the same safeShow and safeDismiss checks CustomDialog uses; for any other Context both
 * calls do nothing.
 */
package com.ixnoria.utilities

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.network.responses.CheckPrepaidCardResponse
import com.yarolegovich.lovelydialog.LovelyCustomDialog

class CustomPrepaidCardDialog(private val activity: Context, card: CheckPrepaidCardResponse) :
    LifecycleObserver {
    private val dialog: LovelyCustomDialog
    private val view: View = LayoutInflater.from(activity)
        .inflate(R.layout.layout_custom_prepaid_card_dialog, null, false)

    init {
        dialog = LovelyCustomDialog(activity).apply {
            setView(view)
            // The cancelCard button closes the dialog with no listener; no other button is wired
            // here.
            setListener(R.id.cancelCard, true, null)
        }

        view.findViewById<TextView>(R.id.amount).text = card.cardAmount
        view.findViewById<TextView>(R.id.bonus).text = card.cardBonus
        view.findViewById<TextView>(R.id.expiresOn).text = card.expiresOn
        // A status of true shows the active-card string; false shows the inactive one.
        view.findViewById<TextView>(R.id.cardStatus).text =
            if (card.status) activity.getString(R.string.active_card) else activity.getString(R.string.inactive_card)
    }


    fun title(@StringRes title: Int): CustomPrepaidCardDialog {
        return title(activity.getString(title))
    }

    fun title(title: String?): CustomPrepaidCardDialog {
        dialog.apply {
            setTitle(title)
            setTitleGravity(Gravity.CENTER)

        }
        return this
    }

    /**
     * Hands the inflated view to the caller at once, for example to wire more widgets from the
     * layout.
     */
    fun getView(viewCallback: (dialog: CustomPrepaidCardDialog, view: View) -> Unit): CustomPrepaidCardDialog {
        viewCallback(this, view)
        return this
    }


    fun show(): CustomPrepaidCardDialog {
        Log.d(TAG, "activity: $activity")
        Log.d(TAG, "activity is BaseActivity: ${activity is BaseActivity}")
        Log.d(
            TAG,
            "activity.lifecycle.currentState: ${(activity as? BaseActivity)?.lifecycle?.currentState}"
        )
        // STARTED is checked here, but safeShow still needs RESUMED, so an activity that is
        // started but not resumed gets no dialog.
        if (activity is BaseActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) dialog.safeShow(
                activity
            )
        }
        return this
    }

    fun dismiss() {
        if (activity is BaseActivity) {
            // A dismiss while the activity is not resumed does nothing.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) dialog.safeDismiss(
                activity
            )
        }
    }

    companion object {
        const val TAG = "CustomPrepaidCardDialog"

    }
}
