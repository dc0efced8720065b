/*
 * Draws the title area of a dialog as one row: a vertically scrollable text column on the left and
 * a 48 dp red error icon pushed to the right edge. The column always shows the given title. It
 * adds a second line, read through the passed MainActivity, only while that activity's
 * shouldShowMessage flag is false. The flag is read each time invoke composes, so the second line
 * appears or disappears only when a recomposition runs after the flag changes.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.ui.chat.theme.titleBoldStyle

/**
 * The class keeps a direct reference to the activity and uses it both for the flag check and for
 * the string lookup.
 */
class AlertDialogTitleContent(private val title: String, private val activity: MainActivity) : ComposableContent {

    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = title,
                    style = titleBoldStyle,
                )
                // The test is inverted: the message is shown when shouldShowMessage is false and
                // hidden when it is true.
                if (!activity.shouldShowMessage) {
                    // activity.getString resolves the text from the activity's resources rather
                    // than through Compose's stringResource.
                    Text(text = activity.getString(R.string.msg_shifts_time))
                }
            }
            // weight(1f) takes the leftover row width, which pushes the icon to the end. It works
            // only because this Spacer is a direct child of the Row.
            Spacer(Modifier.weight(1f))
            Icon(
                imageVector = Icons.Default.ErrorOutline,
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .padding(horizontal = 8.dp),
                tint = colorResource(id = R.color.md_red_300)
            )
        }
    }
}
