/*
 * Row label for the chat-with-support button: it shows the localized support text in white, in the
 * shared bold title style, as a RowScope extension.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.ixnoria.R
import com.ixnoria.ui.chat.theme.titleBoldStyle

@Composable
fun RowScope.ChatSupportButtonText() {
    Text(
        text = stringResource(id = R.string.chat_with_support),
        color = Color.White,
        style = titleBoldStyle,
    )
}
