/*
 * Renders the body of the activity's alert dialog from MainActivity state. It shows either one
 * full-width semibold message or a top-aligned column with one ShiftGroup per driver shift. The
 * branch is chosen each time invoke runs, so the content follows whatever shouldShowMessage holds
 * at that recomposition.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixnoria.activities.ShiftGroup
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle

internal class AlertDialogBody(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When true, only stoppedWorkMessage is shown and driverShifts is not read at all.
        if (activity.shouldShowMessage) {
            Text(
                text = activity.stoppedWorkMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                style = titleSemiBoldStyle
            )
        } else {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty driverShifts gives an empty column with no rows.
                for (driverShift in activity.driverShifts) {
                    ShiftGroup(driverShift)
                }
            }
        }
    }
}
