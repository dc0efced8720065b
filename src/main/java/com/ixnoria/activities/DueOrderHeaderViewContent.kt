/*
 * Draws the collapsible header for one due order as a composable function object that takes the
 * place of a content lambda. It shows one row with three bold texts in the activity's link colour:
 * the order's generated id followed by '#', the customer address, and the order amount without the
 * delivery fee plus the currency. Below the row, the details come from
 * activity.DueOrderHeaderViewDetails(order) and are shown only while the shared MutableState
 * reports expanded. The Composer and Int arguments of invoke are not used.
 */
package com.ixnoria.activities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.utilities.Tools
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * currency is a Ref.ObjectRef, and its element is read each time invoke composes, so a value
 * assigned to it later shows up on the next recomposition rather than being fixed when the object
 * is built.
 */
internal class DueOrderHeaderViewContent(private val order : MerchantDueOrder,
                                         private val activity: MerchantDueOrdersActivity,
                                         private val currency: Ref.ObjectRef<String>,
                                         private val shouldExpandItem : MutableState<Boolean>): Function2<Composer?, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer?, p1: Int) {
        Column(
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = 8.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 8.dp
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "${order.generatedId}#",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = activity.linkColor,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Weight 1f makes the address take whatever width the id and the amount leave
                // over, so those two keep their natural width. In the amount text that follows, a
                // null total or deliveryFee counts as 0, so a total of 12500 with a null fee shows
                // 12500, and with a fee of 1500 it shows 11000.
                Text(
                    text = "${order.customerAddress}",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp)
                        .weight(1f),
                    style = MaterialTheme.typography.body2.copy(
                        color = activity.linkColor,
                        fontWeight = FontWeight.Bold
                    )
                )

                //display order total without the delivery fee
                Text(text = "${ Tools.formatThousandsSeparator(((order.total?.toInt() ?: 0) - (order.deliveryFee?.toInt() ?: 0)))} ${currency.element}",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp)
                        .clickable(
                            onClick = DueOrderHeaderViewClick()
                        ),
                    style = MaterialTheme.typography.body2.copy(
                        color = activity.linkColor,
                        fontWeight = FontWeight.Bold
                    ))

            }

            // The flag is read through getShouldExpandItem, so whichever code writes
            // shouldExpandItem decides whether the details slide in or out.
            AnimatedVisibility(MerchantDueOrdersActivity.getShouldExpandItem(shouldExpandItem)) {
                activity.DueOrderHeaderViewDetails(order)
            }
        }
    }
}
