/*
 * Defines a top-level row-scoped lambda that renders the confirm label in a white, bold title
 * style with side padding.
 */
package com.ixnoria.activities.order_details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.ui.chat.theme.titleBoldStyle

/**
 * As a top-level val, one lambda instance is shared; copy(Color.White) overrides only the colour
 * of titleBoldStyle, and the 16dp padding is added at start and end only.
 */
val ComposableSingletonsOrderDetailsActivityZainAsiaProductsCustomerRejection1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.confirm),
        modifier = Modifier.padding(horizontal = 16.dp),
        style = titleBoldStyle.copy(Color.White)
    )
}
