/*
 * Keeps the send label as one shared composable lambda. Its RowScope receiver lets it fill a
 * row-scoped slot, and 16 dp of horizontal padding widens the text.
 */
package com.ixnoria.ui.chat.conversation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnoria.R

object ComposableSingletonsUserInputKt {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.send),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
