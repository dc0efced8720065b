/*
 * Routes a change of the availability switch to checkDriverClearance. Switching on passes the
 * handlers for going available, and switching off passes the offline confirm and offline failure
 * handlers.
 */
package com.ixnoria.activities.main_activity

internal class AvailabilityToggleHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            activity.checkDriverClearance(
                clearanceSuccess = ClearanceSuccessHandler(activity),
                clearanceFailure = SetUnavailableAction(activity)
            )
        } else {
            activity.checkDriverClearance(
                onOfflineConfirm = OfflineConfirmHandler(activity),
                toggleAvailability = OfflineFailureHandler(activity)
            )
        }
    }
}
