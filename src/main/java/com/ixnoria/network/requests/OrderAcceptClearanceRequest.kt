/*
 * Request body with method "AcceptClearance" and a nullable "OrderNo" that has no default, so
 * callers must pass it.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class OrderAcceptClearanceRequest constructor(
    @SerializedName("method")
    var method: String = "AcceptClearance",
    @SerializedName("OrderNo")
    var orderNo: String?
) : BaseRequest()
