/*
 * Used as the toggleAvailability callback when going offline. It turns availability off
 * everywhere, stops audio through Tools and ignores its message.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.utilities.Tools

internal class OfflineFailureHandler(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.toggleAvailability(false)
        activity.isAvailableState.value = false
        Tools.isDriverAvailable = false
        Tools.stopAudio(activity)
        activity.drawerHeaderBinding.availabilitySwitch.isChecked = false
    }
}
