/*
 * Shows the driver's holding wallet by handing it to HoldingWalletBody, wrapped as a composable
 * ColumnScope lambda whose scope argument is ignored.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ixnoria.network.responses.DriverDetailsResponse

internal class ScreeningHoldingWalletContent(
    private val data: DriverDetailsResponse.Data,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        HoldingWalletBody(data.holdingWallet)
    }
}
