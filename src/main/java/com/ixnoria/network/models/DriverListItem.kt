/*
 * Holds one driver list row, with availability as a Boolean rather than Driver's string.
 */
package com.ixnoria.network.models

class DriverListItem(
    var id: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var group: String? = null,
    var ordersCount: String? = null,
    var totalDeliveryFee: String? = null,
    var currentOrders: String? = null,
    var available: Boolean = false,
    var days: String? = null,
    var deliveryFee: String? = null,
    var total: String? = null,
    var isHeader: Boolean = false
) {
    /**
     * Parses currentOrders on each read: null counts as 0 and "3" gives true, while non-integer
     * text makes toInt throw NumberFormatException.
     */
    val hasOrders: Boolean
        get() = (currentOrders?.toInt() ?: 0) > 0
}
