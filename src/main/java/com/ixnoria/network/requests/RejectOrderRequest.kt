/*
 * Request body with method "AA_DriverReject", a nullable "OrderNo" and "Reason", and a
 * "driver_id".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.Prefs

/**
 * driverId defaults to Prefs.token, which is read each time the constructor runs without it.
 */
class RejectOrderRequest(
    @SerializedName("method")
    var method: String = "AA_DriverReject",
    @SerializedName("OrderNo")
    var orderNumber: String?,
    @SerializedName("driver_id")
    var driverId: String? = Prefs.token,
    @SerializedName("Reason")
    var reason: String?
) : BaseRequest()
