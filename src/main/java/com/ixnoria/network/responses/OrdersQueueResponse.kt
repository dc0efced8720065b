/*
 * Gson fills orders from the JSON key "ordersqueue"; if the key is absent, the list stays null.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.OrderQueue

class OrdersQueueResponse(
    @SerializedName("ordersqueue")
    var orders: List<OrderQueue>? = null
) : BaseResponse()
