/*
 * Shows the near-order ratio and near-order bonus from the driver's wallet as two left-aligned
 * lines in an indented full-width column, wrapped as a composable ColumnScope lambda.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.network.responses.DriverDetailsResponse

internal class ScreeningNearWalletContent(
    private val data: DriverDetailsResponse.Data,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Only the start side is padded, by 40dp; the column scope handed to invoke is not used.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each line is the label, one space, then the value's string form, so the label comes
            // first in every locale.
            val nearRatioText = stringResource(R.string.near_order_ratio) + " " +
                    data.wallet.nearRatio
            Text(
                text = nearRatioText
            )
            val nearBonusText = stringResource(R.string.near_order_bonus) + " " +
                    data.wallet.nearBonus
            Text(
                text = nearBonusText
            )
        }
    }
}
