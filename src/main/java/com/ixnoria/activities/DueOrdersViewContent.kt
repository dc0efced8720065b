/*
 * Draws the summary card for a group of due orders. At the top is a tappable row with the order
 * count, the formatted total amount and a label that reads either refund or deposit. Below it come
 * a divider and an animated list with one row per order. When shouldReturnItems is true, a final
 * row shows the date of the first order. A tap on the summary row flips shouldExpandItems through
 * dueOrdersToggle. AnimatedVisibility reads the same state, so the caller owns the expand flag and
 * the list opens and closes with no other wiring.
 */
package com.ixnoria.activities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixnoria.R
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.utilities.Tools

/**
 * amountTotal is shown as given and is not summed from orders. When shouldReturnItems is true,
 * orders must not be empty, because first() throws on an empty list.
 */
@Composable
fun DueOrdersViewContent(
    shouldReturnItems: Boolean,
    shouldExpandItems: MutableState<Boolean>,
    activity: MerchantDueOrdersActivity,
    orders: List<MerchantDueOrder>,
    amountTotal: Int,
    currency: String)
{
    Column(
        modifier = Modifier.padding(vertical = 0.dp)
    )
    {
        // The whole summary row, with its three columns, is the tap target that expands or
        // collapses the list.
        Row(
            modifier = Modifier.dueOrdersToggle(shouldExpandItems),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 1, 2 and 2 split the row so that the count column gets one fifth of the
            // width and the amount column and the label get two fifths each.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
            ) {
                Text(
                    text = activity.getString(R.string.quantity),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.caption
                        .copy(color = Color.Gray),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = orders.size.toString(),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.h5
                        .copy(color = activity.linkColor),
                    textAlign = TextAlign.Center
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(2f)
            ) {
                Text(
                    text = activity.getString(R.string.total_amount_no_formatting),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.caption
                        .copy(color = Color.Gray),
                    textAlign = TextAlign.Center
                )
                // The currency is appended after a single space to whatever text
                // Tools.formatThousandsSeparator returns.
                Text(
                    text = Tools.formatThousandsSeparator(amountTotal) + " " + currency,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.h5
                        .copy(color = activity.linkColor),
                    textAlign = TextAlign.Center
                )
            }
            // The same boolean that adds the date row below also chooses between the refund label
            // and the deposit label.
            Text(
                text = if (shouldReturnItems) {
                    activity.getString(R.string.due_merchant_orders_to_refund_amount)
                } else {
                    activity.getString(R.string.due_merchant_orders_to_deposit_amount)
                },
                modifier = Modifier
                    .padding(
                        horizontal = 4.dp,
                        vertical = 4.dp
                    )
                    .weight(2f),
                style = MaterialTheme.typography.subtitle1
                    .copy(color = activity.linkColor)
            )
        }

        Divider()

        // Reading shouldExpandItems.value here subscribes this composition to the state, so a
        // toggle recomposes it and starts the animation.
        AnimatedVisibility(shouldExpandItems.value) {
            DueOrdersAnimatedContent(
                orders,
                activity
            )
        }

        if (shouldReturnItems) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = activity.getString(R.string.due_orders_latest_returned_order_date),
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp,
                            vertical = 8.dp
                        ),
                    style = MaterialTheme.typography.subtitle1,
                    textAlign = TextAlign.Center
                )
                // Only the first order's date is used, so the caller's list order decides which
                // date is labelled as the latest. A value of the form "day-part time-part" keeps
                // the text before the first space, a value with no space is kept whole, and a null
                // date shows empty text.
                val mDate = orders.first().date
                    ?.split(" ")
                    ?.first()
                Text(
                    text = mDate ?: "",
                    modifier = Modifier
                        .padding(
                            horizontal = 4.dp,
                            vertical = 4.dp
                        ),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }

    }
}

// Tapping the summary row expands or collapses the order list
private fun Modifier.dueOrdersToggle(shouldExpandItems: MutableState<Boolean>)
: Modifier {
    // composed builds the clickable per use site, so each call gets its own remembered click
    // state.
    return this.composed {
        clickable {
            shouldExpandItems.value = !shouldExpandItems.value
        }
    }
}

@Composable
private fun DueOrdersAnimatedContent(
    orders: List<MerchantDueOrder>,
    activity: MerchantDueOrdersActivity) {
    Column(modifier = Modifier.padding(start = 16.dp)) {
        // Rows appear in the list's order, each indented by the column's start padding.
        orders.forEach {
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                AppText(
                    text = it.orderNo.toString(),
                    modifier = Modifier
                        .weight(2f)
                )
                // A null total shows as 0, followed by the total_amount string and not by the
                // currency.
                AppText(
                    text = Tools.formatThousandsSeparator(it.total?.toInt() ?: 0)
                            + " " + activity.getString(R.string.total_amount),
                    modifier = Modifier
                        .weight(2.5f),
                )
                // An order with a null date gets no third cell, so its row splits the width only
                // between the weights 2 and 2.5. Inside the let block, it refers to the date
                // string and not to the order.
                it.date?.let {
                    AppText(
                        text = it,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}
