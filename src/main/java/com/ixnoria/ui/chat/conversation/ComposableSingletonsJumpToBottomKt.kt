/*
 * Holds the jump-to-bottom control's label and arrow as shared composable lambdas. Each is an
 * object field, so each read returns the same instance.
 */
package com.ixnoria.ui.chat.conversation

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnoria.R

object ComposableSingletonsJumpToBottomKt {
    internal val lambda_1: @Composable () -> Unit = {
        Text(stringResource(R.string.jump_to_bottom))
    }

    /**
     * With a null content description, accessibility services do not announce the arrow. Only its
     * height is constrained, to 18 dp.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowDownward,
            null,
            Modifier.height(18.dp),
        )
    }
}
