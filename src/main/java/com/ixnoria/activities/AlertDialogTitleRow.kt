/*
 * Builds the title row of an alert dialog. A vertically scrollable column holds the bold title
 * and, when the activity's shouldShowMessage flag is false, a second line from msg_shifts_time. A
 * weighted spacer and a red error icon follow the column. The flag and the string are read from
 * the passed ScreeningActivity while the row composes.
 */
package com.ixnoria.activities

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

@Composable
internal fun AlertDialogTitleRow(title: String, activity: ScreeningActivity) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(0.dp, 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, style = titleBoldStyle)
            // The extra line appears only when shouldShowMessage is false. Its text is resolved
            // through the activity's getString rather than stringResource.
            if (!activity.shouldShowMessage) {
                Text(text = activity.getString(R.string.msg_shifts_time))
            }
        }

        // The weight lets the spacer take whatever width the row's constraints leave after the
        // text column and the icon, which pushes the icon to the row's end.
        Spacer(modifier = Modifier.weight(1.0f))

        // The icon is 48 dp square with 8 dp of horizontal padding. The empty contentDescription
        // gives it no spoken label.
        Icon(
            modifier = Modifier
                .size(48.dp)
                .padding(8.dp, 0.dp),
            imageVector = Icons.Default.ErrorOutline,
            contentDescription = "",
            tint = colorResource(id = R.color.md_red_300))
    }
}
