/*
 * Renders the per-order bonus for additional orders as one styled line; an instance is itself a
 * composable ColumnScope lambda, so it can be passed wherever such a slot is expected.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnoria.R
import com.ixnoria.network.responses.DriverDetailsResponse
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle

internal class ScreeningAdditionalOrdersBonusContent(
    private val data: DriverDetailsResponse.Data,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The bonus is passed as text into the format argument, so the resource string decides
        // where the number appears.
        val bonusPerOrderText = stringResource(
            R.string.additional_orders_bonus_per_order,
            data.additionalOrders.bonusPerOrder.toString()
        )

        // The column scope argument goes unused; the line is indented 40dp from the start.
        Text(
            text = bonusPerOrderText,
            modifier = Modifier
                .padding(
                    start = 40.dp,
                    end = 14.dp
                ),
            color = Color.Black,
            style = titleSemiBoldStyle.copy(
                fontSize = 16.sp
            )
        )
    }
}
