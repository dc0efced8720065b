/*
 * Body for accepting an order; driverId defaults to Prefs.token, which is read again each time an
 * instance is built.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.Prefs

class AcceptOrderRequest(
    @SerializedName("method")
    var method: String = "AA_DriverAccept",
    @SerializedName("OrderNo")
    var orderNumber: String?,
    @SerializedName("driver_id")
    var driverId: String? = Prefs.token
)
