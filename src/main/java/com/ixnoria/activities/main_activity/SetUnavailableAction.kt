/*
 * Reverts a failed attempt to go available by clearing the state, the Tools flag and the switch,
 * then sets shouldShowDialog to true.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.utilities.Tools

internal class SetUnavailableAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.isAvailableState.value = false
        Tools.isDriverAvailable = false
        activity.drawerHeaderBinding.availabilitySwitch.isChecked = false
        activity.shouldShowDialog.value = true
    }
}
