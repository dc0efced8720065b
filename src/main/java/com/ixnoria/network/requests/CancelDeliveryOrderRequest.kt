/*
 * Sends order number, location and reason with "CustomerRefused". driver_id defaults to the Prefs
 * token read when the object is built.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.Prefs

class CancelDeliveryOrderRequest(
    @SerializedName("OrderNo")var orderNumber: String?,
    @SerializedName("driver_id")var driverId: String? = Prefs.token,
    @SerializedName("location")var location: BaseRequest.Location,
    @SerializedName("reason")var reason: String?
) : BaseMethodRequest("CustomerRefused")
