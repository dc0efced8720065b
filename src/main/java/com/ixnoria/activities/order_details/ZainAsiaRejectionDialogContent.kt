/*
 * Shows the Zain Asia customer rejection view, animated in and out by the activity's
 * shouldShowZainAsiaDialog state. Confirming a rejection finishes the activity and shows a success
 * toast, while dismissing only sets the flag back to false so the view hides.
 */
package com.ixnoria.activities.order_details

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.ixnoria.R

/**
 * Callback for Zain Asia rejection dialog
 */
internal class ZainAsiaRejectionDialogContent(private val activity: OrderDetailsActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AnimatedVisibility(visible = activity.shouldShowZainAsiaDialog.value) {
            OrderZainAsiaCustomerRejectionView(OrderDetailsActivity.order, {
                activity.finish()
                Toast.makeText(activity, R.string.order_rejected_successfully, Toast.LENGTH_LONG).show()
            }, {
                activity.shouldShowZainAsiaDialog.value = false
            })
        }
    }
}
