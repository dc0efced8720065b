/*
 * Gson reads the JSON "data" array into a nullable list of PackOrder.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.PackOrder

class OrdersPacksResponse(
    @SerializedName("data")
    var orders: List<PackOrder>? = null
) : BaseResponse()
