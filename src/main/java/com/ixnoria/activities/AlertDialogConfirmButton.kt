/*
 * Draws the confirm button for an alert dialog, centred in a full-width column with 12 dp of
 * vertical padding; a tap runs the caller's onConfirm lambda.
 */
package com.ixnoria.activities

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

@Composable
internal fun AlertDialogConfirmButton(onConfirm: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Zero elevation keeps the button flat inside the dialog, and the label uses the
        // platform's stock OK string, so the device locale sets its text.
        Button(
            onClick = onConfirm,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            content = { Text(text = stringResource(android.R.string.ok)) }
        )
    }
}
