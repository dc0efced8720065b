/*
 * Shows the order's packed orders as an accepted-packs list inside AppCompatTheme; a null list
 * shows as empty.
 */
package com.ixnoria.activities.order_details

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.network.models.Order

@Composable
fun PackedOrdersContent(order: Order) {
    AppCompatTheme {
        AcceptedPacksListView(packedOrders = order.packedOrders ?: listOf())
    }
}
