/*
 * Holds two shared composable lambdas for the conversation screen. One fills a row-scoped slot
 * with the chat-with-support label, and the other draws a message's sending indicator. Both are
 * fields of a single object, so every read returns the same lambda instance instead of a fresh
 * one.
 */
package com.ixnoria.ui.chat.conversation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.network.models.SendingStatus

object ComposableSingletonsConversationKt {
    /**
     * The RowScope receiver lets this be passed wherever row content is expected, and it shows
     * only the chat_with_support string resource.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.chat_with_support))
    }

    // Shows the sending state of a message; any other state shows nothing.
    internal val lambda_2: @Composable (SendingStatus?) -> Unit = { status ->
        when (status) {
            SendingStatus.Loading -> {
                // The indicator gets a bare Modifier, with none of the padding the icon cases add.
                LoadingIndicator(Modifier)
            }

            SendingStatus.Sent -> {
                // This uses the same 10 by 8 dp padding as the Seen case, so the padding stays the
                // same when a message moves from Sent to Seen.
                Box(
                    Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The content description is a fixed literal rather than a string resource, so
                    // it is not localized.
                    Icon(Icons.Outlined.Check, "checked")
                }
            }

            SendingStatus.Seen -> {
                Box(
                    Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Outlined.DoneAll, "doneAll")
                }
            }

            else -> {}
        }
    }
}
