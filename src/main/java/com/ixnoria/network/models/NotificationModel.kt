/*
 * Holds a notification message with an optional order id and customer area.
 */
package com.ixnoria.network.models

data class NotificationModel(
    val message: String,
    var orderId: String?,
    var customerArea: String?
)
