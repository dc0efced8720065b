/*
 * Carries an order number and reason, and passes "DriverReject" to BaseMethodRequest.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class CancelCustomerOrderRequest(
    @SerializedName("OrderNo")var orderNumber: String?,
    @SerializedName("Reason")var reason: String?
) : BaseMethodRequest("DriverReject")
