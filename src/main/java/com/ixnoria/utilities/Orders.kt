/*
 * Process-wide holder for the current order list, the geofence orders and the flags that decide
 * whether and which dialog to show.
 */
package com.ixnoria.utilities

import com.ixnoria.network.models.Order

object Orders {
    var instance: List<Order>? = null

    var geofences: MutableList<Order> = ArrayList()

    var shouldDoubleCheck = false

    var shouldShowDialog = ShowDialog.NONE

    enum class ShowDialog {
        AUTO, BACKEND, NONE, OFFLINE, ONLINE
    }

    // Returns the last order with the given number
    fun getOrderById(orderNumber: String?) :Order? {
        // lastOrNull means a duplicated order number resolves to its last entry; a null list or no
        // match returns null.
        instance?.let { orders ->
            return orders.lastOrNull { it.orderNo == orderNumber }
        }

        return null
    }
}
