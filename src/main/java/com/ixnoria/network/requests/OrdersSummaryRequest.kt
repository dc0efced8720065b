/*
 * Request body with method "DriverOrders" and a required non-null date range sent under the keys
 * "from" and "to".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class OrdersSummaryRequest constructor(
    @SerializedName("method")
    var method: String = "DriverOrders",
    @SerializedName("from")
    var dateFrom: String,
    @SerializedName("to")
    var dateTo: String
) : BaseRequest()
