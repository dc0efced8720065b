/*
 * Holds two icon lambdas as vals of an object, so each lambda instance is created once and shared
 * by every caller that places a close or select-all icon.
 */
package com.ixnoria.activities.order_details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOrderDetailsActivityAcceptedPackCompose {

    /**
     * Close icon: the 15dp padding comes before the 24dp size, so the icon occupies 54dp per side
     * (24 + 2 × 15).
     */
    val lambda_1 = @Composable {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "close",
            modifier = Modifier
                .padding(15.dp)
                .size(24.dp)
        )
    }

    /**
     * No modifier or tint is given, so this icon keeps Icon's default size and tint.
     */
    val lambda_2 = @Composable {
        Icon(
            imageVector = Icons.Default.DoneAll,
            contentDescription = "select all"
        )
    }
}
