/*
 * Gson request body that sends a driver id and an order id under snake_case JSON keys. Either id
 * may be null.
 */
package com.ixnoria.network.requests.v2

import com.google.gson.annotations.SerializedName

class OrderAcceptClearanceRequestV2(
    @SerializedName("driver_id")
    var driverId: Int? = null,
    @SerializedName("order_id")
    var orderId: String? = null
)
