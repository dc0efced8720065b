/*
 * Passes "CancelOrder" with the order number and reason. driver_id defaults to the Prefs token
 * read at construction.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.Prefs

class CancelOrderRequest(
    @SerializedName("OrderNo")var orderNumber: String?,
    @SerializedName("driver_id")var driverId: String? = Prefs.token,
    @SerializedName("Reason")var reason: String?
) : BaseMethodRequest("CancelOrder")
