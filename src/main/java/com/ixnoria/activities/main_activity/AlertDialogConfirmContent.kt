/*
 * Draws the confirm area of a dialog as a ComposableContent: a full-width column with 12 dp
 * vertical padding that centers one button. A click on the button runs the onConfirm callback
 * supplied by the caller.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.ui.chat.theme.titleBoldStyle

/**
 * The class keeps no state of its own, and each click calls onConfirm directly, so any follow-up
 * such as closing the dialog has to happen inside that callback.
 */
class AlertDialogConfirmContent(
    private val onConfirm: () -> Unit
) : ComposableContent {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Button(
                onClick = onConfirm,
                elevation = ButtonDefaults.elevation(0.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.finsh_shift),
                    style = titleBoldStyle,
                )
            }
        }
    }
}
