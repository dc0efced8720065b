/*
 * Renders the receiver section of an order details screen from one Order: an optional row of two
 * action buttons, the customer name with an optional initiator tag, then icon rows for area, map
 * location, phone and previous orders. OrderReceiverView picks which parts appear by asking the
 * Order's own predicates, and hands each icon-and-text line to ReceiverRowItem. The two buttons
 * call back into the hosting OrderDetailsActivity inside coroutines, while the map and phone rows
 * go through Tools. No state is kept here, so the whole section is rebuilt from the Order each
 * time it recomposes.
 */
package com.ixnoria.activities.order_details

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.network.models.Order
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle
import com.ixnoria.utilities.Tools
import kotlinx.coroutines.launch

/**
 * Lays out the section top to bottom in a single Column with 8dp padding. Each optional block is
 * guarded by its own check on the order, so any mix of blocks can be hidden independently and the
 * remaining ones close up without gaps.
 */
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun OrderReceiverView(order: Order) {
    // Serves both as the source for string lookups and as the activity whose methods the buttons
    // call, so both button handlers need this composable to be hosted in an OrderDetailsActivity.
    val context = LocalContext.current
    val gray = Color(0xFFECECEC)
    val orange = Color(0xFFFFC107)
    val green = colorResource(id = R.color.md_green_700)
    val blue = Color(0xFF303F9F)
    // Tied to this composition, so coroutines launched from the buttons are cancelled once the
    // view leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The action row appears only when getStatus() returns exactly 3; any other status shows
        // no buttons at all.
        if (order.getStatus() == 3) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Weights 2 and 1 split the row so this button takes about two thirds of the width
                // and the cancel button the remaining third.
                Button(
                    onClick = {
                        coroutineScope.launch {
                            (context as OrderDetailsActivity).sendDriverRequest(
                                driverMethod(order.getStatus()),
                                orders = listOf(order.orderNo.toString())
                            )

                        }
                    },
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 8.dp)
                        .weight(2f).fillMaxWidth()
                ) {
                    // The label comes from driverActionText, so it changes with the order rather
                    // than being fixed.
                    Text(
                        driverActionText(context, order),
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // Calls cancelDelivery with the whole Order rather than only its number; the red
                // colour sets it apart from the primary action.
                Button(
                    onClick = {
                        coroutineScope.launch {
                            (context as OrderDetailsActivity).cancelDelivery(
                                order
                            )
                        }
                    },
                    modifier = Modifier
                        .padding()
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.md_red_500),
                        contentColor = Color.White
                    ),
                ) {
                    Text(text = "العودة للأوامر المحجوزة", textAlign = TextAlign.Center)
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null customerName falls back to a fixed placeholder text, so this Text is always
            // shown.
            Text(
                text = order.customerName ?: "إسم الزبون غير معرف",
                modifier = Modifier.padding(vertical = 4.dp, horizontal = 24.dp),
                style = titleSemiBoldStyle
            )
            // The initiator tag sits beside the name in red and appears only when
            // isDestinationInitiator() is true.
            if (order.isDestinationInitiator()) {
                Text(
                    text = String.format(stringResource(id = R.string.order_initiator)),
                    modifier = Modifier.padding(
                        vertical = 4.dp
                    ),
                    style = titleSemiBoldStyle.copy(
                        color = colorResource(id = R.color.md_red_300)
                    )
                )
            }
        }

        // Always shown; a null areaName falls back to a fixed text.
        ReceiverRowItem(
            icon = Icons.Default.LocationOn,
            text = order.areaName ?: "\u063a\u064a\u0631 \u0645\u0639\u0631\u0651\u064e\u0641\u0629",
            style = MaterialTheme.typography.subtitle1
        )

        // Gray note built by formatting the resource string with the receiver text supplied for
        // its placeholders.
        if (order.showCustomerLocation()) {
            Text(
                text = String.format(
                    stringResource(id = R.string.customer_location_not_verified),
                    order.getReceiverText(LocalContext.current),
                    order.getReceiverText(LocalContext.current)
                ),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = Color.Gray
                ),
                textAlign = TextAlign.Start
            )
        }

        // The clickable Box wraps the whole row, so a tap anywhere on it opens maps at the order's
        // latitude and longitude.
        if (order.showBuyerLocation()) {
            Box(
                modifier = Modifier.clickable(onClick = { Tools.openMaps(context, order.latitude, order.longitude) }),
                contentAlignment = Alignment.TopStart
            ) {
                ReceiverRowItem(
                    icon = Icons.Default.Map,
                    text = String.format(
                        stringResource(id = R.string.customer_location_on_map),
                        order.getReceiverText(LocalContext.current)
                    ),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = blue
                    ),
                )
            }
        }
        // The phone row is hidden while isStatusOrderAvailableFreelance() is true; otherwise
        // tapping it passes customerMobile to Tools.callPhone.
        if (!order.isStatusOrderAvailableFreelance()) {
            Box(
                modifier = Modifier.clickable(onClick = {
                    Tools.callPhone(
                        context,
                        order.customerMobile
                    )
                }),
                contentAlignment = Alignment.TopStart
            ) {
                ReceiverRowItem(
                    icon = Icons.Default.Smartphone,
                    text = order.customerMobile.toString(),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = blue
                    ),
                )
            }
        }
        // The previousOrders value is formatted into the resource string to give a history line.
        if (order.shouldShowPrevDestinationOrders()) {
            ReceiverRowItem(
                icon = Icons.Default.History,
                text = String.format(
                    stringResource(id = R.string.customer_info_order_details),
                    order.previousOrders
                ),
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }

}

/**
 * Draws one row of an 18dp orange icon, the main text and an optional gray subtitle. A null style
 * falls back to subtitle1. A non-null modifier replaces the default 4dp vertical padding entirely
 * instead of being added to it, so callers that pass one must supply their own spacing.
 */
@Composable
fun ReceiverRowItem(
    icon: ImageVector,
    text: String,
    subtitle: String? = null,
    style: TextStyle? = MaterialTheme.typography.subtitle1,
    modifier: Modifier? = null
) {
    val orange = Color(0xFFFFC107)
    val green = colorResource(id = R.color.md_green_700)
    Row(
        modifier = modifier ?: Modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The content description is empty, so accessibility services only have the text beside
        // the icon to describe the row.
        Icon(
            icon,
            "",
            modifier = Modifier.size(18.dp),
            tint = orange
        )
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = style ?: MaterialTheme.typography.subtitle1
        )
        // Only null skips the subtitle; an empty string still adds a padded, blank Text.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = Color.Gray
                )
            )
        }
    }
}
