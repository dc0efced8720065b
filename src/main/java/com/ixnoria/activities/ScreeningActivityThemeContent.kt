/*
 * Lays out the screening summary as a top-aligned column of collapsible sections inside the
 * AppCompat theme, adding each section only when the driver details hold data for it. The target
 * area shows either separate far and near sections or one combined target section, followed by
 * additional orders and then the holding wallet. Each section's body comes from a content class
 * that is built with the data and then invoked with the column scope.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.InsertChart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.R
import com.ixnoria.network.responses.DriverDetailsResponse

class ScreeningActivityThemeContent(private val data: DriverDetailsResponse.Data, private val currency: String) {
    @Composable
    fun Content() {
        AppCompatTheme {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A split target shows two sections, far and near, each with its own count; the
                // combined progress is not checked on this path.
                if (data.target.isSplit) {
                    ExpandableHeaderView(
                        icon = Icons.Filled.Dns,
                        title = stringResource(R.string.far_target),
                        count = data.target.far,
                        content = { ScreeningFarWalletContent(data)(this) }
                    )
                    ExpandableHeaderView(
                        icon = Icons.Filled.Dns,
                        title = stringResource(R.string.near_target),
                        count = data.target.near,
                        content = { ScreeningNearWalletContent(data)(this) }
                    )
                } else if (data.target.progress != "0/0") {
                    // Reached only when the target is not split and its progress text is not
                    // exactly "0/0", e.g. "2/5"; only this section is given the currency.
                    ExpandableHeaderView(
                        icon = Icons.Filled.Dns,
                        title = stringResource(R.string.target),
                        count = data.target.progress,
                        content = { ScreeningTargetContent(data, currency)(this) }
                    )
                }

                // The count is compared as text, so only the exact string "0/0" hides this
                // section, while a value such as "1/3" shows it.
                if (data.additionalOrders.count != "0/0") {
                    ExpandableHeaderView(
                        icon = Icons.Filled.InsertChart,
                        title = stringResource(R.string.additional_orders_count),
                        count = data.additionalOrders.count,
                        content = { ScreeningAdditionalOrdersBonusContent(data)(this) }
                    )
                }

                // Shown when either the active or the pending wallet value is non-null; unlike the
                // other sections, it passes no count.
                if (data.holdingWallet.active != null || data.holdingWallet.pending != null) {
                    ExpandableHeaderView(
                        icon = Icons.Filled.AccountBalanceWallet,
                        title = stringResource(R.string.holding_wallet),
                        content = { ScreeningHoldingWalletContent(data)(this) }
                    )
                }
            }
        }
    }
}
