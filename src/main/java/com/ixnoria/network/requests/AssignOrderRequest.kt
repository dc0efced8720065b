/*
 * Assign body that pairs an order number with a driver id; both are nullable, yet callers must
 * pass them.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class AssignOrderRequest(
    @SerializedName("method")
    var method: String = "Assign",
    @SerializedName("OrderNo")
    var orderNumber: String?,
    @SerializedName("DriverID")
    var driverId: String?
) : BaseRequest()
