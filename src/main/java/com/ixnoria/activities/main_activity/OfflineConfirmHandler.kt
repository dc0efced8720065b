/*
 * Asks the driver to confirm going offline in a dialog whose title uses the given message, or an
 * empty string when the message is null. Confirming turns availability off in the activity, its
 * Compose state, Tools and the drawer switch.
 */
package com.ixnoria.activities.main_activity

import android.view.View
import com.ixnoria.R
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.Tools

internal class OfflineConfirmHandler(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        CustomDialog(activity)
            .title(R.string.can_go_offline_title, message ?: "")
            .positiveButton(R.string.okay)
            .positiveListener(
                View.OnClickListener {
                    activity.toggleAvailability(false)
                    activity.isAvailableState.value = false
                    Tools.isDriverAvailable = false
                    activity.drawerHeaderBinding.availabilitySwitch.isChecked = false
                }
            )
            .negativeButton(R.string.cancel)
            .negativeListener(
                View.OnClickListener {
                    // Cancelling re-checks the switch and restores the available state and flag,
                    // but it does not call toggleAvailability.
                    activity.drawerHeaderBinding.availabilitySwitch.isChecked = true
                    activity.isAvailableState.value = true
                    Tools.isDriverAvailable = true
                }
            )
            .show()
    }
}
