/*
 * Wraps a MainActivity.AlertDialog call, with a fixed title and callbacks, as a reusable
 * composable lambda object.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable

internal class AlertDialogReinvoke(private val activity: MainActivity, private val title: String, private val onConfirm: () -> Unit, private val onDismiss: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.AlertDialog(title, onConfirm, onDismiss)
    }
}
