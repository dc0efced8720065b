/*
 * Shows an alert dialog whose title comes from a string resource, fading it in and out as the
 * activity's shouldShowDialog flag changes.
 */
package com.ixnoria.activities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.ixnoria.R

class ScreeningActivityAlertDialogVisibility(private val activity: ScreeningActivity) {
    @Composable
    fun Content() {
        AnimatedVisibility(visible = activity.shouldShowDialog.value) {
            val title = activity.getString(R.string.title_cant_work_at_this_time)
            // apply lets the callbacks use the activity's members: confirming opens the chat
            // screen, and dismissing clears the flag so the dialog animates away.
            activity.apply {
                AlertDialog(
                    title = title,
                    onConfirm = { startChatActivity() },
                    onDismiss = { shouldShowDialog.value = false },
                )
            }
        }
    }
}
