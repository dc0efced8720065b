/*
 * Dismiss handler that hides the alert by setting shouldShowDialog to false.
 */
package com.ixnoria.activities.main_activity

class DismissDialogCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.shouldShowDialog.value = false
    }
}
