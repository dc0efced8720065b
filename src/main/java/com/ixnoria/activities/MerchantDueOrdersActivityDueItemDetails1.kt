/*
 * Renders the expanded details of one due order as a Compose column: an optional rejection reason,
 * the total and delivery-fee rows, the customer's name and contact, the address with a map link,
 * and last the ordered items. The class captures the order, currency, context and owning activity
 * when it is built, and its invoke operator is @Composable, so it can only be called from inside a
 * composition. A tap on the contact or the map label builds CallCustomerAction or
 * OpenCustomerMapAction from the same context and order and runs it straight away. The activity
 * supplies the link colour and draws the item list.
 */
package com.ixnoria.activities

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.utilities.Tools

/**
 * Holds everything one render needs, so a caller constructs it and immediately calls it, as in
 * MerchantDueOrdersActivityDueItemDetails1(...)().
 */
internal class MerchantDueOrdersActivityDueItemDetails1(
    private val shouldReturnItems: Boolean,
    private val order: MerchantDueOrder,
    private val activity: MerchantDueOrdersActivity,
    private val currency: String,
    private val context: Context,
) {

    /**
     * Reads the order on each composition, so the shown values follow whatever order instance was
     * passed at construction.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Both conditions must hold: with the flag off, a stored reason stays hidden, and with
            // the flag on but no reason, neither the text nor its divider is drawn.
            if (shouldReturnItems && order.customerCancelReason != null) {
                Text(
                    "${stringResource(R.string.rejection_reason)}: ${order.customerCancelReason}",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(R.color.md_red_300),
                        fontWeight = FontWeight.Bold
                    )
                )
                Divider()
            }

            // Label, spacer and amount form a row layout that the two money rows share.
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.total_amount_no_formatting),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable {

                        },
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                // The weighted Box takes all width left over by the two texts, so the label sits
                // at the start and the amount at the end even though the row asks for centred
                // arrangement.
                Box(modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
                    .clickable {

                    }) {}
                // A missing total falls back to 0 before formatting, so the row always shows a
                // number followed by the currency passed in.
                Text(
                    "${Tools.formatThousandsSeparator(order.total?.toInt() ?: 0)} $currency",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable {

                        },
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

            }

            // Same layout as the total row, but in smaller grey text so the fee reads as secondary
            // to the total.
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.delivery_fees_2),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable {

                        },
                    style = MaterialTheme.typography.body2.copy(
                        color = Color.Gray,
                        fontWeight = FontWeight.Bold
                    )
                )
                Box(modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
                    .clickable {

                    }) {}
                // A missing delivery fee is shown as 0, in the same way as the total.
                Text(
                    "${Tools.formatThousandsSeparator(order.deliveryFee?.toInt() ?: 0)} $currency",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable {

                        },
                    style = MaterialTheme.typography.body2.copy(
                        color = Color.Gray,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            Divider()


            // Name and contact share a row, with a spacer between them that pushes the contact to
            // the end.
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    order.customerName.toString(),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable {


                        },
                    style = MaterialTheme.typography.body1
                )
                Box(modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)) {}
                // The contact label is built with `toString()`; the tap dials the raw nullable value.
                Text(
                    order.customerContact.toString(),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clickable {
                            // A new action object is created and run on every tap, using the order
                            // captured by this class.
                            CallCustomerAction(context, order)()

                        },
                    style = MaterialTheme.typography.body1.copy(
                        color = activity.linkColor
                    )
                )
            }

            Divider()

            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 2 and 1 split the row so the address gets about two thirds of the width
                // and the map link about one third; a long address wraps instead of pushing the
                // link off screen.
                Text(
                    order.customerAddress.toString(),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(2f)
                        .clickable {


                        },
                    style = MaterialTheme.typography.body1
                )
                // The label is read through the activity rather than stringResource, and it is
                // styled with the link colour, the same as the contact.
                Text(
                    activity.getString(R.string.customer_location_on_map_no_formatting),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f)
                        .clickable {
                            // Opens the map for this order's customer with the same context the
                            // call action uses.
                            OpenCustomerMapAction(context, order)()

                        },
                    style = MaterialTheme.typography.body1.copy(
                        color = activity.linkColor
                    )
                )
            }

            Divider()
            // The item list is drawn last, under its own divider, by the activity's composable,
            // which receives the order's items unchanged.
            activity.OrderDishes(order.items)
        }
    }




}
