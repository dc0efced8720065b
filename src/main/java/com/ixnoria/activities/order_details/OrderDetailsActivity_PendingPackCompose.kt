/*
 * Shows the pack orders stored for the current order as a count header followed by a list of
 * tappable cards, each of which can expand to show a map link and a fee breakdown.
 * PendingPacksListView looks up the list in the shared PacksRepository.packsOrders map by the
 * orderNo of OrderDetailsActivity.order and draws one card per pack order. Each card keeps its own
 * expanded flag and passes its value to PendingPackOrderItem, which animates the detail section in
 * and out. Both composables read the current order from OrderDetailsActivity.order rather than
 * taking it as a parameter.
 */
package com.ixnoria.activities.order_details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.data.PacksRepository
import com.ixnoria.network.models.PackOrder
import com.ixnoria.ui.chat.theme.titleBoldStyle
import com.ixnoria.utilities.Tools
import java.text.NumberFormat
import java.util.Locale

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun PendingPacksListView() {
    //region Variables
    val context = LocalContext.current
    // Despite its name, this colour is the background of the box that holds the cards, not the
    // colour of the Divider.
    val dividerColor = Color(0xFFE4E5E6)
    val ordersList = PacksRepository.packsOrders
    // This is null when there is no current order or no entry for its number; the header then shows
    // a count of zero and no cards are drawn.
    val packOrders = ordersList[OrderDetailsActivity.order?.orderNo]
    //endregion
    Column(
        Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically
        ) {
            // With three pack orders the header reads the packed_orders string followed by ": 3".
            // weight(1f) gives the text the row's free width.
            Text(
                modifier = Modifier.weight(1f),
                text = context.getString(R.string.packed_orders) + ": " + (packOrders?.size ?: 0),
                style = titleBoldStyle,
            )
        }
        Divider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp)
                .background(dividerColor),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 12.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Cards are drawn in the list's own order, one per pack order.
                packOrders?.forEach {
                    // This remember has no key and sits inside the loop, so each flag belongs to a
                    // position in the list. If the list is reordered or shortened, the expanded
                    // states follow positions rather than orders.
                    val isExpanded = remember {
                        mutableStateOf(false)
                    }
                    Card(
                        Modifier
                            // Toggles the details without a ripple
                            .composed {
                                // composed is needed so that remember can run inside the modifier
                                // chain, which gives each card its own interaction source.
                                clickable(
                                    indication = null,
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    }
                                ) {
                                    // Flipping the flag recomposes the card. PendingPackOrderItem
                                    // then receives the new value and starts its enter or exit
                                    // animation.
                                    isExpanded.value = !isExpanded.value
                                }
                            }
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                Modifier
                                    .padding(8.dp)
                                    .scrollable(
                                        orientation = Orientation.Horizontal,
                                        state = rememberScrollState()
                                    ),
                                Arrangement.Start,
                                Alignment.CenterVertically
                            ) {
                                Text(text = it.remoteId, modifier = Modifier.padding(horizontal = 6.dp))
                                // weight(1f) lets the area fill the remaining width, which pushes
                                // the price to the end of the row.
                                Text(
                                    text = it.area,
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .weight(1f)
                                )
                                // Locale.ENGLISH fixes the separators whatever the device locale
                                // is, so 12345.5 shows as 12,345.5.
                                val formattedNumber = NumberFormat
                                    .getNumberInstance(Locale.ENGLISH)
                                    .format(it.price)
                                Text(text = formattedNumber)
                            }
                            // The details are inside the same clickable card, so tapping the
                            // expanded details also collapses them.
                            PendingPackOrderItem(it, isExpanded.value)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the expandable body of one pack order. It shows a link that opens the pack's coordinates
 * in a map, then one label and value row per fee.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun PendingPackOrderItem(packOrder: PackOrder, isExpanded: Boolean) {
    //region Variables
    val linkBlue = Color(0xFF303F9F)
    val context = LocalContext.current

    // mapOf keeps insertion order, so the rows always appear as fee, tip, discount, tax, promo and
    // then wallet. The keys are string resource ids, and their labels are resolved while drawing.
    val listOfFees = mapOf(
        R.string.delivery_fees_no_format to packOrder.fee,
        R.string.delivery_tip to packOrder.driverTip,
        R.string.discount to packOrder.discount,
        R.string.tax to packOrder.tax,
        R.string.promo to packOrder.promo,
        R.string.wallet to packOrder.wallet,
    )
    //endregion

    AnimatedVisibility(visible = isExpanded) {
        // When isExpanded becomes false, this column stays visible until AnimatedVisibility
        // finishes its exit animation, and is then removed.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider()
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = 6.dp,
                        vertical = 12.dp,
                    )
                    .clickable {
                        // lat and lon are converted to Double here and passed to Tools.openMaps
                        // together with the context.
                        Tools.openMaps(
                            context,
                            packOrder.lat.toDouble(),
                            packOrder.lon.toDouble()
                        )
                    },
                text = String.format(
                    context.getString(R.string.customer_location_on_map),
                    OrderDetailsActivity.order?.getReceiverText(LocalContext.current)
                ),
                style = MaterialTheme.typography.button.copy(
                    color = linkBlue
                )
            )
            // Each entry becomes a row with its resolved label followed by the value.
            for ((key, value) in listOfFees) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 6.dp),
                        text = context.getString(key),
                        style = MaterialTheme.typography.button
                    )
                    // The value is printed with toString and no number formatting, unlike the
                    // price in the card header, which uses NumberFormat.
                    Text(text = value.toString(), style = MaterialTheme.typography.button)
                }
            }
        }
    }
}
