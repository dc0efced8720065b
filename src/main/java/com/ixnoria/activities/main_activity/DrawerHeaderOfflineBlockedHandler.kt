/*
 * Switches the driver offline without asking, ignoring the message, and records the unavailable
 * state in the activity and Tools.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.utilities.Tools

internal class DrawerHeaderOfflineBlockedHandler(private val activity: MainActivity)
    : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.toggleAvailability(false)
        activity.isAvailableState.value = false
        Tools.isDriverAvailable = false
    }
}
