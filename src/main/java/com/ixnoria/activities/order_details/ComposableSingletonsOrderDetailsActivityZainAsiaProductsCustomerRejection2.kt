/*
 * Defines a top-level row-scoped lambda that renders the cancel label in a bold title style.
 */
package com.ixnoria.activities.order_details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnoria.R
import com.ixnoria.ui.chat.theme.titleBoldStyle

/**
 * Has no padding, and takes the theme's primary colour at composition time, so it follows the
 * current MaterialTheme.
 */
val ComposableSingletonsOrderDetailsActivityZainAsiaProductsCustomerRejection2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        style = titleBoldStyle.copy(MaterialTheme.colors.primary)
    )
}
