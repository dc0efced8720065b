/*
 * Renders the activity's alert dialog inside an animated visibility scope, with a title from a
 * string resource. Confirming opens the chat screen, and dismissing clears shouldShowDialog.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.ixnoria.R

class AlertDialogContent(private val activity: MainActivity) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        activity.AlertDialog(
            title = activity.getString(R.string.title_cant_work_at_this_time),
            onConfirm = OpenChatCallback(activity),
            onDismiss = DismissDialogCallback(activity),
        )
    }
}
