/*
 * Shows or hides the alert dialog with enter and exit animations, following
 * activity.shouldShowDialog.value as read on each composition.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

class AlertVisibilityContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AnimatedVisibility(visible = activity.shouldShowDialog.value, content = { AlertDialogContent(activity).invoke(this) })
    }
}
