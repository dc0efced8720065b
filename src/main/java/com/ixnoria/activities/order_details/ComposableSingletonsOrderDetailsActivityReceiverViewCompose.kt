/*
 * Keeps one row-scoped text lambda in an object, so it is created once; it shows the
 * customer-not-received string in a bold subtitle style.
 */
package com.ixnoria.activities.order_details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ixnoria.R

@Suppress("ktlint:standard:method-naming")
internal object ComposableSingletonsOrderDetailsActivityReceiverViewCompose {

    /**
     * As a RowScope extension, it can only be invoked inside a row scope; the style copies
     * subtitle1 and overrides only its weight.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.customer_not_received),
            style = MaterialTheme.typography.subtitle1.copy(
                fontWeight = FontWeight.Bold
            )
        )
    }

}
