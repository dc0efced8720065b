/*
 * Asks the driver to confirm going offline, with the given message in the title, or an empty one
 * when it is null. Confirming toggles availability off.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.R
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.Tools

internal class DrawerHeaderOfflineConfirmation(private val activity: MainActivity)
    : (String?) -> Unit {
    override fun invoke(it: String?) {
        CustomDialog(activity).title(R.string.can_go_offline_title, it ?: "")
            .positiveButton(R.string.okay)
            .positiveListener {
                activity.toggleAvailability(false)
                activity.isAvailableState.value = false
                Tools.isDriverAvailable = false
            }.negativeButton(R.string.cancel)
            .negativeListener {
                // Cancel sets the switch, the activity state and the Tools flag all back to
                // available.
                activity.drawerHeaderBinding.availabilitySwitch.isChecked = true
                activity.isAvailableState.value = true
                Tools.isDriverAvailable = true
            }.show()
    }
}
