/*
 * Shows the driver's target by passing it with the currency to TargetViewBody, wrapped as a
 * composable ColumnScope lambda whose scope is unused.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ixnoria.network.responses.DriverDetailsResponse

internal class ScreeningTargetContent(
    private val data: DriverDetailsResponse.Data,
    private val currency: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        TargetViewBody(data.target, currency)
    }
}
