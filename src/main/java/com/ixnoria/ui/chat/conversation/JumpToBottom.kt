/*
 * Shows a floating button that slides into view when enabled and slides away when not. A
 * transition on the enabled state drives a spring-animated offset between -32 dp and 32 dp. The
 * button is composed only while that offset is positive, and it is shifted upward by the offset.
 * The preview renders it enabled with a no-op click.
 */
package com.ixnoria.ui.chat.conversation

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Jump to bottom button, slid into view while [enabled] is true.
 */
@Composable
fun JumpToBottom(
    enabled: Boolean,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val transition = updateTransition(
        targetState = if (enabled) Visibility.VISIBLE else Visibility.GONE,
        label = ""
    )
    val offsetTransition by transition.animateDp(
        transitionSpec = {
            spring(
                visibilityThreshold = Dp.VisibilityThreshold
            )
        }, label = ""
    ) {
        if (it == Visibility.GONE) -32.dp else 32.dp
    }

    // On the way to -32 dp, the button leaves composition once the offset reaches 0 dp, so it
    // disappears partway through hiding.
    if (offsetTransition > 0.dp) {
        ExtendedFloatingActionButton(
            text = { Text("Jump to bottom") },
            onClick = onClicked,
            icon = { Icon(Icons.Filled.ArrowDropDown, "Localized description") },
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.primary,
            modifier = modifier
                .offset(x = 0.dp, y = -offsetTransition)
                .height(36.dp)
        )
    }
}

@Preview
@Composable
fun JumpToBottomPreview() {
    JumpToBottom(
        enabled = true,
        onClicked = {},
    )
}
