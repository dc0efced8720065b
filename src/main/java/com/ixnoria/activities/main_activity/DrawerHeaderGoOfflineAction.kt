/*
 * Sets the driver offline in both the activity state and Tools, unchecks the drawer switch and
 * raises the flag that asks for a dialog.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.utilities.Tools

internal class DrawerHeaderGoOfflineAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.isAvailableState.value = false
        Tools.isDriverAvailable = false
        with(activity.drawerHeaderBinding) {
            availabilitySwitch.isChecked = false
            activity.shouldShowDialog.value = true
        }
    }
}
